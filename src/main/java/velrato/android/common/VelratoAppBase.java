/*
 * Abstract Application base whose subclasses pass a preferences name and app key and supply the
 * database. onCreate publishes the instance, the assets and a ProfilePreferences store through
 * static fields, and many static helpers here read them, so those helpers work only after onCreate
 * has run. On top of those preferences it manages the signed-in profile, the primary club's
 * branding and domain, and feature flags. Last-sync times per sync type are kept in a separate
 * preferences file, alongside a one-time rate-app reminder. It also builds autologin URLs from
 * basic-auth credentials or a Facebook token and decides whether an automatic sync may start from
 * network state and user settings.
 */
package velrato.android.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.format.DateUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.c.a.d;
import com.facebook.Session;
import com.facebook.SessionState;

import velrato.android.common.network.VitalenceRequester;

import fenterix.android.common.util.JsonUtils;
import fenterix.android.common.util.NetUtils;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.IntentUtils;
import fenterix.android.common.util2.StringUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VelratoAppBase extends Application {
    private static final String TAG = "VelratoAppBase";

    /**
     * While true, shouldTriggerAutoSync refuses every automatic sync whatever the user settings
     * say.
     */
    protected static boolean autoSyncInhibited = false;

    /**
     * Assigned in onCreate; static helpers needing a Context, resources or system services go
     * through it.
     */
    public static VelratoAppBase instance;
    public static ProfilePreferences settings;
    /**
     * Cached branding image, nulled whenever the primary club is cleared or replaced.
     */
    public static Drawable primaryClubLogo;

    private static boolean crashReporterEnabled = false;

    public static AssetManager assets;

    /**
     * Must be assigned before a Facebook session opens, since onFacebookSessionStateChanged writes
     * the token into it.
     */
    public static VitalenceRequester sessionStore;

    public static final List<String> readPermissions = Arrays.asList("email", "user_birthday", "user_location");
    public static final List<String> publishPermissions = Arrays.asList("publish_actions");

    public abstract SQLiteDatabase getDatabase();

    /**
     * Chooses the test or live hostname resource by the dev-test-mode preference;
     * getStaticHostname makes the same choice for the static host.
     */
    public String getHostname() {
        return getString(settings.isDevTestMode()
                ? StringIds.hostname_test
                : StringIds.hostname_live);
    }

    public String getStaticHostname() {
        return getString(settings.isDevTestMode()
                ? StringIds.hostname_static_test
                : StringIds.hostname_static_live);
    }

    /**
     * Both come from the subclass constructor and are used in onCreate to open the preferences
     * file and build ProfilePreferences.
     */
    private final String prefsName;
    private final String appKey;

    public VelratoAppBase(String prefsName, String appKey) {
        this.prefsName = prefsName;
        this.appKey = appKey;
    }

    public String getUsername()
    {
        return settings.getEmail();
    }

    /**
     * Last-sync times live in their own private preferences file keyed by sync type; 0 means no
     * sync has been recorded.
     */
    public long getLastSyncTime(String syncType) {
       return this.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE)
                   .getLong(syncType, 0);
    }

    public static void clearPrimaryClub() {
        primaryClubLogo = null;
        settings.clearPrefixGroup("primary_club.");
    }

    @Deprecated   // use settings
    public String getPassword() {
        return settings.getPassword();
    }

    /**
     * Falls back to user id 1 both when not authenticated and when no id is stored.
     */
    public int getUserId() {
        return (settings.isAuthenticated())
                ? settings.getIntOrInit("profile.userid", 1)
                : 1;
    }

    /**
     * Fills the autologin_url format with the current domain, an auth query and the URL-encoded
     * target. Basic auth sends the encoded email and password as key, while Facebook auth sends
     * the active session's token. Any other auth type, or Facebook without an active session,
     * leaves the query empty.
     */
    public static String getAutologinUrl(Context ctx, String target) {
        String query = "";
        if ("authtype.basicauth".equals(settings.getAuthType())) {
            query = "key=" + URLEncoder.encode(
                    NetUtils.encodeCredentials(VelratoAppBase.settings.getEmail(), VelratoAppBase.settings.getPassword()));
        } else if ("authtype.facebook".equals(settings.getAuthType())) {
            Session session = Session.getActiveSession();
            if (session != null) {
                query = "fb_access_token=" + URLEncoder.encode(session.getAccessToken());
            }

        }
        return ctx.getString(StringIds.autologin_url, getDomain(), query, URLEncoder.encode(target));
    }

    /**
     * A stored primary-club domain takes precedence; otherwise the default domain resource for
     * test or live mode is used.
     */
    public static String getDomain() {
        String domain = null;

        if (settings.hasKey("primary_club.domain")) {
            domain = settings.getOptionalString("primary_club.domain");
        } else {
            domain = instance.getString((settings.isDevTestMode())
                        ? StringIds.default_domain_test
                        : StringIds.default_domain);
        }
        return domain;
    }

    // note: returns -1 if no connection
    public static int getNetworkType() {
        // A missing network and one that exists but isn't connected both give -1; otherwise the
        // ConnectivityManager type constant, such as TYPE_WIFI, is returned.
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork == null)
                ? -1
                : ((activeNetwork.isConnected())
                ? activeNetwork.getType()
                : -1);
    }

    public void clearLastSync(String syncType) {
        // commit writes synchronously, so the removal is stored before the method returns.
        this.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE).edit()
            .remove(syncType).commit();
    }
    /**
     * Removes every last-sync entry whose key starts with prefix, clearing a whole family of sync
     * types at once.
     */
    public void resetLastSync(String prefix) {
        SharedPreferences sp = this.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE);
        ProfilePreferences.removePrefsStartingWith(sp, prefix);
    }
    public void setLastSync(String syncType, long ts) {
        this.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE).edit()
            .putLong(syncType, ts).commit();
    }

    public static CharSequence getRelativeDateTime(long ts) {

        CharSequence formattedDate = "";
        try {
            formattedDate = DateUtils.getRelativeDateTimeString(instance, ts,
                    DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
        } catch (Throwable t) {
            // the formatted date is not used; an empty string is returned on failure
            try {
                new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(
                        new Date(ts));
            } catch (Throwable t1) {
            }
        }

        return formattedDate;
    }

    /**
     * Describes the end time, startTime + durationMs, against now at second resolution: a start
     * ten minutes ago with a five-minute duration reads about "5 minutes ago".
     */
    public static CharSequence getRelativeTimeSpan(long startTime, long durationMs) {

        CharSequence formattedDate = "";
        try {
            formattedDate = DateUtils.getRelativeTimeSpanString(startTime + durationMs,
                    System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        } catch (Throwable t) {
            // the formatted date is not used; an empty string is returned on failure
            try {
                new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(
                        new Date(startTime + durationMs));
            } catch (Throwable t1) {
            }
        }

        return formattedDate;
    }

    @Deprecated
    public void saveSettings(JSONObject profile) {
        settings.saveProfileFromJson(profile);
    }


    /**
     * Sets both the default locale and the resource configuration, so formatting and resource
     * strings loaded afterwards follow lc.
     */
    public static void setLocale(Locale lc){
        Configuration configuration = instance.getResources().getConfiguration();
        Locale.setDefault(lc);
        configuration.locale = lc;
        instance.getResources().updateConfiguration(configuration, null);
    }

    /**
     * The auth type, user id and a non-blank username are passed to d unless dev mode is on with
     * the crash-reporter preference off, the same rule onCreate applies.
     */
    public static void setCrashReporterData() {

        boolean send = true;
        if (ProfilePreferences.devMode && ! crashReporterEnabled)
            send = false;

        if (send) {
            DebugLog.logDebug(TAG, "setCrashreporterCustomData: ");
            d.a("AUTHTYPE", settings.getAuthType());
            d.d(String.valueOf(instance.getUserId()));
            String un = settings.getOptionalString("profile.username");
            if (StringUtils.isNotBlank(un))
                d.e(un);
        }
    }

    /**
     * Copies srcKey's string into settings under dstKey only when JsonUtils.optString returns a
     * value, so an absent field writes nothing.
     */
    private static void copyJsonField(JSONObject json, String dstKey, String srcKey) {
        String value;
        if ((value = JsonUtils.optString(json, srcKey)) != null) {
           settings.setString(dstKey, JsonUtils.optString(json, srcKey));
        }
    }

    public static void updatePrimaryClub(JSONObject json) {

        // Clearing first removes every primary_club. key, so fields absent from the new club don't
        // survive from the previous one.
        clearPrimaryClub();
        primaryClubLogo = null;

        copyJsonField(json, "primary_club.name", "name");
        copyJsonField(json, "primary_club.domain", "domain");
        copyJsonField(json, "primary_club.classes_link", "classes_link");
        copyJsonField(json, "primary_club.facebook_url", "fb_page");
        copyJsonField(json, "primary_club.pro_link", "pro_link");
        copyJsonField(json, "primary_club.logo", "logo");
        copyJsonField(json, "primary_club.logo_bg", "background");

        // Colours arrive as bare hex digits: "ff8800" parses to 16746496 (0xFF8800). A leading '#'
        // or a value beyond int range throws NumberFormatException out of this method.
        if (json.has("color"))
            settings.setInt("primary_club.colour",
                    Integer.parseInt(JsonUtils.optString(json, "color"), 16));

        if (json.has("gradient_light"))
            settings.setInt("primary_club.gradient_start",
                    Integer.parseInt(JsonUtils.optString(json, "gradient_light"), 16));

        if (json.has("gradient_dark"))
            settings.setInt("primary_club.gradient_end",
                    Integer.parseInt(JsonUtils.optString(json, "gradient_dark"), 16));

        if (json.has("accent_color"))
            settings.setInt("primary_club.accent_color",
                    Integer.parseInt(JsonUtils.optString(json, "accent_color"), 16));

        // Only the group id goes through json.getInt, whose JSONException is caught and logged
        // without stopping the update.
        if (json.has("portal_group_id")) {
            try {
                settings.setInt("primary_club.portal_group_id",
                        json.getInt("portal_group_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isFacebookAuth() {
        return "authtype.facebook".equals(settings.getAuthType());
    }

    public static void clearFeatures() {
        settings.clearPrefixGroup("feature.");
    }

    /**
     * Existing feature. keys are removed first, so a feature missing from the new JSON reads as
     * unset. For example {"chat": true} stores feature.chat = true, while a value that isn't a
     * boolean is logged and skipped.
     */
    public static void setFeatures(JSONObject featuresJson) {
        clearFeatures();
        Iterator<String> featureIter = featuresJson.keys();
        while (featureIter.hasNext()) {
            String featureName = featureIter.next();
            try {
                boolean f = featuresJson.getBoolean(featureName);
                DebugLog.logDebug(TAG, "setFeatures: feature " + featureName + ":" + f);
                settings.setBoolean("feature." + featureName, f);
            } catch (JSONException e) {
                DebugLog.logErrorWithThrowable(TAG, "setFeatures: error getting bool for name=" + featureName, e);
            }
        }
    }

    public static Drawable getActionBarDrawable(Resources res) {
        Drawable d = null;
        // Without a primary club in the profile, the default action-bar colour is used.
        if (! settings.hasKey("profile.primary_club"))
            return new ColorDrawable(res.getColor(ColorResourceIds.bg_actionbar));

        else {
            int bgColor;

            // Both -1 and Integer.MIN_VALUE mean no club colour. The mask keeps the low 24 bits,
            // so 0x336699 becomes "#336699", any alpha byte is dropped and the drawable is opaque.
            bgColor = settings.getIntOrInit("primary_club.gradient_start", -1);
            if (bgColor != -1 && bgColor != Integer.MIN_VALUE) {
                d = new ColorDrawable(Color.parseColor(String.format("#%06X", 0xFFFFFF & bgColor)));
            } else {
                d = new ColorDrawable(res.getColor(ColorResourceIds.bg_actionbar));
            }
        }
        return d;
    }

    public static void applyActionBarStyle(ActionBar ab, Resources res) {
        ab.setBackgroundDrawable(getActionBarDrawable(res));

        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowTitleEnabled(true);
    }

    /**
     * Clears the cache including disk files, disables multiple windows, and removes all cookies
     * while still accepting new ones, so the next page load carries no earlier cookies.
     */
    public static void resetWebViewSettings(Context ctx, WebView v, boolean jsEnabled) {
        v.clearCache(true);
        WebSettings webSettings = v.getSettings();
        webSettings.setJavaScriptEnabled(jsEnabled);
        webSettings.setSupportMultipleWindows(false);
        CookieSyncManager.createInstance(ctx);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
    }

    public static void resetWebView(Context ctx, WebView v) {
        resetWebViewSettings(ctx, v, true);
    }

    /**
     * Signed-in users get the autologin URL with an empty target; others get the plain http
     * domain.
     */
    public static void openWebsite(Activity activity) {
        String url = settings.isAuthenticated()
                ? VelratoAppBase.getAutologinUrl(activity, "")
                : "http://" + getDomain();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Gets called when the application is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.logDebug(TAG, "onCreate: locale=" + Locale.getDefault());
        DebugLog.logDebug(TAG, "onCreate: timezone=" + TimeZone.getDefault());
        // instance must be set before settings is built and before enableCrashReporter, which
        // passes instance to d.a.
        instance = this;
        assets = getAssets();
        assets = getAssets();


        // settings is created only here, so any static helper reading it before onCreate throws
        // NullPointerException.
        settings = new ProfilePreferences(getSharedPreferences(prefsName, Context.MODE_PRIVATE), appKey);

        crashReporterEnabled = VelratoAppBase.settings.getBooleanOrInit("dev.enable_crashreporter", false);
        if ( !ProfilePreferences.devMode || crashReporterEnabled) {
            enableCrashReporter();
        }
    }

    public static void enableCrashReporter() {
        DebugLog.logDebug(TAG, "enableCrashReporter: crashreporter enabled");
        d.a(instance);
    }

    public static void reportException(Throwable t) {
        d.a(t);
    }

    public static void noOp() {
    }

    /**
     * Checks run in order and the first failure returns false: the inhibit flag, then sync.enabled
     * (defaulting to true), then a connected network, then the acount_error flag, and finally the
     * Wi-Fi-only rule.
     */
    public static boolean shouldTriggerAutoSync() {

        boolean trigger = false;

        if (autoSyncInhibited) {
            DebugLog.logDebug(TAG, "triggerAutoSync: NO: autosync inhibited");
        } else if ( ! settings.getBooleanOrInit("sync.enabled", true)) {  // default on first
            DebugLog.logDebug(TAG, "triggerAutoSync: NO: autosync disabled by user");
        } else {
            DebugLog.logDebug(TAG, "triggerAutoSync: autosync is enabled");
            int networkType = getNetworkType();
            if (networkType == -1) {
                DebugLog.logDebug(TAG, "triggerAutoSync: NO: no network connectivity");
            } else {
                DebugLog.logDebug(TAG, "triggerAutoSync: have network connectivity");
                if (settings.getBoolean("acount_error")) {
                    DebugLog.logWarning(TAG, "triggerAutoSync: NO: account-error flag was set");
                } else {
                    DebugLog.logDebug(TAG, "triggerAutoSync: account error flag not set");
                    // unmeteredNetwork is true for every non-Wi-Fi type, so with sync.wifionly on
                    // a mobile connection returns false while Wi-Fi returns true.
                    boolean unmeteredNetwork = (networkType != ConnectivityManager.TYPE_WIFI);
                    boolean wifiOnly = settings.getBooleanOrInit("sync.wifionly", false);
                    if (wifiOnly && unmeteredNetwork) {
                        DebugLog.logDebug(TAG, "triggerAutoSync: NO: WIFI-only is set, and network isn't WiFi.");
                    } else {
                        DebugLog.logDebug(TAG, "triggerAutoSync: network is " + (unmeteredNetwork ? "NOT " : "") + "WIFI, WIFI-only is " + (wifiOnly ? "ON" : "OFF"));
                        trigger = true;
                    }
                }
            }
        }

        return trigger;
    }

    /**
     * Does nothing once app.rate_done is set. If no app can open the market URI, the flag is set
     * at once and no dialog ever shows; otherwise the first call records the first-launch time.
     */
    public static void checkRateDialog(Context ctx, FragmentManager fm) {
        if ( ! VelratoAppBase.settings.getBoolean("app.rate_done")) {
            String marketUri = "market://details?id=" + ctx.getPackageName();
            Uri u = Uri.parse(marketUri);
            if ( ! IntentUtils.isIntentResolvable(ctx, new Intent(Intent.ACTION_VIEW, u))) {
                VelratoAppBase.settings.setBoolean("app.rate_done", true);
            } else {
                long firstLaunch = VelratoAppBase.settings.getLong("app.first_launch", 0);
                if (firstLaunch == 0) {
                    firstLaunch = System.currentTimeMillis();
                    VelratoAppBase.settings.setLong("app.first_launch", firstLaunch);
                }
                DebugLog.logDebug(TAG, "checkTriggerRateDialog: first launch was " + VelratoAppBase.getRelativeDateTime(firstLaunch));
                // triggered once the configured number of days since first launch has passed
                if (firstLaunch + ((long) VelratoAppBase.instance.getResources().getInteger(IntegerResources.market_rate_remind_days))*86400000
                        < System.currentTimeMillis()) {
                    // The flag is set before showing, so the dialog appears at most once even if
                    // the user dismisses it.
                    VelratoAppBase.settings.setBoolean("app.rate_done", true);
                    RateAppDialogFragment rateDialog = RateAppDialogFragment.newInstance(marketUri);
                    rateDialog.show(fm, "rate");
                }
            }
        }
    }

    public static int getFirstDayOfWeek() {
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    /**
     * Only OPENED and OPENED_TOKEN_UPDATED store the token and its expiry in epoch milliseconds;
     * other states and the exception argument are ignored.
     */
    public static void onFacebookSessionStateChanged(Session session, SessionState state, Exception exception) {
        if (state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED) {
            String accessToken = session.getAccessToken();
            long expires = session.getExpirationDate().getTime();
            sessionStore.setFacebookCredentials(accessToken, expires);
        }
    }
}
