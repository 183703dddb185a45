/*
 * Keeps the state of one connection to the store's install referrer service. On connect,
 * serviceConnection fills service, sets clientState to 2 and tells the listener OK; on disconnect
 * it clears both. getReferrerDetails works only in that connected state and sends this app's
 * package name. All fields are public and unsynchronized, so the splash and the connection
 * callbacks share them directly.
 */
package referrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.installreferrer.commons.InstallReferrerCommons;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/** Install referrer client: the splash binds it to the Play Store's referrer service. */
public final class ReferrerClient {
    public static final String TAG = "InstallReferrerClient";
    /** 0 none, 1 connecting, 2 connected, 3 closed. */
    public int clientState = 0;
    public final Context applicationContext;
    public IGetInstallReferrerService service;
    public ReferrerServiceConnection serviceConnection;

    public ReferrerClient(Context context) {
        // Keeps the application context, so a client that is held on to does not keep an activity
        // alive.
        applicationContext = context.getApplicationContext();
    }

    /** Reads the referrer details from the connected service. */
    public ReferrerDetails getReferrerDetails() throws RemoteException {
        // All three must hold; onServiceConnected is the only place that sets the service and the
        // connected state.
        if (clientState != 2 || service == null || serviceConnection == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", applicationContext.getPackageName());
        return new ReferrerDetails(service.c(request));
    }

    /** Connection to the referrer service; tells the listener OK once connected. */
    public final class ReferrerServiceConnection implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public ReferrerServiceConnection(InstallReferrerStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            InstallReferrerCommons.logVerbose(TAG, "Install Referrer service connected.");
            service = IGetInstallReferrerService.Stub.b(binder);
            clientState = 2;
            // The listener hears OK only here; a disconnect is logged but not reported to it.
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            InstallReferrerCommons.logWarn(TAG, "Install Referrer service disconnected.");
            service = null;
            // Goes back to 0, not 3, so after a drop the client reads as never connected rather
            // than closed.
            clientState = 0;
        }
    }
}
