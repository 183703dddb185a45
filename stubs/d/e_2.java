// Stand-in for the consent service's entry point (an outside SDK that this project does not hold).
package d;

import android.content.Context;

public final class e_2 {
    /** The app's consent information. */
    public static v6.b_2 a(Context context) {
        return new v6.b_2();
    }
}
