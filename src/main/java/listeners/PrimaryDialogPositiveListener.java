/*
 * Builds a market: URI from the splash's own package name and starts a view intent without
 * dismissing the dialog. A device with no app for market: URIs throws ActivityNotFoundException
 * here.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentetro.taj.activity.SplashActivity;

/** "Update" on an update dialog: opens the app's store page. */
public class PrimaryDialogPositiveListener implements View.OnClickListener {
    private final SplashActivity activity;

    public PrimaryDialogPositiveListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
