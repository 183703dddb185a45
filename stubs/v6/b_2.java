// Stand-in for the consent service's consent information (an outside SDK that this project does
// not hold). Its answer says that no consent form is required, unless a test sets formRequired.
package v6;

public final class b_2 {
    public static boolean formRequired = false;

    /** Asks for the consent answer. */
    public b_2 b() {
        return this;
    }

    /** Hands the answer to the listener. */
    public void n(Listener listener) {
        listener.a(formRequired);
    }

    public interface Listener {
        void a(boolean formRequired);
    }
}
