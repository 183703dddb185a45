package t2;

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
public final class a_2 {
    public static final String TAG = "InstallReferrerClient";
    /** 0 none, 1 connecting, 2 connected, 3 closed. */
    public int a = 0;
    public final Context b;
    public IGetInstallReferrerService c;
    public a_3 d;

    public a_2(Context context) {
        b = context.getApplicationContext();
    }

    /** Reads the referrer details from the connected service. */
    public ReferrerDetails q() throws RemoteException {
        if (a != 2 || c == null || d == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", b.getPackageName());
        return new ReferrerDetails(c.c(request));
    }

    /** Connection to the referrer service; tells the listener OK once connected. */
    public final class a_3 implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public a_3(InstallReferrerStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            InstallReferrerCommons.logVerbose(TAG, "Install Referrer service connected.");
            c = IGetInstallReferrerService.Stub.b(binder);
            a = 2;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            InstallReferrerCommons.logWarn(TAG, "Install Referrer service disconnected.");
            c = null;
            a = 0;
        }
    }
}
