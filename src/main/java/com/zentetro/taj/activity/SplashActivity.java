/*
 * Shows the splash screen while the app prepares its state: it clears cached ads, stores a
 * preference, starts the consent request, saves the device language on first run, reads the
 * install referrer on a background thread, tracks VPN state broadcasts and sends two config
 * requests at once. Both request tasks pass their result to handleConfigResponse. That method and
 * a 2-second delayed callback share the activity's boolean flags, so MainActivity starts once, and
 * only after the delay has passed and a usable config was accepted. handleConfigResponse may
 * instead ask for VPN permission, show a blocking dialog, or, after both sources fail, show an
 * error dialog whose listeners take over. onDestroy releases the receiver and the referrer service
 * binding.
 */
package com.zentetro.taj.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.commons.InstallReferrerCommons;

import com.zentetro.taj.MyApplication;
import com.zentetro.taj.R;
import com.zentetro.taj.util.AdUtils;
import com.zentetro.taj.util.MessageUtil;

import base.BaseActivity;

import consent.ConsentInformation;
import consent.ConsentService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import listeners.ErrorDialogNegativeListener;
import listeners.ErrorDialogPositiveListener;
import listeners.PermissionResultListener;
import listeners.PrimaryDialogNegativeListener;
import listeners.PrimaryDialogPositiveListener;
import listeners.SecondaryDialogNegativeListener;
import listeners.SecondaryDialogPositiveListener;
import listeners.SplashCreateListener;

import network.PinnedHostnameVerifier;

import referrer.ReferrerClient;

import strings.StringDecoder;

