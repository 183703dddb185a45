/*
 * Runs the real splash once under Robolectric with the store's referrer service registered, and
 * lets its config requests actually run. It then prints the version text, the dialog message and
 * both button labels if a dialog is showing, and the next screen started.
 */
package com.zentetro.taj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.zentetro.taj.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts the app under Robolectric and prints what the splash shows: mvn -q test -Dtest=AppLauncher */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        SplashActivityTest.registerPlayStore("utm_source=launcher");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity splash = controller.setup().get();
        System.out.println("Splash version text: " + ((TextView) splash.findViewById(R.id.txtVersion)).getText());
        // Nothing holds the config requests back here, so this waits up to about ten seconds for
        // both answers, then idles two more seconds for the splash's timed step.
        SplashActivityTest.awaitResponses(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (splash.dialog != null && splash.dialog.isShowing()) {
            System.out.println("Dialog: " + ((TextView) splash.dialog.findViewById(R.id.dialog_message)).getText());
            System.out.println("  buttons: [" + ((Button) splash.dialog.findViewById(R.id.button1)).getText()
                    + "] [" + ((Button) splash.dialog.findViewById(R.id.button2)).getText() + "]");
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A null intent means the splash neither moved on nor opened the store.
        System.out.println("Next activity: " + (next == null ? "none, the splash stays" : next.getComponent().getClassName()));
    }
}
