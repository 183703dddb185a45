package listeners;

import com.zentetro.taj.activity.SplashActivity;

/** "Exit" on the error dialog: closes the splash, as on the forced-update dialog. */
public final class ErrorDialogNegativeListener extends PrimaryDialogNegativeListener {
    public ErrorDialogNegativeListener(SplashActivity activity) {
        // Adds nothing: the parent's finish() is the whole behaviour.
        super(activity);
    }
}
