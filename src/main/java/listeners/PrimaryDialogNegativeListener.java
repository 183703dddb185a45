/*
 * finish closes the splash without starting another screen; ErrorDialogNegativeListener reuses
 * this class for its exit button.
 */
package listeners;

import android.view.View;

import com.zentetro.taj.activity.SplashActivity;

/** "Exit" on the forced-update dialog: closes the splash. */
public class PrimaryDialogNegativeListener implements View.OnClickListener {
    private final SplashActivity activity;

    public PrimaryDialogNegativeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
