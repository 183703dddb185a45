package listeners;

import android.view.View;

import com.zentetro.taj.activity.SplashActivity;

/** "Retry" on the error dialog: asks both servers for the config again. */
public final class ErrorDialogPositiveListener implements View.OnClickListener {
    private final SplashActivity activity;

    public ErrorDialogPositiveListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // Both flags clear before the fetch, so the error dialog waits for two new answers.
        activity.firstResponseReceived = false;
        activity.secondResponseReceived = false;
        activity.fetchConfigs();
    }
}
