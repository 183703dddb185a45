package t2;

import android.os.Bundle;

/** The referrer details that the service answered with. */
public final class d_2 {
    public final Bundle a;

    public d_2(Bundle details) {
        a = details;
    }
}
