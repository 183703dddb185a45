package listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zentetro.taj.MyApplication;
import com.zentetro.taj.activity.SplashActivity;

/** The answer to the VPN permission request: allowed handles the stored config again, else the splash closes. */
public final class PermissionResultListener implements ActivityResultCallback<ActivityResult> {
    private final SplashActivity activity;

    public PermissionResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The stored config goes in again as answer 1, so the usual checks run with consent
            // now held; getConfig() must already be set.
            SplashActivity.handleConfigResponse(activity, MyApplication.encodeString(MyApplication.getConfig().toString()), 1);
        } else {
            activity.finish();
        }
    }
}
