/*
 * Dismisses the dialog before leaving, then starts MainActivity and finishes the splash, so going
 * back from the main screen does not return to the splash.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.zentetro.taj.activity.MainActivity;

import com.zentetro.taj.activity.SplashActivity;

/** "Later" on the optional-update dialog: goes on to the main screen. */
public final class SecondaryDialogNegativeListener implements View.OnClickListener {
    private final SplashActivity activity;

    public SecondaryDialogNegativeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
