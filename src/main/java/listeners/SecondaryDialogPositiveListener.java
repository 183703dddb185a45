package listeners;

import com.zentetro.taj.activity.SplashActivity;

/** "Update" on the optional-update dialog: opens the app's store page, as on the forced one. */
public final class SecondaryDialogPositiveListener extends PrimaryDialogPositiveListener {
    public SecondaryDialogPositiveListener(SplashActivity activity) {
        // Same store link as the forced dialog; the dialog stays after the click.
        super(activity);
    }
}
