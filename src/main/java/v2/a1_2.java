package v2;

import com.android.installreferrer.commons.InstallReferrerCommons;

/** Logging of the install referrer client. */
public final class a1_2 {
    private static final String TAG = "InstallReferrerClient";

    public static void a(String message) {
        InstallReferrerCommons.logVerbose(TAG, message);
    }

    public static void b(String message) {
        InstallReferrerCommons.logWarn(TAG, message);
    }
}
