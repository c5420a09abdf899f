/*
 * Defines a kind of body metric both as a row of the "bodymetricdef" table and as an in-memory
 * object. createTable builds the table. fillFromJson and fillFromSource each turn one source
 * record into ContentValues for that table, and fromCursor reads a stored row back into an object.
 * matchesUserUnits and displayUnit then choose which unit label to show by comparing unitType with
 * the user's metric-length setting.
 */
package velrato.android.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.json.JsonTreeBuilder;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyMetricDef {
    public String type;
    public String name;
    public boolean readOnly, proOnly;
    public int unitType;
    public String unitMetric;
    public String unitImperial;
    public float max;
    public float increment;
    /**
     * No method here assigns weight, so objects built by fromCursor always keep the 0 default.
     */
    public float weight = 0.0f;

    public static void createTable(SQLiteDatabase db) {
        // Because "type" is NOT NULL and UNIQUE, a second definition with an existing type fails
        // to insert. The type, name and lastused columns each get an index. The ord and lastused
        // columns are stored but never read back by fromCursor.
        SqlUtils.tableBuilder(db, "bodymetricdef")
                .addIdColumn()
                .addConstrainedColumn("type", ColumnType.TEXT, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE)
                .indexLastColumn()
                .addConstrainedColumn("name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .indexLastColumn()
                .addTypedColumn("read_only", ColumnType.INTEGER)
                .addTypedColumn("pro_only", ColumnType.INTEGER)
                .addTypedColumn("unit_metric", ColumnType.TEXT)
                .addTypedColumn("unit_imperial", ColumnType.TEXT)
                .addTypedColumn("unit_type", ColumnType.INTEGER)
                .addTypedColumn("max", ColumnType.REAL)
                .addTypedColumn("increment", ColumnType.REAL)
                .addTypedColumn("ord", ColumnType.INTEGER)
                .addTypedColumn("lastused", ColumnType.INTEGER)
                .indexLastColumn()
                .createTable();
    }

    /**
     * Strict getters are used for every key except the two unit strings, so a record missing type,
     * name, read_only, pro_only, unit_type, max, increment or order throws JSONException. A
     * missing unit string is left out of fields rather than written as null.
     */
    public static void fillFromJson(JSONObject jsonObject, ContentValues fields) throws JSONException {
        fields.put("type", jsonObject.getString("type"));
        fields.put("name", jsonObject.getString("name"));
        fields.put("read_only", jsonObject.getInt("read_only"));
        fields.put("pro_only", jsonObject.getInt("pro_only"));
        fields.put("unit_type", jsonObject.getInt("unit_type"));

        if (jsonObject.has("unit_metric")) {
            fields.put("unit_metric", jsonObject.getString("unit_metric"));
        }

        if (jsonObject.has("unit_imperial")) {
            fields.put("unit_imperial", jsonObject.getString("unit_imperial"));
        }

        fields.put("max", jsonObject.getDouble("max"));
        fields.put("increment", jsonObject.getDouble("increment"));
        // The JSON key "order" is stored in the column "ord".
        fields.put("ord", jsonObject.getLong("order"));
    }

    /**
     * Unlike fillFromJson, this always puts both unit keys. It passes 500.0 and 1.0 as the
     * defaults for max and increment. How missing string or long keys come back depends on
     * JsonTreeBuilder.
     */
    public static void fillFromSource (JsonTreeBuilder builder, ContentValues args) {
        args.put("type", builder.getString("type"));
        args.put("name", builder.getString("name"));
        args.put("read_only", builder.getLong("read_only"));
        args.put("pro_only", builder.getLong("pro_only"));
        args.put("unit_type", builder.getLong("unit_type"));
        args.put("unit_metric", builder.getString("unit_metric"));
        args.put("unit_imperial", builder.getString("unit_imperial"));
        args.put("max", builder.getDouble("max", 500.0));
        args.put("increment", builder.getDouble("increment", 1.0));
        args.put("ord", builder.getLong("order"));
    }

    public static BodyMetricDef fromCursor(Cursor cursor) {
        BodyMetricDef bodyMetricDef = new BodyMetricDef();
        // getColumnIndexOrThrow throws IllegalArgumentException for any column absent from the
        // query, so the cursor must include all nine columns read here.
        bodyMetricDef.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        bodyMetricDef.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        // A flag is true only when the stored integer is exactly 1; 0 or any other value gives
        // false.
        bodyMetricDef.readOnly = (cursor.getInt(cursor.getColumnIndexOrThrow("read_only")) == 1);
        bodyMetricDef.proOnly = (cursor.getInt(cursor.getColumnIndexOrThrow("pro_only")) == 1);
        bodyMetricDef.unitType = cursor.getInt(cursor.getColumnIndexOrThrow("unit_type"));
        bodyMetricDef.unitMetric = cursor.getString(cursor.getColumnIndexOrThrow("unit_metric"));
        bodyMetricDef.unitImperial = cursor.getString(cursor.getColumnIndexOrThrow("unit_imperial"));
        bodyMetricDef.max = cursor.getFloat(cursor.getColumnIndexOrThrow("max"));
        bodyMetricDef.increment = cursor.getFloat(cursor.getColumnIndexOrThrow("increment"));

        return bodyMetricDef;
    }

    /**
     * A unitType of 2 matches only for a metric-length user, and 1 only for a non-metric user. Any
     * other value, such as 0, matches every user.
     */
    public boolean matchesUserUnits() {
        boolean matches = true;

        if (this.unitType == 2) {
            matches = VelratoAppBase.settings.usesMetricLength();
        } else if (this.unitType == 1) {
            matches = !VelratoAppBase.settings.usesMetricLength();
        }

        return matches;
    }

    public String displayUnit() {
        String unit = "";

        // Example: with unitType 1 and a metric user, matches is false, so the imperial label is
        // used. A match with a null unitMetric also falls back to the imperial label. If the
        // chosen label is null, the result is "".
        if (matchesUserUnits() && this.unitMetric != null) {
            unit = this.unitMetric;
        } else if (this.unitImperial != null) {
            unit = this.unitImperial;
        }

        return unit;
    }
}
