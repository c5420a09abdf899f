/*
 * Holds the club details that screens display, read from the "club" table, along with has* checks
 * that report which optional texts are present. fillFromJson fills ContentValues for rows in the
 * layout built by ClubTable.createTable, and fromCursor reads a subset of those columns back into
 * the fields. Several JSON keys are renamed on the way in, for example "opening_periods" becomes
 * "hours" and "fb_page" becomes "facebook_page". The mapimg column is read by fromCursor but never
 * written by fillFromJson.
 */
package velrato.android.common.db;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.HexParser;

import fenterix.android.common.util2.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Club {
    public String name;
    public String classesLink;
    public String hours;
    public String hoursNotes;
    public String mapImage;
    public String phone;
    public String formattedAddress;
    public String location;
    public String website;
    public String email;
    public String facebookPage;
    public String clubInfoCoverImage;
    public int portalGroupId;

    public String getName() {
        return name;
    }

    public boolean hasFormattedAddress() {
        return TextHelper.hasText(this.formattedAddress);
    }

    public boolean hasPhone() {
        return TextHelper.hasText(this.phone);
    }

    public boolean hasLocation() {
        return TextHelper.hasText(this.location);
    }

    public boolean hasMapImage() {
        return TextHelper.hasText(this.mapImage);
    }

    public boolean hasWebsite() {
        return TextHelper.hasText(this.website);
    }

    public boolean hasEmail() {
        return TextHelper.hasText(this.email);
    }

    /**
     * Only address, email, phone and location count as contact info; website and Facebook page do
     * not.
     */
    public boolean hasContactInfo() {
        return hasFormattedAddress() || hasEmail() || hasPhone() || hasLocation();
    }

    public boolean hasClassesLink() {
        return TextHelper.hasText(classesLink);
    }

    public boolean hasHours() {
        return TextHelper.hasText(hours);
    }

    public boolean hasHoursNotes() {
        return TextHelper.hasText(hoursNotes);
    }

    public boolean hasFacebookPage() {
        return TextHelper.hasText(facebookPage);
    }

    /**
     * The keys id, url_id, name and domain use strict getters and throw JSONException when absent.
     * The other text keys use optString, which stores "" rather than null for a missing key, so
     * the has* checks see "" for those fields.
     */
    public static void fillFromJson(JSONObject jsonObject, ContentValues fields) throws JSONException {
        fields.put("id", jsonObject.getLong("id"));
        fields.put("url_id", jsonObject.getString("url_id"));
        fields.put("name", jsonObject.getString("name"));
        fields.put("domain", jsonObject.getString("domain"));
        fields.put("description", jsonObject.optString("description"));
        fields.put("logo", jsonObject.optString("logo"));
        fields.put("logobg", jsonObject.optString("background"));
        fields.put("classes_link", jsonObject.optString("classes_link"));
        fields.put("info_link", jsonObject.optString("club_info_link"));
        fields.put("hours", jsonObject.optString("opening_periods"));
        fields.put("hours_notes", jsonObject.optString("opening_notes"));
        fields.put("facebook_page", jsonObject.optString("fb_page"));
        fields.put("pro_link", jsonObject.optString("pro_link"));
        fields.put("website", jsonObject.optString("website"));
        fields.put("email", jsonObject.optString("email"));
        fields.put("club_info_cover_image", jsonObject.optString("club_info_cover_image"));

        // The location is stored as one "lat,lng" text; for example, lat "52.1" and lng "4.3" give
        // "52.1,4.3". It is null when gps_location is missing or not an object. A gps_location
        // object without lat or lng throws.
        final JSONObject jsonGpsLocation = jsonObject.optJSONObject("gps_location");
        if (jsonGpsLocation != null) {
            String lat = jsonGpsLocation.getString("lat");
            String lng = jsonGpsLocation.getString("lng");
            fields.put("location", lat + "," + lng);
        } else {
            fields.putNull("location");
        }

        fields.put("formatted_address", jsonObject.optString("formatted_address"));
        fields.put("street_name", jsonObject.optString("street_name"));
        fields.put("street_nr", jsonObject.optString("street_nr"));
        fields.put("city", jsonObject.optString("city"));
        fields.put("zipcode", jsonObject.optString("zipcode"));
        fields.put("country_code", jsonObject.optString("country_code"));
        fields.put("phone", jsonObject.optString("phone"));

        fields.put("lang", jsonObject.optString("lang"));
        fields.put("android_application_id", jsonObject.optString("android_application_id"));
        fields.put("ios_app_id", jsonObject.optString("ios_app_id"));
        // optInt stores 0 when portal_group_id is absent.
        fields.put("portal_group_id", jsonObject.optInt("portal_group_id"));

        // Color values come as hex strings
        int parsed;
        // A negative parse result counts as no colour, and the key is then omitted from fields. An
        // update made with these values therefore keeps the colour already stored.
        parsed = HexParser.parseHex (jsonObject.optString ("accent_color", null));
        if (parsed >= 0) {
            fields.put("accent_color", parsed);
        }
        parsed = HexParser.parseHex (jsonObject.optString ("color", null));
        if (parsed >= 0) {
            // The JSON keys are renamed into columns here: "color" goes to "colour",
            // "gradient_light" to "gradient_start" and "gradient_dark" to "gradient_end".
            fields.put("colour", parsed);
        }
        parsed = HexParser.parseHex (jsonObject.optString ("gradient_light", null));
        if (parsed >= 0) {
            fields.put("gradient_start", parsed);
        }
        parsed = HexParser.parseHex (jsonObject.optString ("gradient_dark", null));
        if (parsed >= 0) {
            fields.put("gradient_end", parsed);
        }
    }

    /**
     * Reads 13 columns by name, so the query must project every one of them, including mapimg,
     * which fillFromJson never sets.
     */
    public void fromCursor(Cursor cursor) {
        this.name = cursor.getString(cursor.getColumnIndex("name"));
        this.email = cursor.getString(cursor.getColumnIndex("email"));
        this.website = cursor.getString(cursor.getColumnIndex("website"));
        this.hours = cursor.getString(cursor.getColumnIndex("hours"));
        this.hoursNotes = cursor.getString(cursor.getColumnIndex("hours_notes"));
        this.location = cursor.getString(cursor.getColumnIndex("location"));
        this.phone = cursor.getString(cursor.getColumnIndex("phone"));
        this.formattedAddress = cursor.getString(cursor.getColumnIndex("formatted_address"));
        this.classesLink = cursor.getString(cursor.getColumnIndex("classes_link"));
        this.mapImage = cursor.getString(cursor.getColumnIndex("mapimg"));
        this.facebookPage = cursor.getString(cursor.getColumnIndex("facebook_page"));
        this.clubInfoCoverImage = cursor.getString(cursor.getColumnIndex("club_info_cover_image"));
        this.portalGroupId = cursor.getInt(cursor.getColumnIndex("portal_group_id"));
    }
}
