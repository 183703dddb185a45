// Stand-in for the Play Store's install referrer service, which is not on a test host: it answers
// with the referrer it was made with. Tests and the launcher register it with Robolectric.
package store;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class PlayStoreReferrerService extends IGetInstallReferrerService.Stub {
    private final String referrer;

    public PlayStoreReferrerService(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public Bundle c(Bundle request) {
        Bundle details = new Bundle();
        // Only the referrer is set; Play Store also sends timestamps.
        details.putString("install_referrer", referrer);
        return details;
    }
}
