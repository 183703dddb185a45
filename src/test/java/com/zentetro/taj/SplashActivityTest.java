/*
 * Drives SplashActivity under Robolectric and feeds its config responses by hand through
 * handleConfigResponse, using slot 1 or 2. The tests check stored preferences, ad loaders, dialogs
 * and their buttons, the next screen, the VPN permission flow, VPN state broadcasts, install
 * referrer storage and the consent hold. Statics that survive between tests are reset before each
 * one. Most tests hold the two config requests in heldRequests, so no real network answer races
 * the ones fed by hand.
 */
package com.zentetro.taj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.zentetro.taj.activity.MainActivity;
import com.zentetro.taj.activity.SplashActivity;
import com.zentetro.taj.service.AppVpnService;
import com.zentetro.taj.util.AdUtils;
import com.zentetro.taj.util.MessageUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import consent.ConsentInformation;

import store.PlayStoreReferrerService;
import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The text a failed config request reports; one of these per slot, two in all, makes the error
     * dialog appear.
     */
    private static final String MARKER = StringDecoder.decode(-81610993610752L);
    /**
     * launch routes AsyncTask work here instead of running it, so each entry is one request that
     * was never sent.
     */
    private final List<Runnable> heldRequests = new ArrayList<>();

    @Before
    public void reset() {
        // Statics outlive a test in the same process, so each test starts with no consent form,
        // ads on and no ad graph.
        ConsentInformation.formRequired = false;
        AdUtils.isShowAds = true;
        AdUtils.appComponent = null;
    }

    /** Registers the Play Store stand-in with Robolectric, answering with the given referrer. */
    static void registerPlayStore(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.installPackage(store);
        String action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service, new IntentFilter(action));
        // The store package is installed and its referrer service is declared with the bind
        // action; this maps that bind to a PlayStoreReferrerService that answers with referrer, so
        // the splash's bind succeeds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setComponent(service), service, new PlayStoreReferrerService(referrer));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times, 25 ms apart, for about ten seconds in all, idling the main
        // looper each round so posted callbacks run; on timeout it returns quietly and the
        // caller's asserts decide.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void awaitResponses(SplashActivity splash) throws InterruptedException {
        // Both slot flags must be set, and a failure marker sets a flag just as a config does.
        waitFor(() -> splash.firstResponseReceived && splash.secondResponseReceived);
    }

    /** Launches the splash with its two config requests held back, so a test gives the responses. */
    private SplashActivity launch() {
        // This must be set before setup, since the two requests start during launch.
        ShadowPausedAsyncTask.overrideExecutor(heldRequests::add);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String key(long id) {
        // Gives the same token the app code gets for an id, so keys and expected texts match
        // without knowing their text.
        return StringDecoder.decode(id);
    }

    private static String storedString(String key) {
        // Mode 0 is MODE_PRIVATE, and the file name matches the one MyApplication uses.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getString(key, null);
    }

    private static String config(int threshold, int latest, int ads, int vpn) throws Exception {
        // These tests pair threshold 14 and latest 14 with going on, 15 and 15 with the
        // forced-update dialog, and 14 and 15 with the optional one; both VPN fields take vpn.
        JSONObject config = new JSONObject()
                .put(key(-81653943283712L), vpn).put(key(-81679713087488L), vpn)
                .put(key(-81799972171776L), new JSONArray().put("server-1"))
                .put(key(-81851511779328L), ads).put(key(-81907346354176L), 0)
                .put(key(-81967475896320L), new JSONObject().put(key(-82019015503872L), threshold))
                .put(key(-82487166939136L), new JSONObject().put(key(-82538706546688L), latest));
        // Encoded the way a server answer arrives, so handleConfigResponse takes it like a real
        // response.
        return MyApplication.encodeString(config.toString());
    }

    private static void idleTwoSeconds() {
        // Moves the main looper's clock on two seconds, enough for the splash's timed wait in
        // these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(SplashActivity splash, int id) {
        return ((TextView) splash.dialog.findViewById(id)).getText().toString();
    }

    private static void click(SplashActivity splash, int id) {
        splash.dialog.findViewById(id).performClick();
    }

    private static String nextActivity(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // No start gives null, a component intent gives its class name, and a URI intent such as
        // the store link gives its data string.
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = "fa")
    public void launchShowsVersionSavesLanguageAndStartsRequests() {
        // An old value is stored first to prove that launch overwrites it.
        MyApplication.putStringPref(key(-81241626423296L), "old");
        SplashActivity splash = launch();

        assertEquals(key(-81559454003200L), ((TextView) splash.findViewById(R.id.txtVersion)).getText().toString());
        assertEquals(key(-81280281128960L), storedString(key(-81241626423296L)));
        assertFalse(MyApplication.getBooleanPref(key(-81340410671104L), true));
        // Index 1 is fa in MyApplication.locales, matching the fa qualifier this test runs under.
        assertEquals(1, MyApplication.getIntPref(-1, key(-81396245245952L)));
        assertEquals("fa", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The first broadcast is the state query, message 1, which AppVpnService answers.
        Intent message = shadowOf(splash.getApplication()).getBroadcastIntents().get(0);
        assertEquals(MessageUtil.ACTION, message.getAction());
        assertEquals(1, message.getIntExtra(MessageUtil.EXTRA_WHAT, 0));
        assertNotNull(splash.permissionLauncher);
        // Both config requests were made and are being held.
        assertEquals(2, heldRequests.size());
    }

    @Test
    public void failedRequestsShowErrorDialogWhoseButtonsRetryAndExit() throws Exception {
        // No executor override here, so the requests really run, and the test expects both to
        // report failure.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitResponses(splash);
        assertTrue(splash.dialog.isShowing());
        assertEquals(key(-83019742883840L), text(splash, R.id.dialog_message));
        assertEquals(key(-83371930202112L), text(splash, R.id.button1));
        assertEquals(key(-83397700005888L), text(splash, R.id.button2));

        // Held again, so the retry's two new requests can be counted instead of run.
        ShadowPausedAsyncTask.overrideExecutor(heldRequests::add);
        click(splash, R.id.button1);
        assertFalse(splash.dialog.isShowing());
        // The retry cleared both flags before starting over.
        assertFalse(splash.firstResponseReceived || splash.secondResponseReceived);
        assertEquals(2, heldRequests.size());

        SplashActivity.handleConfigResponse(splash, MARKER, 2);
        // The exit button finishes the splash through ErrorDialogNegativeListener.
        click(splash, R.id.button2);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void errorDialogWaitsForBothFailureMarkers() {
        SplashActivity splash = launch();
        SplashActivity.handleConfigResponse(splash, MARKER, 1);
        // One failure alone shows nothing, since the other slot may still answer.
        assertNull(splash.dialog);
        SplashActivity.handleConfigResponse(splash, MARKER, 2);
        assertEquals(key(-83019742883840L), text(splash, R.id.dialog_message));
    }

    @Test
    public void usableConfigIsStoredAndOpensMainAfterTheWait() throws Exception {
        SplashActivity splash = launch();
        String config = config(14, 14, 0, 0);
        // A usable answer in slot 1 is applied at once, before slot 2 reports.
        SplashActivity.handleConfigResponse(splash, config, 1);

        assertEquals(MyApplication.decodeString(config), MyApplication.getConfig().toString());
        assertEquals("[\"server-1\"]", MyApplication.getStringArrayPref().toString());
        // Ads flag 0 turns ads off, and neither ad loader is taken.
        assertFalse(AdUtils.isShowAds);
        assertNull(AdUtils.mInterstitialAd);
        assertNull(MyApplication.nativeAd);
        // Nothing starts until slot 2 has answered and the two-second wait is over.
        assertNull(nextActivity(splash));
        SplashActivity.handleConfigResponse(splash, MARKER, 2);
        idleTwoSeconds();
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void responseAfterTheWaitOpensMainAtOnce() throws Exception {
        SplashActivity splash = launch();
        idleTwoSeconds();
        SplashActivity.handleConfigResponse(splash, MARKER, 2);
        // The wait is already over and slot 2 has answered, so this config starts the main screen
        // at once with no dialog.
        SplashActivity.handleConfigResponse(splash, config(14, 14, 0, 0), 1);
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        assertNull(splash.dialog);
    }

    @Test
    public void adsOnBuildsTheGraphAndTakesBothLoaders() throws Exception {
        SplashActivity splash = launch();
        // Ads flag 1 keeps ads on, builds the graph through AdUtils.initAd and takes both loaders
        // from it.
        SplashActivity.handleConfigResponse(splash, config(14, 14, 1, 0), 1);
        assertTrue(AdUtils.isShowAds);
        assertNotNull(AdUtils.mInterstitialAd);
        // Sameness holds because the graph hands out one shared loader of each kind.
        assertSame(AdUtils.appComponent.getBannerLoader(), AdUtils.mInterstitialAd);
        assertSame(AdUtils.appComponent.getContentLoader(), MyApplication.nativeAd);
    }

    @Test
    public void forcedUpdateDialogOpensStoreOrExits() throws Exception {
        SplashActivity splash = launch();
        SplashActivity.handleConfigResponse(splash, config(15, 15, 0, 0), 1);
        // The forced dialog appears only after slot 2 has also answered.
        SplashActivity.handleConfigResponse(splash, MARKER, 2);
        assertEquals(key(-82087734980608L), text(splash, R.id.dialog_message));
        assertEquals(key(-82435627331584L), text(splash, R.id.button1));
        assertEquals(key(-82465692102656L), text(splash, R.id.button2));
        // Update opens the store but leaves the splash open; exit then finishes it.
        click(splash, R.id.button1);
        assertEquals("market://details?id=com.zentetro.taj", nextActivity(splash));
        click(splash, R.id.button2);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateDialogLaterOpensMain() throws Exception {
        SplashActivity splash = launch();
        // Unlike the forced case, the optional dialog shows without waiting for slot 2.
        SplashActivity.handleConfigResponse(splash, config(14, 15, 0, 0), 1);
        assertEquals(key(-82603131056128L), text(splash, R.id.dialog_message));
        assertEquals(key(-82951023407104L), text(splash, R.id.button1));
        assertEquals(key(-82981088178176L), text(splash, R.id.button2));
        // Button 2 is the later choice here.
        click(splash, R.id.button2);
        assertFalse(splash.dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void vpnPermissionGrantedStartsVpnAndGoesOn() throws Exception {
        // A non-null prepare result means VPN consent is missing, so the splash must ask for it.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        SplashActivity splash = launch();
        idleTwoSeconds();
        SplashActivity.handleConfigResponse(splash, config(14, 14, 0, 1), 1);
        // The config with vpn 1 made the splash launch the permission request for a result.
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        SplashActivity.handleConfigResponse(splash, MARKER, 2);
        // While permission is pending, a slot 2 marker neither shows the error dialog nor moves
        // on.
        assertNull(splash.dialog);
        assertNull(nextActivity(splash));

        // A null prepare result makes startVpnIfEnabled see consent as given when the answer
        // arrives.
        ShadowVpnService.setPrepareResult(null);
        // RESULT_OK makes PermissionResultListener apply the stored config again, which now starts
        // the VPN service and the main screen.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(AppVpnService.class.getName(), shadowOf(splash.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
    }

    @Test
    public void vpnPermissionRefusedClosesSplash() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        SplashActivity splash = launch();
        SplashActivity.handleConfigResponse(splash, config(14, 14, 0, 1), 1);
        // Refusal finishes the splash and starts no service.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash.getApplication()).getNextStartedService());
    }

    @Test
    public void vpnStateBroadcastsSetAndClearConnected() {
        SplashActivity splash = launch();
        long[] keys = {-78312458727424L, -78329638596608L, -78346818465792L, -78363998334976L, -78346818465792L, -78381178204160L, -78312458727424L};
        int[] codes = {11, 12, 31, 32, 31, 41, 5};
        // Each key and code pair is followed by the connected value it should leave: 11 and 31 set
        // it, 12, 32 and 41 clear it, and 5 under the first key clears it too.
        boolean[] connected = {true, false, true, false, true, false, false};
        for (int i = 0; i < codes.length; i++) {
            // Uses the same action AppVpnService replies on.
            splash.sendBroadcast(new Intent(key(-81417720082432L)).putExtra(key(keys[i]), codes[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("code " + codes[i], connected[i], splash.vpnConnected);
        }
    }

    @Test
    public void runningVpnServiceAnswersTheSplashWithConnected() {
        // The service is started first, so during launch its receiver answers the splash's state
        // query with 11.
        Robolectric.buildService(AppVpnService.class).create().startCommand(0, 1);
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.vpnConnected);
    }

    @Test
    public void installReferrerIsStoredFromThePlayStore() throws Exception {
        registerPlayStore("utm_source=test");
        launch();
        // The referrer arrives asynchronously, so the test waits for the stored value to appear.
        waitFor(() -> storedString(key(-78273804021760L)) != null);
        assertEquals("utm_source=test", storedString(key(-78273804021760L)));
    }

    @Test
    public void installReferrerServiceMissingIsReported() throws Exception {
        // Verbose logging on this tag lets the test see the client's unavailable message.
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE);
        SplashActivity splash = launch();
        BooleanSupplier reported = () -> ShadowLog.getLogsForTag("InstallReferrerClient").stream()
                .anyMatch(log -> log.msg.equals("Install Referrer service unavailable on device."));
        waitFor(reported);
        assertTrue(reported.getAsBoolean());
        // No store is registered here, so the failed bind leaves the state at 0.
        assertEquals(0, splash.installReferrerClient.clientState);
    }

    @Test
    public void requiredConsentFormKeepsTheSplash() throws Exception {
        // Set before launch, so the consent answer reports that a form is required.
        ConsentInformation.formRequired = true;
        SplashActivity splash = launch();
        SplashActivity.handleConfigResponse(splash, config(14, 14, 0, 0), 1);
        idleTwoSeconds();
        // keepOnSplash holds the splash: a usable config and the wait neither move it on nor
        // finish it.
        assertTrue(splash.keepOnSplash);
        assertNull(nextActivity(splash));
        assertFalse(splash.isFinishing());
    }
}
