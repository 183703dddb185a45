/*
 * Holds the ad graph and its shared interstitial loader as statics, with isShowAds as a flag that
 * other code reads and sets. initAd builds the graph only once per process. Every later call, and
 * MyApplication.loadNativeAd, reuses that same component.
 */
package com.zentetro.taj.util;

import android.app.Activity;

import app.graph.AdLoader;
import app.graph.AdResult;
import app.graph.AppComponent;
import app.graph.AppContextModule;
import app.graph.ExecutorModule;
import app.graph.PlatformInfo;
import app.graph.RemoteConfigModule;
import app.graph.RootComponent;
import app.graph.SettingsModule;
import app.graph.UserSettings;

public class AdUtils {
    public static AdLoader<AdResult> mInterstitialAd;
    public static boolean isShowAds = true;
    public static AppComponent appComponent;

    /** Builds the ad graph once, then takes its shared interstitial loader. */
    public static void initAd(Activity activity) {
        if (appComponent == null) {
            appComponent = new AppComponent(new RootComponent(), new adapters.ListenerHub(),
                    new RemoteConfigModule(), new ExecutorModule(), new client.EventRelay(),
                    new SettingsModule(new PlatformInfo()), new AppContextModule(new UserSettings()),
                    null, null);
        }
        // Runs on every call, but the graph hands out one shared loader, as AppComponentTest
        // checks.
        mInterstitialAd = appComponent.getBannerLoader();
    }
}
