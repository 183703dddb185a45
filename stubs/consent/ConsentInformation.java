// Stand-in for the consent service's consent information (an outside SDK that this project does
// not hold). Its answer says that no consent form is required, unless a test sets formRequired.
package consent;

public final class ConsentInformation {
    public static boolean formRequired = false;

    /** Asks for the consent answer. */
    public ConsentInformation requestConsentAnswer() {
        return this;
    }

    /** Hands the answer to the listener. */
    public void addAnswerListener(Listener listener) {
        listener.onConsentAnswer(formRequired);
    }

    public interface Listener {
        void onConsentAnswer(boolean formRequired);
    }
}
