// Stand-in for the consent service's entry point (an outside SDK that this project does not hold).
package consent;

import android.content.Context;

public final class ConsentService {
    /** The app's consent information. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }
}
