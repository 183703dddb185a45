/*
 * Holds the app-wide state as statics and offers helpers around them: a private preferences file
 * named settings, a language chosen by a stored index into locales, Base64 text with a round-trip
 * check, SHA-256 hex digests, telephony and installer lookups, and starting the VPN service. Every
 * helper that reads preferences, the package manager or services goes through instance, which
 * onCreate sets. Calling one of them before onCreate has run throws a NullPointerException.
 */
package com.zentetro.taj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.VpnService;
import android.telephony.TelephonyManager;

import com.zentetro.taj.activity.SplashActivity;
import com.zentetro.taj.service.AppVpnService;
import com.zentetro.taj.util.AdUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

import app.graph.ContentLoader;
import strings.StringDecoder;

public class MyApplication extends Application {
    private static MyApplication instance;
    public static SplashActivity splashActivity;
    /**
     * Set by loadNativeAd from the ad graph, so AdUtils.initAd must have built appComponent before
     * that call.
     */
    public static ContentLoader nativeAd;
    /**
     * Returned by getConfig and re-encoded by PermissionResultListener; it is null until something
     * assigns it.
     */
    public static JSONObject config;
    public static String appKey;
    /** The language codes the app offers. */
    public static String[] locales = {"en", "fa", "ar"};

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    private static SharedPreferences prefs() {
        // The file is looked up again on each call; writes use apply, which updates the in-memory
        // values at once and saves to disk in the background.
        return instance.getSharedPreferences("settings", MODE_PRIVATE);
    }

    public static void putStringPref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBooleanPref(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Value comes before key, the reverse of putStringPref and putBooleanPref, so callers must
     * keep that order.
     */
    public static void putIntPref(int value, String key) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Default first, then key, matching putIntPref.
     */
    public static int getIntPref(int defaultValue, String key) {
        return prefs().getInt(key, defaultValue);
    }

    /** The server list that the splash stores from the config, empty when there is none. */
    public static JSONArray getStringArrayPref() throws JSONException {
        // A stored text that is not a JSON array throws JSONException rather than giving an empty
        // array.
        return new JSONArray(prefs().getString(StringDecoder.decode(-81744137596928L), "[]"));
    }

    public static String getDecodedPref(String key, String defaultValue) {
        // Null marks a missing key, so the default is returned as is and never decoded; a stored
        // value that fails decodeString lets IllegalArgumentException escape.
        String value = prefs().getString(key, null);
        return value == null ? defaultValue : decodeString(value);
    }

    public static JSONObject getConfig() {
        return config;
    }

    public static Locale getCurrentLocale() {
        // Reads the system-wide configuration, not this app's, so applyLocale does not change what
        // this returns.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Sets the context's resources to the language chosen by the stored index. */
    public static void applyLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // With no stored index this uses 0, which picks en; an index below 0 or of 3 or more
        // throws ArrayIndexOutOfBoundsException.
        configuration.setLocale(new Locale(locales[getIntPref(0, StringDecoder.decode(-81396245245952L))]));
        // Writes the edited configuration back so later resource lookups through this context use
        // the new language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** SHA-256 of the signing certificate, in hex. */
    public static String getSignatureHash() throws Exception {
        // Only signatures[0], the first certificate, is hashed; any failure is thrown to the
        // caller.
        return sha256(instance.getPackageManager().getPackageInfo(instance.getPackageName(),
                PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
    }

    public static String getSignatureHashSafe() {
        // Any failure, from the package lookup or the digest, comes back as an empty string
        // instead of an exception.
        try {
            return getSignatureHash();
        } catch (Exception e) {
            return "";
        }
    }

    // The app's hidden values: opaque tokens, as StringDecoder gives them.
    public static String convert_int(int id) {
        // Widens the int to the long overload, so id 5 and 5L give the same token.
        return StringDecoder.decode(id);
    }

    public static String getConfigUrl(Context context) {
        // context is not used; each call returns the same token for its fixed id.
        return StringDecoder.decode(1L);
    }

    public static String getFallbackConfigUrl(Context context) {
        return StringDecoder.decode(2L);
    }

    /** The network's country code. */
    public static String getNetworkCountryIso(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
    }

    /** The SIM's country code. */
    public static String getSimCountryIso(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
    }

    public static String getInstallerPackage() {
        // May return null, as for an app installed without a store.
        return instance.getPackageManager().getInstallerPackageName(instance.getPackageName());
    }

    public static String getSimOperatorName(Context context) {
        String name = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
        // Unlike the country lookups, a null operator name is turned into an empty string.
        return name == null ? "" : name;
    }

    /** A stored index and the server list, as one JSON text. */
    public static String vpn_history(Context context, String index, JSONArray servers) {
        // context is not used; index "2" with ["a"] gives ["2",["a"]], the index as a string and
        // then the whole array nested.
        return new JSONArray().put(index).put(servers).toString();
    }

    public static String appendRandomUuid(String url) {
        // Appends a new random UUID as a bare query item, with & when a query exists: "x" gives
        // "x?<uuid>" and "x?a=1" gives "x?a=1&<uuid>".
        return url + (url.contains("?") ? "&" : "?") + UUID.randomUUID();
    }

    public static String encodeString(String text) {
        // Standard padded Base64 over the UTF-8 bytes: "hi" gives "aGk=".
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decodeString(String encoded) {
        String text = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        // Re-encoding and comparing refuses input that decodes but is not in canonical form: "aGk"
        // decodes to "hi" but re-encodes as "aGk=", and bytes that are not valid UTF-8 also fail;
        // illegal characters already throw in decode.
        if (!encodeString(text).equals(encoded)) {
            throw new IllegalArgumentException("Not an encoded string");
        }
        return text;
    }

    /** Checksum of a request body and its id. */
    public static String checksum(Context context, String body, String id) throws Exception {
        // Body and id are joined with no separator, so "ab" with "c" gives the same checksum as
        // "a" with "bc"; context is not used.
        return sha256((body + id).getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, giving 64 characters; %02x prints a
        // negative byte unsigned, so -1 gives ff.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static void loadNativeAd(Activity activity) {
        // The activity is not used; if AdUtils.initAd has not run yet, appComponent is null and
        // this throws a NullPointerException.
        nativeAd = AdUtils.appComponent.getContentLoader();
    }

    /** Starts the app's VPN service when this app's VPN is already allowed. */
    public static void startVpnIfEnabled() {
        // prepare returns null only when this app already has the user's VPN consent; otherwise
        // nothing starts here, and the consent must be asked for with the returned intent.
        if (VpnService.prepare(instance) == null) {
            instance.startService(new Intent(instance, AppVpnService.class));
        }
    }
}
