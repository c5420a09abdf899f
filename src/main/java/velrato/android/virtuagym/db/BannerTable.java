/*
 * Maps a banner JSON object onto ContentValues for the banner table and builds that table with its
 * indexes. bannerFromJson requires id, image, deleted, timestamp_edit and timestamp_created, adds
 * other fields only when present, and converts the second-based times to milliseconds.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

public abstract class BannerTable {
    /**
     * Accepts null values and then allocates a fresh ContentValues, returning whichever instance
     * it filled. getLong, getString and getInt throw JSONException for a missing required key,
     * which the method passes on to the caller.
     */
    public static ContentValues bannerFromJson(JSONObject json, ContentValues values) throws JSONException {

        if (values == null) {
            values = new ContentValues();
        }

        values.put("id", json.getLong("id"));

        if (json.has("title")) {
            values.put("title", json.optString("title"));
        }

        values.put("image", json.getString("image"));

        if (json.has("link")) {
            values.put("link", json.optString("link"));
        }

        if (json.has("app_link")) {
            values.put("app_link", json.optString("app_link"));
        }

        if (json.has("app_link_data")) {
            values.put("app_link_data", json.optString("app_link_data"));
        }

        if (json.has("valid_from")) {
            // valid_from and valid_till arrive in seconds and are stored in milliseconds, so 60
            // becomes 60000.
            values.put("valid_from", json.getLong("valid_from") * 1000);
        }

        if (json.has("valid_till")) {
            values.put("valid_till", json.getLong("valid_till") * 1000);
        }

        if (json.has("club_id")) {
            values.put("club_id", json.getInt("club_id"));
        }

        if (json.has("target")) {
            values.put("target", json.getInt("target"));
        }

        values.put("deleted", json.getInt("deleted"));
        values.put("modified", json.getLong("timestamp_edit") * 1000);
        values.put("created", json.getLong("timestamp_created") * 1000);

        return values;
    }

    /**
     * The id column is NOT NULL and UNIQUE, and indexLastColumn follows both id and modified.
     */
    static void createTable(SQLiteDatabase db) {
        SqlUtils.tableBuilder(db, "banner")
                .addIdColumn()
                .addConstrainedColumn("id", ColumnType.INTEGER, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE)
                .indexLastColumn()

                .addTextColumn("title")
                .addTextColumn("image")
                .addTextColumn("link")
                .addTextColumn("app_link")
                .addTextColumn("app_link_data")
                .addTextColumn("valid_from")
                .addTextColumn("valid_till")
                .addTextColumn("club_id")
                .addTextColumn("target")
                .addTextColumn("deleted")
                .addTextColumn("modified")
                .indexLastColumn()

                .addTextColumn("created")
                .createTable();

        // A second index, spanning the valid_from and valid_till pair, is added after the table
        // exists.
        SqlUtils.createIndex(db, "banner", new String[]{"valid_from", "valid_till"});
    }
}
