package velrato.android.common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.Session;

import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import fenterix.android.common.util.JsonUtils;
import fenterix.android.common.util2.ByteStrings;
import fenterix.android.common.util2.CipherUtils;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Typed access to profile and user-setting preferences. Strings written through the encrypted
 * setters are encrypted with the key given at construction when that key is non-null.
 */
public class ProfilePreferences {
    /**
     * Static switch that must be true before the stored "dev.usetest" flag has any effect in
     * isDevTestMode.
     */
    public static boolean devMode = false;

    private final SharedPreferences preferences;
    private final String encryptionKey;

    /**
     * Removes every key beginning with prefix through one editor; an empty prefix matches every
     * key. Removals take effect only at the single apply(), so they do not disturb the key set
     * being iterated.
     */
    public static void removePrefsStartingWith(SharedPreferences settings, String prefix) {
        Set<String> sharedPrefKeys = settings.getAll().keySet();
        SharedPreferences.Editor editor = settings.edit();
        for (String key : sharedPrefKeys) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }

        editor.apply();
    }

    /**
     * encryptKey may be null, in which case the encrypted getters and setters read and write plain
     * text.
     */
    public ProfilePreferences(SharedPreferences prefs, String encryptKey) {
        preferences = prefs;
        encryptionKey = encryptKey;
    }

    /**
     * Determine whether the user is currently a Pro user or not.
     *
     * @return True if the user is authenticated, flagged as Pro and the profile is recent, false otherwise
     */
    public boolean isProUserActive() {
        // All three conditions must hold. isAuthenticated may persist a default "profile.authtype"
        // as a side effect.
        return isAuthenticated() && getBoolean("profile.prouser") && isProfileRecent();
    }

    /**
     * "Recent" is defined here as "less than 30 days ago".
     */
    private boolean isProfileRecent() {
        long lastUpdate = preferences.getLong("profile.lastupdate", 0);
        // 2592000000 ms = 30 × 24 × 3600 × 1000. A missing timestamp reads as 0, so a profile
        // never saved from JSON is never recent; a timestamp in the future gives a negative
        // difference and counts as recent.
        return System.currentTimeMillis() - lastUpdate < 2592000000L;
    }

    /**
     * Clear, effectively turns to null, the preference defining the locale override. See {@link #getOverrideLocale()} for the gain of such an action.
     */
    public void clearOverrideLocale() {
        preferences.edit().remove("profile.override_locale").apply();
    }

    /**
     * This will clear all preferences related to the user profile and all user settings, and close the active Facebook session.
     */
    public void logout() {
        // Removal is by key prefix, so "profile.email", "profile.password" and "profile.authtype"
        // go too and isAuthenticated reports false afterwards. "credentials.timestamp" matches
        // neither prefix and survives.
        clearPrefixGroup("profile.");
        clearPrefixGroup("usersettings.");

        Session session = Session.getActiveSession();
        // The Facebook session is closed only when one is active.
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
    }

    public String getAuthType() {
        String authType;
        // A missing type is persisted as "authtype.none" on first read. If this runs before
        // isAuthenticated, the type is already stored, so isAuthenticated no longer derives
        // "authtype.basicauth" from stored credentials.
        if (preferences.contains("profile.authtype")) {
            authType = preferences.getString("profile.authtype", "authtype.none");
        } else {
            authType = "authtype.none";
            preferences.edit().putString("profile.authtype", authType).apply();
        }

        return authType;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * When the key is absent, defaultValue is stored, so the first call fixes the persisted value
     * and later calls ignore defaultValue.
     */
    public boolean getBooleanOrInit(String key, boolean defaultValue) {
        boolean retValue = defaultValue;
        if (!preferences.contains(key)) {
            DebugLog.logVerbose("VelratoPrefs", "getBool: pref " + key + " is NOT set, setting to " + retValue);
            preferences.edit().putBoolean(key, retValue).apply();
        } else {
            retValue = preferences.getBoolean(key, false);
            DebugLog.logVerbose("VelratoPrefs", "getBool: pref " + key + " is set to " + retValue);
        }

        return retValue;
    }

    public String getEmail() {
        return getEncryptedString("profile.email");
    }

    public String getPassword() {
        return getEncryptedString("profile.password");
    }

    /**
     * Retrieve an encrypted string from the preferences. If it could not be decrypted, the legacy decryption is tried and, on success, the value is
     * re-encrypted and stored. If that fails too, the value is assumed to be plaintext and returned as stored.
     */
    public String getEncryptedString(String key) {
        String value = preferences.getString(key, null);
        // A null key or a missing value returns the stored value untouched, which is null when
        // absent.
        if ((value != null) && (encryptionKey != null)) {
            try {
                value = new String(CipherUtils.decryptPbe(encryptionKey, ByteStrings.toBytes(value)));
            } catch (Exception e1) {
                try {
                    // A value that decrypts only with AES is rewritten through setEncryptedString,
                    // so later reads take the PBE path.
                    String newValue = new String(CipherUtils.decryptAes(encryptionKey, ByteStrings.toBytes(value)));
                    setEncryptedString(key, newValue);
                    return newValue;
                } catch (GeneralSecurityException e2) {
                    DebugLog.logErrorWithThrowable("VelratoPrefs", "getEncryptedString: error decrypting value, assume non-encrypted", e1);
                }
            }
        }

        return value;
    }

    public float getFloat(String key) {
        // NaN marks an absent value; callers must test with Float.isNaN, because NaN never equals
        // itself.
        return preferences.getFloat(key, Float.NaN);
    }

    /**
     * When the key is absent, defaultValue is stored; later calls ignore defaultValue.
     */
    public int getIntOrInit(String key, int defaultValue) {
        int retValue = defaultValue;
        if (!preferences.contains(key)) {
            preferences.edit().putInt(key, retValue).apply();
        } else {
            retValue = preferences.getInt(key, 0);
        }
        return retValue;
    }

    /**
     * The locale that overrides the one chosen by the app, if any.
     *
     * @return null if the locale is not overridden, otherwise the defined override locale.
     */
    public String getOverrideLocale() {
        return preferences.getString("profile.override_locale", null);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String[] getCustomMenu() {
        String menu = preferences.getString("profile.custommenu", null);
        // The menu is stored comma-joined by setCustomMenu, e.g. "a,b" gives {"a","b"}. Items
        // containing commas split apart, and a stored empty string gives one empty item.
        return (menu != null) ? menu.split(",") : null;
    }

    /**
     * The club ID of the primary club.
     * If the user does not have one, the function returns 0.
     */
    public long getPrimaryClub() {
        // Returns 0 when absent. saveProfileFromJson stores -1 when the first club id is not
        // numeric.
        return preferences.getLong("profile.primary_club", 0);
    }

    /**
     * The club ID that the user has selected in the club picker.
     * If there is none yet, the function return the user's primary club ID.
     * If he does not have one, it returns 0.
     */
    public long getSelectedClubId() {
        // Falls back to the primary club, and then to 0.
        return preferences.getLong("profile.selected_club_id", preferences.getLong("profile.primary_club", 0));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A convenience method for {@link #getString(String, String)} for when the default is expected to be null.
     *
     * @return the value for key or null if it does not exist.
     */
    public String getOptionalString(String key) {
        return getString(key, null);
    }

    public int getUserId() {
        return preferences.getInt("profile.userid", 0);
    }

    public Calendar getBirthdate() {
        // Reads through VelratoAppBase.settings rather than this instance. The format is
        // day-month-year: "15-03-1990" gives 15 March 1990, stored as MONTH 2 because Calendar
        // months start at 0. An empty value gives 1 January 1980. Time-of-day fields keep the
        // current time.
        String birthdate = VelratoAppBase.settings.getString("profile.birthdate", "");
        String toks[] = birthdate.split("-");
        Calendar cal = Calendar.getInstance();

        if (birthdate.equals("") || birthdate.equals("-")) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, 0);
            cal.set(Calendar.YEAR, 1980);
        } else {
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(toks[0]));
            cal.set(Calendar.MONTH, Integer.parseInt(toks[1]) - 1);
            cal.set(Calendar.YEAR, Integer.parseInt(toks[2]));
        }

        return cal;
    }

    /**
     * The weight of the user, normalized in kilograms.
     */
    public float getWeight() {
        // 0 means unset and yields 75 kg. Otherwise the stored number is taken as pounds whenever
        // the weight unit is not metric.
        float weight = preferences.getFloat("profile.weight", 0);

        if (weight == 0) {
            weight = 75f;
        } else {
            if (!usesMetricWeight()) {
                weight = UnitConverter.lbToKg(weight);
            }
        }

        return weight;
    }

    public boolean hasClassesLink() {
        // This key has no "profile." prefix, so logout does not clear it.
        return preferences.contains("primary_club.classes_link");
    }

    public boolean hasPrimaryClub() {
        // Checks presence only; the stored value may still be -1.
        return preferences.contains("profile.primary_club");
    }

    /**
     * The app-wide authentication verification method.
     *
     * @return true if authenticated, false if not.
     */
    public boolean isAuthenticated() {
        // When no authentication type is stored yet, derive it from the stored credentials
        if (!preferences.contains("profile.authtype")) {
            // Stored email and password both present mean basic auth. The derived type is
            // persisted, so the derivation runs at most once per stored type.
            String defaultAuthType = (preferences.contains("profile.email") && preferences.contains("profile.password")) ? "authtype.basicauth" : "authtype.none";

            preferences.edit().putString("profile.authtype", defaultAuthType).apply();
        }

        String authType = preferences.getString("profile.authtype", "authtype.none");

        // Any stored type other than "authtype.none", including unknown strings, counts as
        // authenticated.
        return !"authtype.none".equals(authType);
    }

    public boolean isNotFemale() {
        String gender = VelratoAppBase.settings.getOptionalString("profile.gender");
        // Only "f" or "F" counts as female; unset and the "-" default from saveProfileFromJson
        // both count as not female.
        return gender == null || !("f".equals(gender) || "F".equals(gender));
    }

    /**
     * Check whether this preference is contained within the cache or not.
     */
    public boolean hasKey(String key) {
        return preferences.contains(key);
    }


    /**
     * Verifies that the cache contains a specific preference and it is not blank.
     *
     * @return true if the cache contains a non-blank preference, false otherwise.
     */
    public boolean hasNonEmptyPref(String key) {
        // Whitespace-only strings count as empty. A key holding a non-string value makes getString
        // throw ClassCastException.
        return hasKey(key) && StringUtils.isNotBlank(preferences.getString(key, null));
    }

    public void removePref(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Clear a group of preferences. A group is defined by the prefix of the key.
     */
    public void clearPrefixGroup(String prefix) {
        removePrefsStartingWith(preferences, prefix);
    }

    public void setEmail(String email) {
        setEncryptedString("profile.email", email);
        // Setting the email or the password stamps "credentials.timestamp", in a separate apply
        // from the value itself.
        preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setEncryptedString(String key, String value) {
        try {
            if (encryptionKey != null) {
                value = ByteStrings.toText(CipherUtils.encryptPbe(encryptionKey, value));
            }
        } catch (Exception e) {
            // On encryption failure the plain value is stored. getEncryptedString then returns it
            // unchanged once both decryptions fail.
            DebugLog.logWarningWithThrowable("VelratoPrefs", "setEncryptedString: error encrypting value, falling back to plaintext", e);
        }

        preferences.edit().putString(key, value).apply();
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setOverrideLocale(String overrideLocale) {
        preferences.edit().putString("profile.override_locale", overrideLocale).apply();
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setCustomMenu(String[] menu) {
        // A null menu removes the key, so getCustomMenu returns null; an empty array stores "".
        if (menu == null) {
            preferences.edit().remove("profile.custommenu").apply();
        } else {
            String menuString = "";
            for (String item : menu) {
                if (menuString.length() > 0) {
                    menuString += ",";
                }
                menuString += item;
            }

            preferences.edit().putString("profile.custommenu", menuString).apply();
        }
    }

    public void setPassword(String password) {
        setEncryptedString("profile.password", password);
        preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A convenience method to transfer all information given in a JSON representation of a user's profile to the user preferences.
     */
    public void saveProfileFromJson(JSONObject json) {
        // Every change goes through this one editor and becomes visible together at the final
        // apply().
        final SharedPreferences.Editor editor = preferences.edit();

        // Any non-zero "pro" value counts as Pro.
        editor.putBoolean("profile.prouser", JsonUtils.optInt(json, "pro", 0) != 0);

        editor.putInt("profile.userid", JsonUtils.optInt(json, "id", 0));
        editor.putString("profile.fullname", JsonUtils.optString(json, "name", "-"));
        editor.putString("profile.firstname", JsonUtils.optString(json, "firstname", "-"));
        editor.putString("profile.lastname", JsonUtils.optString(json, "lastname", "-"));
        editor.putString("profile.username", JsonUtils.optString(json, "username", "-"));
        // Local receipt time, which isProfileRecent compares against.
        editor.putLong("profile.lastupdate", System.currentTimeMillis());
        editor.putLong("profile.lastmodified", JsonUtils.optLong(json, "timestamp_edit", System.currentTimeMillis() / 1000) * 1000);

        // A missing unit counts as metric; any value other than "cm" or "kg" counts as imperial.
        editor.putBoolean("profile.length_uses_metric", "cm".equals(JsonUtils.optString(json, "length_unit", "cm")));
        editor.putBoolean("profile.weight_uses_metric", "kg".equals(JsonUtils.optString(json, "weight_unit", "kg")));

		/* profile settings */
        editor.putBoolean("profile.activated", JsonUtils.optInt(json, "activated", 0) == 1);
        editor.putString("profile.language", JsonUtils.optString(json, "language", "en"));

		/* user information */
        editor.putString("profile.gender", JsonUtils.optString(json, "gender", "-"));
        editor.putFloat("profile.length", JsonUtils.optFloat(json, "length", 0));
        editor.putFloat("profile.weight", JsonUtils.optFloat(json, "weight", 0));
        editor.putString("profile.birthdate", JsonUtils.optString(json, "birthday", "-"));

		/* total minutes, kilometers and calories spent exercising */
        editor.putLong("profile.total_min", JsonUtils.optLong(json, "total_min", 0));
        editor.putLong("profile.total_km", JsonUtils.optLong(json, "total_km", 0));
        editor.putLong("profile.total_kcal", JsonUtils.optLong(json, "total_kcal", 0));
        editor.putLong("profile.fitnesspoints", JsonUtils.optLong(json, "fitness_points", 0));

		/* user location */
        editor.remove("profile.city"); // it may or may not be sent, so if it is not - make sure to delete the older value
        if (json.has("city")) {
            editor.putString("profile.city", json.optString("city"));
        }

        editor.remove("profile.country"); // handle non-sending
        if (json.has("country")) {
            editor.putString("profile.country", json.optString("country"));
        }

        editor.remove("profile.timezone"); // handle non-sending
        if (json.has("timezone")) {
            editor.putString("profile.timezone", json.optString("timezone"));
        }

		/*
         * If the server sends selected bodymetrics, store them in the preferences.
		 */
        if (json.has("selected_bodymetrics")) {
            // Unlike the location fields, selected metrics keep their old value when the key is
            // absent from the response.
            editor.putStringSet("profile.selected_metrics", jsonArrayToSet(json.optJSONArray("selected_bodymetrics")));
        }

        /* primary club id */
        editor.remove("profile.primary_club");
        editor.remove("profile.clubs");
        final JSONArray clubIdArr = json.optJSONArray("club_ids");
        if (clubIdArr != null && clubIdArr.length() > 0) {
            // The first id becomes the primary club, or -1 if it is not numeric.
            editor.putLong("profile.primary_club", clubIdArr.optLong(0, -1));
            editor.putString("profile.clubs", jsonArrayToPipeString(clubIdArr));
        }
        /* club admin club ids */
        editor.remove("profile.admin_clubs");
        final JSONArray adminClubIdArr = json.optJSONArray("admin_club_ids");
        if (adminClubIdArr != null && adminClubIdArr.length() > 0) {
            editor.putString("profile.admin_clubs", jsonArrayToPipeString(adminClubIdArr));
        }
        /* club coach club ids */
        editor.remove("profile.coach_clubs");
        final JSONArray coachClubIdArr = json.optJSONArray("coach_club_ids");
        if (coachClubIdArr != null && coachClubIdArr.length() > 0) {
            editor.putString("profile.coach_clubs", jsonArrayToPipeString(coachClubIdArr));
        }
        /* club employee club ids */
        editor.remove("profile.employee_clubs");
        final JSONArray employeeClubIdArr = json.optJSONArray("employee_club_ids");
        if (employeeClubIdArr != null && employeeClubIdArr.length() > 0) {
            editor.putString("profile.employee_clubs", jsonArrayToPipeString(employeeClubIdArr));
        }

        editor.remove("profile.avatar");
        final String avatarUrl = JsonUtils.optString(json, "user_avatar");
        // The isEmpty check also covers null; the trimmed-length check rejects whitespace-only
        // URLs.
        if (!TextUtils.isEmpty(avatarUrl) && TextUtils.getTrimmedLength(avatarUrl) > 0) {
            editor.putString("profile.avatar", avatarUrl);
        }

        editor.remove("profile.coverimg");
        final String coverPhotoUrl = JsonUtils.optString(json, "cover_photo");
        if (!TextUtils.isEmpty(coverPhotoUrl) && TextUtils.getTrimmedLength(coverPhotoUrl) > 0) {
            editor.putString("profile.coverimg", coverPhotoUrl);
        }

        editor.apply();
    }

    private Set<String> jsonArrayToSet(JSONArray array) {
        // Duplicate entries collapse and array order is lost.
        Set<String> comp = new HashSet<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            comp.add(array.optString(i));
        }

        return comp;
    }

    private String[] setToStringArray(Set<String> set) {
        String[] interStringArray = new String[set.size()];

        return set.toArray(interStringArray);
    }

    /**
     * [12, 34] gives "|12|34|". Because every id is enclosed, searching for "|12|" matches only
     * the whole id 12 and never 112. Non-numeric entries become 0.
     */
    private String jsonArrayToPipeString(JSONArray array) {
        StringBuffer sb = new StringBuffer();
        // every id is enclosed in pipes, the first one included
        sb.append('|');
        for (int i = 0; i < array.length(); i++) {
            sb.append(array.optInt(i, 0)).append('|');
        }
        return sb.toString();
    }

    public void setLengthUsesMetric(boolean lengthUsesMetric) {
        // A unit change also bumps "profile.lastmodified", which toApiParams sends as the edit
        // time.
        preferences.edit().putBoolean("profile.length_uses_metric", lengthUsesMetric).putLong("profile.lastmodified", System.currentTimeMillis()).apply();
    }

    public void setWeightUsesMetric(boolean weightUsesMetric) {
        preferences.edit().putBoolean("profile.weight_uses_metric", weightUsesMetric).putLong("profile.lastmodified", System.currentTimeMillis()).apply();
    }

    public boolean isDevTestMode() {
        // Both the static devMode switch and the stored flag must be true.
        return devMode && preferences.getBoolean("dev.usetest", false);
    }

    public void setDevTestMode(boolean flag) {
        preferences.edit().putBoolean("dev.usetest", flag).apply();
    }

    public boolean usesMetricLength() {
        return preferences.getBoolean("profile.length_uses_metric", true);
    }

    public boolean usesMetricWeight() {
        return preferences.getBoolean("profile.weight_uses_metric", true);
    }

    public Set<String> getSelectedMetrics() {
        // A fresh empty set is returned when absent. Per the Android contract, a set returned by
        // getStringSet must not be modified.
        return preferences.getStringSet("profile.selected_metrics", new HashSet<String>(5));
    }

    public String[] getSelectedMetricsArray() {
        return setToStringArray(preferences.getStringSet("profile.selected_metrics", new HashSet<String>(5)));
    }

    public void setSelectedMetrics(Set<String> selectedMetrics) {
        // Also bumps "profile.lastmodified".
        preferences.edit().putStringSet("profile.selected_metrics", selectedMetrics).putLong("profile.lastmodified", System.currentTimeMillis()).apply();
    }

    public String toApiParams() {
        // Defaults: gender "m", birthday "", edit time 0. Selected metrics are read through
        // VelratoAppBase.settings, not this instance.
        return JsonUtils.newObject().put("timestamp_edit", (preferences.getLong("profile.lastmodified", 0)) / 1000).put("length_unit", usesMetricLength() ? "cm" : "inch")
                .put("weight_unit", usesMetricWeight() ? "kg" : "lbs").put("gender", preferences.getString("profile.gender", "m")).put("birthday", preferences.getString("profile.birthdate", ""))
                .put("selected_bodymetrics", VelratoAppBase.settings.getSelectedMetricsArray()).build();
    }

    public Set<String> getDisabledEquipment() {
        // Has the "usersettings." prefix, so logout clears it.
        return preferences.getStringSet("usersettings.workout_filter_disabled_equipment", new HashSet<String>(0));
    }

    public void setDisabledEquipment(Set<String> equipment) {
        preferences.edit().putStringSet("usersettings.workout_filter_disabled_equipment", equipment).apply();
    }

}
