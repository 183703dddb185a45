package listeners;

import com.zentetro.taj.activity.SplashActivity;

import consent.ConsentInformation;

/** Told the consent answer: a required consent form keeps the splash on screen for the form. */
public final class SplashCreateListener implements ConsentInformation.Listener {
    private final SplashActivity activity;

    public SplashCreateListener(SplashActivity activity, ConsentInformation consentInfo) {
        this.activity = activity;
    }

    @Override
    public void onConsentAnswer(boolean formRequired) {
        // Only ever sets the flag; a later false answer never clears it.
        if (formRequired) {
            activity.keepOnSplash = true;
        }
    }
}