public class SplashActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Set once navigation or a blocking dialog has been chosen. Both the delayed callback and
     * handleConfigResponse check it, so neither acts a second time and later config results are
     * ignored.
     */
    public boolean launched = false;
    /**
     * Set by the 2-second callback. It tells handleConfigResponse that a config arriving later may
     * start MainActivity at once instead of waiting.
     */
    public boolean delayElapsed = false;
    /**
     * Set when a config was accepted before the delay ended, so the delayed callback does the
     * launch. It also makes handleConfigResponse ignore any result that arrives afterwards.
     */
    public boolean responseReady = false;
    /**
     * These two flags record which source has answered, whatever the outcome. The error dialog
     * appears only when both are true.
     */
    public boolean firstResponseReceived = false;
    public boolean secondResponseReceived = false;
    public BroadcastReceiver connectivityReceiver;
    /**
     * Written by connectivityReceiver from broadcast codes. handleConfigResponse reads it to skip
     * the VPN start and to decide whether ads are initialised.
     */
    public boolean vpnConnected = false;
    /**
     * The dialog most recently shown by handleConfigResponse. The error path dismisses it before
     * creating a replacement.
     */
    public AlertDialog dialog;
    /**
     * Created on the referrer thread, so it stays null until that thread runs. onDestroy checks it
     * for null before unbinding.
     */
    public ReferrerClient installReferrerClient;
    /**
     * When true, the launch paths still set launched but stay on this screen instead of starting
     * MainActivity.
     */
    public boolean keepOnSplash = false;
    /**
     * Result of VpnService.prepare. A non-null value means the user must grant VPN consent through
     * this intent.
     */
    public Intent vpnPermissionIntent;
    /**
     * Registered in onCreate before fetchConfigs, because handleConfigResponse may launch it as
     * soon as a config arrives. Its result goes to PermissionResultListener.
     */
    public ActivityResultLauncher<Intent> permissionLauncher;
    /**
     * Keeps the permission screen from being launched twice when both sources return a config. It
     * also stops the error dialog from appearing while the request is still pending.
     */
    public boolean permissionRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes this instance in a static field so code outside the activity can reach the
        // splash screen.
        MyApplication.splashActivity = this;
        // Clears previously loaded ad objects so the ones loaded after this config are not mixed
        // with earlier ones.
        MyApplication.nativeAd = null;
        AdUtils.mInterstitialAd = null;
        MyApplication.putStringPref(StringDecoder.decode(-81241626423296L), StringDecoder.decode(-81280281128960L));


        ConsentInformation consentInfo = ConsentService.getConsentInformation(this);
        consentInfo.requestConsentAnswer().addAnswerListener(new SplashCreateListener(this, consentInfo));
        // The first-run flag defaults to true and is cleared right away, so the language match
        // below runs only once per install.
        if (MyApplication.getBooleanPref(StringDecoder.decode(-81284576096256L), true)) {
            MyApplication.putBooleanPref(StringDecoder.decode(-81340410671104L), false);
            // Remember the index of the supported language that matches the device language
            for (int i = 0; i < MyApplication.locales.length; i++) {
                // Compares each supported code with the device language and stores the index of
                // the first match; e.g. with locales {"en","fr"} and device language "fr", index 1
                // is saved. If nothing matches, no index is stored.
                if (MyApplication.locales[i].equals(MyApplication.getCurrentLocale().getLanguage())) {
                    MyApplication.putIntPref(i, StringDecoder.decode(-81396245245952L));
                    break;
                }
            }
        }
        //apply defined language
        MyApplication.applyLocale(this);

        setContentView(R.layout.activity_splash);

        // The referrer setup runs off the main thread. Answers that are known at once are
        // delivered to the listener on this thread, while a successful bind answers later through
        // the service connection.
        new Thread(() -> {
            installReferrerClient = new ReferrerClient(this);

            // Stores the install referrer once the service connection is set up
            InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
                @Override
                public final void onInstallReferrerSetupFinished(int responseCode) {
                    // OK is the only response code that leads to reading and storing the referrer.
                    // All other codes are ignored.
                    if (responseCode == InstallReferrerResponse.OK) {
                        try {
                            String referrerUrl = SplashActivity.this.installReferrerClient.getReferrerDetails().getInstallReferrer();
                            MyApplication.putStringPref(StringDecoder.decode(-78273804021760L), referrerUrl);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public final void onInstallReferrerServiceDisconnected() {
                }
            };

            // Connect to the install referrer service
            int state = installReferrerClient.clientState;
            // State 2 with both fields set means the client is already connected, so the listener
            // is told OK right away without binding again.
            if (state == 2 && installReferrerClient.service != null && installReferrerClient.serviceConnection != null) {
                InstallReferrerCommons.logVerbose(ReferrerClient.TAG, "Service connection is valid. No need to re-initialize.");
                installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
            } else {
                String message;
                if (state == 1) {
                    message = "Client is already in the process of connecting to the service.";
                } else if (state == 3) {
                    message = "Client was already closed and can't be reused. Please create another instance.";
                } else {
                    InstallReferrerCommons.logVerbose(ReferrerClient.TAG, "Starting install referrer service setup.");
                    // The explicit component limits the bind to the store's referrer service and
                    // no other app's.
                    Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    serviceIntent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    List<ResolveInfo> services = installReferrerClient.applicationContext.getPackageManager()
                            .queryIntentServices(serviceIntent, 0);
                    ServiceInfo serviceInfo;
                    // Only the first resolved service is examined. A null list, an empty list or
                    // missing service info goes to the else branch and reports
                    // FEATURE_NOT_SUPPORTED.
                    if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        // A different package or a null service name falls through to the
                        // incompatibility warning below.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager packageManager = installReferrerClient.applicationContext.getPackageManager();
                            boolean compatible;
                            try {
                                // The Play Store must be at or above this version code, and an
                                // installation that is not found counts as incompatible.
                                compatible = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode
                                        >= 80837300;
                            } catch (PackageManager.NameNotFoundException e) {
                                compatible = false;
                            }
                            if (compatible) {
                                Intent bindIntent = new Intent(serviceIntent);
                                // The connection is stored on the client before bindService, so
                                // onDestroy can find it even when the bind later fails.
                                ReferrerClient.ReferrerServiceConnection connection = installReferrerClient.serviceConnection = installReferrerClient.new ReferrerServiceConnection(installReferrerStateListener);
                                boolean bound;
                                try {
                                    // On success the listener is called later from the service
                                    // connection, not from here.
                                    bound = installReferrerClient.applicationContext.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                                } catch (SecurityException e) {
                                    InstallReferrerCommons.logWarn(ReferrerClient.TAG, "No permission to connect to service.");
                                    // Each failure path resets the state to 0 so a new setup can
                                    // be attempted, and the listener is told why it failed.
                                    installReferrerClient.clientState = 0;
                                    installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.PERMISSION_ERROR);
                                    return;
                                }
                                if (bound) {
                                    InstallReferrerCommons.logVerbose(ReferrerClient.TAG, "Service was bonded successfully.");
                                    return;
                                }
                                InstallReferrerCommons.logWarn(ReferrerClient.TAG, "Connection to service is blocked.");
                                installReferrerClient.clientState = 0;
                                installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
                                return;
                            }
                        }
                        // Reached when the package or name check fails or the version is too low.
                        // Like the unavailable-service branch, it then reports
                        // FEATURE_NOT_SUPPORTED.
                        InstallReferrerCommons.logWarn(ReferrerClient.TAG, "Play Store missing or incompatible. Version 8.3.73 or later required.");
                        installReferrerClient.clientState = 0;
                    } else {
                        installReferrerClient.clientState = 0;
                        InstallReferrerCommons.logVerbose(ReferrerClient.TAG, "Install Referrer service unavailable on device.");
                    }
                    installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
                    return;
                }
                // States 1 and 3 report DEVELOPER_ERROR and leave clientState as it was.
                InstallReferrerCommons.logWarn(ReferrerClient.TAG, message);
                installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
            }
        }).start();

        // Track the VPN state reported by the service
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Each branch reads an int extra that defaults to 0, and the first match wins: 11
                // and 31 mark connected; 12, 32 and 41 mark disconnected. Any other value leaves
                // vpnConnected unchanged.
                if (intent.getIntExtra(StringDecoder.decode(-78312458727424L), 0) == 11) {
                    vpnConnected = true;
                } else if (intent.getIntExtra(StringDecoder.decode(-78329638596608L), 0) == 12) {
                    vpnConnected = false;
                } else if (intent.getIntExtra(StringDecoder.decode(-78346818465792L), 0) == 31) {
                    vpnConnected = true;
                } else if (intent.getIntExtra(StringDecoder.decode(-78363998334976L), 0) == 32
                        || intent.getIntExtra(StringDecoder.decode(-78381178204160L), 0) == 41) {
                    vpnConnected = false;
                }
            }
        };

        // Register the broadcast receiver for the VPN state updates
        IntentFilter filter = new IntentFilter(StringDecoder.decode(-81417720082432L));
        // The receiver stays registered until onDestroy, so VPN updates keep arriving while the
        // config requests run.
        registerReceiver(connectivityReceiver, filter);

        MessageUtil.INSTANCE.sendMsg2Service(getApplication(), 1, StringDecoder.decode(-81555159035904L));

        TextView txtVersion = findViewById(R.id.txtVersion);
        // The version label comes from a decoded constant, not from package info.
        String appVersion = StringDecoder.decode(-81559454003200L);
        txtVersion.setText(appVersion);

        // Initialize the ActivityResultLauncher for handling the activity callback
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        permissionLauncher = registerForActivityResult(contract, new PermissionResultListener(this));

        // Request the configuration from both servers
        fetchConfigs();

        // Wait 2 seconds before starting MainActivity
        new Handler().postDelayed(() -> {
            if (!launched) {
                delayElapsed = true;
                if (responseReady) {
                    launched = true;
                    if (!keepOnSplash) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, 2000); // 2000 milliseconds = 2 seconds
    }

    /**
     * Builds a JSON payload of app and device details, encodes it with MyApplication.encodeString,
     * posts it with a checksum header, and returns the processed body. Every failure returns a
     * decoded constant instead, which handleConfigResponse treats as unusable.
     */
    public final class ConfigRequestTask extends AsyncTask<Void, Void, String> {
        @Override
        public final String doInBackground(Void... voids) {
            String result = "";

            try {

                // The signature value joins a secure setting, a decoded separator and the package
                // name.
                String signature = Settings.Secure.getString(getContentResolver(), StringDecoder.decode(-78604516503552L));
                signature += StringDecoder.decode(-78651761143808L) + getPackageName();
                JSONObject payload = new JSONObject();

                payload.put(StringDecoder.decode(-78660351078400L), StringDecoder.decode(-78690415849472L));
                payload.put(StringDecoder.decode(-78750545391616L), getPackageName());
                payload.put(StringDecoder.decode(-78806379966464L), 14);

                payload.put(StringDecoder.decode(-78862214541312L), MyApplication.appKey);
                payload.put(StringDecoder.decode(-78918049116160L), signature);
                payload.put(StringDecoder.decode(-78965293756416L), MyApplication.getSignatureHashSafe());
                payload.put(StringDecoder.decode(-78986768592896L), MyApplication.getNetworkCountryIso(SplashActivity.this));
                payload.put(StringDecoder.decode(-79012538396672L), MyApplication.getSimCountryIso(SplashActivity.this));
                payload.put(StringDecoder.decode(-79038308200448L), Build.VERSION.SDK_INT);
                payload.put(StringDecoder.decode(-79055488069632L), MyApplication.getSignatureHash());
                //Device Info
                payload.put(StringDecoder.decode(-79076962906112L), Build.MANUFACTURER);
                payload.put(StringDecoder.decode(-79132797480960L), Build.MODEL);
                payload.put(StringDecoder.decode(-79158567284736L), MyApplication.getInstallerPackage());
                payload.put(StringDecoder.decode(-79201516957696L), MyApplication.getSimOperatorName(SplashActivity.this));
                // vpn_history receives a stored int preference as a string, together with the
                // stored string array preference.
                payload.put(StringDecoder.decode(-79240171663360L), MyApplication.vpn_history(SplashActivity.this, String.valueOf(MyApplication.getIntPref(0, StringDecoder.decode(-79291711270912L))), MyApplication.getStringArrayPref()));
                payload.put(StringDecoder.decode(-79373315649536L), MyApplication.getDecodedPref(StringDecoder.decode(-79437740158976L), StringDecoder.decode(-79502164668416L)));
                payload.put(StringDecoder.decode(-79506459635712L), MyApplication.getDecodedPref(StringDecoder.decode(-79545114341376L), StringDecoder.decode(-79583769047040L)));

                // The endpoint is a stored preference, with getConfigUrl as the default, passed
                // through appendRandomUuid.
                URL url = new URL(MyApplication.appendRandomUuid(MyApplication.getDecodedPref(StringDecoder.decode(-79588064014336L), MyApplication.getConfigUrl(SplashActivity.this))));

                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();

                // The host given to the pinned verifier comes from the same preference with a
                // decoded replacement applied, not from the URL built above.
                String hostName = MyApplication.getDecodedPref(StringDecoder.decode(-79609538850816L), MyApplication.getConfigUrl(SplashActivity.this))
                        .replace(StringDecoder.decode(-92378476621824L), StringDecoder.decode(-92417131327488L));

                urlConnection.setHostnameVerifier(new PinnedHostnameVerifier(hostName));
                // Connect and read each wait up to 10 seconds. A timeout throws and ends up in the
                // catch below.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestMethod(StringDecoder.decode(-79631013687296L));
                // The id and timestamp are put into the payload before it is encoded, so both are
                // inside the body. The checksum is computed from that encoded body and the same
                // id, so adding fields after encoding would make the two disagree.
                String checksum_id = UUID.randomUUID().toString();
                payload.put(StringDecoder.decode(-79652488523776L), checksum_id);
                payload.put(StringDecoder.decode(-79669668392960L), System.currentTimeMillis());
                String header = MyApplication.encodeString(payload.toString());
                String checksum = MyApplication.checksum(SplashActivity.this, header, checksum_id);
                urlConnection.setRequestProperty(StringDecoder.decode(-79712618065920L), checksum);

                urlConnection.setDefaultUseCaches(false);
                urlConnection.setUseCaches(false);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(-79729797935104L)));
                writer.write(header);
                writer.flush();
                writer.close();
                os.close();

                // The body is read only on HTTP 200; any other code leaves result as the decoded
                // prefix. readLine drops line breaks, so the lines are joined with nothing between
                // them.
                int response = urlConnection.getResponseCode();
                result = StringDecoder.decode(-79755567738880L);
                if (response == HttpsURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    reader.close();
                }
                urlConnection.disconnect();

                // If the signature hash does not equal convert_int(555), the process exits before
                // the result is returned.
                if (!MyApplication.getSignatureHashSafe().equals(MyApplication.convert_int(555)))
                    System.exit(0);

                // Logs the raw response at error level.
                Log.e(StringDecoder.decode(-79759862706176L), result);

                // Accepted only when it is not the decoded marker and it starts and ends with
                // decoded delimiters. Then two decoded replacements are applied; anything else
                // becomes the failure constant.
                if (!result.trim().equals(StringDecoder.decode(-79785632509952L)) && result.startsWith(StringDecoder.decode(-79789927477248L)) && result.endsWith(StringDecoder.decode(-79819992248320L))) {
                    result = result
                            .replace(StringDecoder.decode(-79854351986688L), StringDecoder.decode(-79884416757760L))
                            .replace(StringDecoder.decode(-79888711725056L), StringDecoder.decode(-79923071463424L));
                } else {
                    result = StringDecoder.decode(-79927366430720L);
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = StringDecoder.decode(-79931661398016L);
            }
            return result;
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so both tasks reach handleConfigResponse one
            // after the other and the shared flags need no locking.
            handleConfigResponse(SplashActivity.this, result, 1);
        }
    }

    /**
     * This mirrors ConfigRequestTask, but the endpoint comes from getFallbackConfigUrl and it reports as source 2.
     */
    public final class FallbackConfigRequestTask extends AsyncTask<Void, Void, String> {
        @Override
        public final String doInBackground(Void... voids) {
            String result = "";

            try {

                // The same signature is built here as in ConfigRequestTask, with decoded values of
                // its own.
                String signature = Settings.Secure.getString(getContentResolver(), StringDecoder.decode(-79935956365312L));
                signature += StringDecoder.decode(-79983201005568L) + getPackageName();
                JSONObject payload = new JSONObject();

                payload.put(StringDecoder.decode(-79991790940160L), StringDecoder.decode(-80021855711232L));
                payload.put(StringDecoder.decode(-80081985253376L), getPackageName());
                payload.put(StringDecoder.decode(-80137819828224L), 14);

                payload.put(StringDecoder.decode(-80193654403072L), MyApplication.appKey);
                payload.put(StringDecoder.decode(-80249488977920L), signature);
                payload.put(StringDecoder.decode(-80296733618176L), MyApplication.getSignatureHashSafe());
                payload.put(StringDecoder.decode(-80318208454656L), MyApplication.getNetworkCountryIso(SplashActivity.this));
                payload.put(StringDecoder.decode(-80343978258432L), MyApplication.getSimCountryIso(SplashActivity.this));
                payload.put(StringDecoder.decode(-80369748062208L), Build.VERSION.SDK_INT);
                payload.put(StringDecoder.decode(-80386927931392L), MyApplication.getSignatureHash());
                //Device Info
                payload.put(StringDecoder.decode(-80408402767872L), Build.MANUFACTURER);
                payload.put(StringDecoder.decode(-80464237342720L), Build.MODEL);
                payload.put(StringDecoder.decode(-80490007146496L), MyApplication.getInstallerPackage());
                payload.put(StringDecoder.decode(-80532956819456L), MyApplication.getSimOperatorName(SplashActivity.this));
                payload.put(StringDecoder.decode(-80571611525120L), MyApplication.vpn_history(SplashActivity.this, String.valueOf(MyApplication.getIntPref(0, StringDecoder.decode(-80623151132672L))), MyApplication.getStringArrayPref()));
                payload.put(StringDecoder.decode(-80704755511296L), MyApplication.getDecodedPref(StringDecoder.decode(-80769180020736L), StringDecoder.decode(-80833604530176L)));
                payload.put(StringDecoder.decode(-80837899497472L), MyApplication.getDecodedPref(StringDecoder.decode(-80876554203136L), StringDecoder.decode(-80915208908800L)));

                // The endpoint is a stored preference with getFallbackConfigUrl as the default, so
                // the two tasks can reach different servers.
                URL url = new URL(MyApplication.appendRandomUuid(MyApplication.getDecodedPref(StringDecoder.decode(-80919503876096L), MyApplication.getFallbackConfigUrl(SplashActivity.this))));

                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                // The verifier host is built from the fallback preference in the same way as in
                // ConfigRequestTask.
                String hostName = MyApplication.getDecodedPref(StringDecoder.decode(-80940978712576L), MyApplication.getFallbackConfigUrl(SplashActivity.this))
                        .replace(StringDecoder.decode(-92378476621824L), StringDecoder.decode(-92417131327488L));

                urlConnection.setHostnameVerifier(new PinnedHostnameVerifier(hostName));

                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestMethod(StringDecoder.decode(-80962453549056L));

                String checksum_id = UUID.randomUUID().toString();
                payload.put(StringDecoder.decode(-80983928385536L), checksum_id);
                payload.put(StringDecoder.decode(-81001108254720L), System.currentTimeMillis());
                String header = MyApplication.encodeString(payload.toString());
                String checksum = MyApplication.checksum(SplashActivity.this, header, checksum_id);
                urlConnection.setRequestProperty(StringDecoder.decode(-81044057927680L), checksum);

                urlConnection.setDefaultUseCaches(false);
                urlConnection.setUseCaches(false);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StringDecoder.decode(-81061237796864L)));
                writer.write(header);
                writer.flush();
                writer.close();
                os.close();

                int response = urlConnection.getResponseCode();
                result = StringDecoder.decode(-81087007600640L);
                if (response == HttpsURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    reader.close();
                }
                urlConnection.disconnect();

                // The same signature check as the first task; a mismatch exits the process.
                if (!MyApplication.getSignatureHashSafe().equals(MyApplication.convert_int(555)))
                    System.exit(0);

                if (!result.trim().equals(StringDecoder.decode(-81091302567936L)) && result.startsWith(StringDecoder.decode(-81095597535232L)) && result.endsWith(StringDecoder.decode(-81125662306304L))) {
                    result = result
                            .replace(StringDecoder.decode(-81160022044672L), StringDecoder.decode(-81190086815744L))
                            .replace(StringDecoder.decode(-81194381783040L), StringDecoder.decode(-81228741521408L));
                } else {
                    result = StringDecoder.decode(-81233036488704L);
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = StringDecoder.decode(-81237331456000L);
            }
            return result;
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            // Source 2 sets secondResponseReceived in handleConfigResponse.
            handleConfigResponse(SplashActivity.this, result, 2);
        }
    }

    /**
     * Uses THREAD_POOL_EXECUTOR so both tasks run at the same time; plain execute() would run them
     * one after the other on AsyncTask's serial executor.
     */
    public final void fetchConfigs() {
        new ConfigRequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new FallbackConfigRequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Trace: source 1 fails first, only firstResponseReceived is true, so it returns. If source 2
     * then succeeds, its config is parsed and used. If source 2 also fails, both flags are true
     * and the error dialog is shown.
     */
    public static void handleConfigResponse(SplashActivity activity, String result, int source) {
        if (source == 1) {
            activity.firstResponseReceived = true;
        }
        if (source == 2) {
            activity.secondResponseReceived = true;
        }

        // An unusable result, or a result arriving after one has already been used, falls into
        // this branch. It returns early while the other request is still pending, once a result
        // has been used or while a VPN permission request decides what follows, so one failed
        // source alone never shows the error dialog.
        if (result.trim().equals(StringDecoder.decode(-81610993610752L)) || activity.launched || activity.responseReady) {
            // A usable result that arrives after launched or responseReady is already set also
            // lands here and returns without any further action.
            if (!activity.firstResponseReceived || !activity.secondResponseReceived || activity.launched || activity.responseReady
                    || activity.permissionRequested) {
                return;
            }
        } else {
            try {
                // Any failure from here on, whether undecodable text, invalid JSON or a missing
                // key, is caught below and leads to the error dialog path once both sources have
                // answered. The config is stored in a preference only after it has parsed
                // successfully.
                MyApplication.config = new JSONObject(MyApplication.decodeString(result.trim()));
                MyApplication.putStringPref(StringDecoder.decode(-81615288578048L), MyApplication.config.toString());

                // Start the VPN when the configuration asks for it
                if (!activity.vpnConnected) {
                    if (MyApplication.getConfig().getInt(StringDecoder.decode(-81653943283712L)) == 1) {
                        if (MyApplication.getConfig().getInt(StringDecoder.decode(-81679713087488L)) == 1) {
                            // VpnService.prepare returns null once the user has already granted
                            // VPN consent, so the VPN can start directly. Otherwise the permission
                            // screen is launched once. The method then returns before the
                            // navigation steps, leaving PermissionResultListener to continue with
                            // the config already stored in MyApplication.config.
                            activity.vpnPermissionIntent = VpnService.prepare(activity);
                            if (activity.vpnPermissionIntent != null) {
                                // Launch the intent and handle the result with a callback
                                if (!activity.permissionRequested) {
                                    activity.permissionRequested = true;
                                    activity.permissionLauncher.launch(activity.vpnPermissionIntent);
                                }
                                return;
                            } else {
                                MyApplication.startVpnIfEnabled();
                            }
                        }
                    }
                }

                // A signature mismatch kills the process, and so does a non-null value under the
                // decoded config key below.
                String signature_hash = MyApplication.getSignatureHashSafe();

                if (!signature_hash.equals(MyApplication.convert_int(555))) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                if (!MyApplication.getConfig().isNull(StringDecoder.decode(-81722662760448L))) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                // getJSONArray throws when the key is missing, which sends the flow into the catch
                // block.
                MyApplication.putStringPref(StringDecoder.decode(-81744137596928L), MyApplication.getConfig().getJSONArray(StringDecoder.decode(-81799972171776L)).toString());

                // A flag of 0 turns ads off. Otherwise ads load unless the VPN is connected and
                // another config flag is non-zero.
                int adsFlag = MyApplication.getConfig().getInt(StringDecoder.decode(-81851511779328L));
                if (adsFlag == 0) {
                    AdUtils.isShowAds = false;
                } else {
                    if (!activity.vpnConnected || MyApplication.getConfig().getInt(StringDecoder.decode(-81907346354176L)) == 0) {
                        AdUtils.initAd(activity);
                        MyApplication.loadNativeAd(activity);
                    }
                }

                JSONObject thresholdData = MyApplication.getConfig().getJSONObject(StringDecoder.decode(-81967475896320L));
                int threshold = thresholdData.getInt(StringDecoder.decode(-82019015503872L));
                // 14 is the same value the request payload sends. For example, threshold 15 shows
                // the primary dialog; threshold 14 with a second value of 14 launches; threshold
                // 10 with a second value of 20 shows the secondary dialog. The second value is
                // read under different decoded keys.
                if (threshold > 14) {
                    // launched is set before the dialog so the delayed callback does nothing and
                    // later results are ignored.
                    activity.launched = true;
                    activity.dialog = new AlertDialog.Builder(activity).create();
                    LayoutInflater factory = activity.getLayoutInflater();
                    final View view = factory.inflate(R.layout.my_custom_dialog, null);

                    activity.dialog.setView(view);
                    activity.dialog.setCancelable(false);
                    // The dialog is shown before its views are looked up through the window,
                    // because AlertDialog installs the setView content when it is created on first
                    // show.
                    activity.dialog.show();

                    TextView dialogMessage = activity.dialog.getWindow().findViewById(R.id.dialog_message);
                    dialogMessage.setText(StringDecoder.decode(-82087734980608L));

                    Button positiveButton = activity.dialog.getWindow().findViewById(R.id.button1);
                    positiveButton.setText(StringDecoder.decode(-82435627331584L));
                    positiveButton.setOnClickListener(new PrimaryDialogPositiveListener(activity));

                    Button negativeButton = activity.dialog.getWindow().findViewById(R.id.button2);
                    negativeButton.setText(StringDecoder.decode(-82465692102656L));
                    negativeButton.setOnClickListener(new PrimaryDialogNegativeListener(activity));

                } else if (MyApplication.getConfig().getJSONObject(StringDecoder.decode(-82487166939136L)).getInt(StringDecoder.decode(-82538706546688L)) <= 14) {
                    // After the delay has passed the launch happens here; before it, responseReady
                    // hands the launch to the delayed callback.
                    if (activity.delayElapsed) {
                        activity.launched = true;
                        if (!activity.keepOnSplash) {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    } else {
                        activity.responseReady = true;
                    }
                } else {
                    activity.launched = true;
                    activity.dialog = new AlertDialog.Builder(activity).create();
                    LayoutInflater factory = activity.getLayoutInflater();
                    final View view = factory.inflate(R.layout.my_custom_dialog, null);

                    activity.dialog.setView(view);
                    activity.dialog.setCancelable(false);
                    activity.dialog.show();

                    TextView dialogMessage = activity.dialog.getWindow().findViewById(R.id.dialog_message);
                    dialogMessage.setText(StringDecoder.decode(-82603131056128L));

                    Button positiveButton = activity.dialog.getWindow().findViewById(R.id.button1);
                    positiveButton.setText(StringDecoder.decode(-82951023407104L));
                    positiveButton.setOnClickListener(new SecondaryDialogPositiveListener(activity));

                    Button negativeButton = activity.dialog.getWindow().findViewById(R.id.button2);
                    negativeButton.setText(StringDecoder.decode(-82981088178176L));
                    negativeButton.setOnClickListener(new SecondaryDialogNegativeListener(activity));
                }
                // Returning here keeps an accepted config from reaching the error dialog below.
                return;

            } catch (Exception e) {
                e.printStackTrace();
                // While the other source is still pending it returns, so that source can still
                // succeed. Once both have answered, the error dialog follows.
                if (!activity.firstResponseReceived || !activity.secondResponseReceived) {
                    return;
                }
            }
        }

        // Both requests failed, or the response could not be handled
        try {
            // A result can arrive after the activity is destroyed; showing a dialog on it would
            // fail, so nothing is shown then.
            if (!activity.isDestroyed()) {
                // Dismisses any dialog shown earlier so the error dialog does not stack on top of
                // it.
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }
                activity.dialog = new AlertDialog.Builder(activity).create();
                LayoutInflater factory = activity.getLayoutInflater();
                final View view = factory.inflate(R.layout.my_custom_dialog, null);

                activity.dialog.setView(view);
                activity.dialog.setCancelable(false);
                if (activity.dialog != null && !activity.dialog.isShowing()) {
                    activity.dialog.show();
                }

                TextView dialogMessage = activity.dialog.getWindow().findViewById(R.id.dialog_message);
                dialogMessage.setText(StringDecoder.decode(-83019742883840L));

                Button positiveButton = activity.dialog.getWindow().findViewById(R.id.button1);
                positiveButton.setText(StringDecoder.decode(-83371930202112L));
                positiveButton.setOnClickListener(new ErrorDialogPositiveListener(activity));

                Button negativeButton = activity.dialog.getWindow().findViewById(R.id.button2);
                negativeButton.setText(StringDecoder.decode(-83397700005888L));
                negativeButton.setOnClickListener(new ErrorDialogNegativeListener(activity));
            }

        } catch (Exception e) {
            // Exceptions from building or showing the dialog are only printed, so a late callback
            // cannot crash the app.
            e.printStackTrace();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Unregister the broadcast receiver to avoid memory leaks
            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
            // The install referrer client binds on the application context, so it is unbound here
            if (installReferrerClient != null && installReferrerClient.serviceConnection != null)
                installReferrerClient.applicationContext.unbindService(installReferrerClient.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
