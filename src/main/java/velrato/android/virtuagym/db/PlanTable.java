/*
 * Builds the plan table and fills ContentValues for it from either a JSONObject or a content
 * bundle. Both paths key the row by planid, convert timestamp_edit from seconds to milliseconds,
 * default is_custom to 0 and is_public to 1, and set clubid only when club_id is present.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.json.AbstractContentHandler;
import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

public abstract class PlanTable {

    /**
     * id, name and timestamp_edit are read with throwing getters, so a missing one raises
     * JSONException; every other field falls back to a default.
     */
    public static void populateFromJson(JSONObject json, ContentValues values) throws JSONException {
        values.put("planid", json.getLong("id"));
        values.put("name", json.getString("name"));

        // Seconds to milliseconds: 1500 becomes 1500000.
        values.put("modified", 1000 * json.getLong("timestamp_edit"));
        values.put("ord", json.optLong("order", 0));
        // optString yields an empty string for an absent key, so thumbnail and descr are never
        // null here, which keeps descr within its NOT NULL constraint.
        values.put("thumbnail", json.optString("thumb"));
        values.put("descr", json.optString("description"));
        values.put("difficulty", json.optInt("difficulty", 0));
        values.put("duration", json.optLong("duration", 0));
        values.put("goal", json.optInt("goal", 0));
        // repeat and perweek default to 1 rather than 0, so a plan without those keys counts as
        // one repeat and one day per week.
        values.put("repeat", json.optInt("repeat_nr", 1));
        values.put("pro", json.optInt("pro", 0));
        values.put("registered", json.optInt("reg_only", 0));
        values.put("perweek", json.optInt("days_per_week", 1));

        // equipment is put only when present, so an existing equipment entry in values survives
        // when the key is missing.
        if(json.has("equipment")) {
            values.put("equipment", json.optString("equipment"));
        }

        values.put("is_custom", json.optInt("is_custom", 0));
        values.put("is_public", json.optInt("is_public", 1));

        if(json.has("club_id")) {
            values.put("clubid", json.optInt("club_id"));
        }

    }

    /**
     * Reads the same keys as populateFromJson from a bundle; only is_custom and is_public pass an
     * explicit default here, and clubid is the only field guarded by a presence check.
     */
    public static void populateFromBundle(AbstractContentHandler bundle, ContentValues values) {
        values.put("planid", bundle.getLong("id"));
        values.put("name", bundle.getString("name"));

        // Same seconds-to-milliseconds scaling as the JSON path.
        values.put("modified", 1000 * bundle.getLong("timestamp_edit"));
        values.put("ord", bundle.getLong("order"));
        values.put("thumbnail", bundle.getString("thumb"));
        values.put("descr", bundle.getString("description"));
        values.put("difficulty", bundle.getLong("difficulty"));
        values.put("duration", bundle.getLong("duration"));
        values.put("goal", bundle.getLong("goal"));
        values.put("equipment", bundle.getString("equipment"));
        values.put("repeat", bundle.getLong("repeat_nr"));
        values.put("pro", bundle.getLong("pro"));
        values.put("registered", bundle.getLong("reg_only"));
        values.put("perweek", bundle.getLong("days_per_week"));

        values.put("equipment", bundle.getString("equipment"));

        values.put("is_custom", bundle.getLong("is_custom", 0));
        values.put("is_public", bundle.getLong("is_public", 1));

        if(bundle.containsKey("club_id")) {
            values.put("clubid", bundle.getLong("club_id"));
        }
    }

    /**
     * planid is NOT NULL and UNIQUE, as are the constraints on name, difficulty, descr, repeat,
     * pro and perweek, all of which populateFromJson always fills. timestamp, deleted and lastused
     * are written by neither populate method. indexLastColumn follows planid, timestamp, modified,
     * lastused, clubid and name.
     */
    static void createTable(SQLiteDatabase db) {
        SqlUtils.tableBuilder(db, "plan")
                .addIdColumn()
                .addConstrainedColumn("planid", ColumnType.INTEGER, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE).indexLastColumn()
                .addTypedColumn("timestamp", ColumnType.INTEGER).indexLastColumn()
                .addTypedColumn("modified", ColumnType.INTEGER).indexLastColumn()
                .addTypedColumn("deleted", ColumnType.INTEGER).addTypedColumn("lastused", ColumnType.INTEGER).indexLastColumn()
                .addTypedColumn("ord", ColumnType.INTEGER).addTypedColumn("clubid", ColumnType.INTEGER).indexLastColumn()
                .addConstrainedColumn("name", ColumnType.TEXT, ColumnConstraint.NOTNULL).indexLastColumn()
                .addTypedColumn("thumbnail", ColumnType.TEXT)
                .addTypedColumn("goal", ColumnType.INTEGER)
                .addTypedColumn("duration", ColumnType.INTEGER)
                .addConstrainedColumn("difficulty", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("descr", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("repeat", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addConstrainedColumn("pro", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addTypedColumn("registered", ColumnType.INTEGER)
                .addConstrainedColumn("perweek", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addTypedColumn("is_custom", ColumnType.INTEGER)
                .addTypedColumn("is_public", ColumnType.INTEGER)
                .addTypedColumn("equipment", ColumnType.TEXT)
                .createTable();
    }

}
