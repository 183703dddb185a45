package listeners;

import com.zentetro.taj.activity.SplashActivity;

/** Told the consent answer: a required consent form keeps the splash on screen for the form. */
public final class SplashCreateListener implements v6.b_2.Listener {
    private final SplashActivity activity;

    public SplashCreateListener(SplashActivity activity, v6.b_2 consentInfo) {
        this.activity = activity;
    }

    @Override
    public void a(boolean formRequired) {
        if (formRequired) {
            activity.keepOnSplash = true;
        }
    }
}
