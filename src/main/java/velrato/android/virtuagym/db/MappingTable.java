/*
 * Maps external ids, optionally scoped by mapping type and manufacturer, to private ids. It
 * creates the mapping table, fills ContentValues from a JSON mapping, and reads rows back one at a
 * time into instances of this class.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

public class MappingTable {
    public static void createTable(SQLiteDatabase db) {
        SqlUtils.tableBuilder(db, "mapping")
                .addIdColumn()
                .addTypedColumn("mapping_type", ColumnType.TEXT)
                .addTypedColumn("manufacturer", ColumnType.TEXT)
                .addConstrainedColumn("external_id", ColumnType.TEXT, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE)
                .addConstrainedColumn("private_id", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addIndex("mapping_type", "manufacturer", "external_id")
                .createTable();
    }

    /**
     * optString returns an empty string for a missing key, so external_id and private_id are
     * always put and never null. private_id is copied from the JSON id as a string even though the
     * column is declared INTEGER.
     */
    public static void populateFromJson(JSONObject mapping, ContentValues values) {
        if(mapping.has("mapping_type")) {
            values.put("mapping_type", mapping.optString("mapping_type"));
        }

        if(mapping.has("manufacturer")) {
            values.put("manufacturer", mapping.optString("manufacturer"));
        }

        values.put("external_id", mapping.optString("external_id"));
        values.put("private_id", mapping.optString("id"));
    }

    public String mappingType;
    public String manufacturer;
    public String externalId;
    public String privateId;

    /**
     * Advances the cursor itself before reading, so each call consumes one row; repeated calls
     * walk the result set and null signals that no rows remain.
     */
    public static MappingTable fromCursor(Cursor cursor) {
        if(!cursor.moveToNext()) {
            return null;
        }

        MappingTable mapping = new MappingTable();
        mapping.mappingType = cursor.getString(cursor.getColumnIndex("mapping_type"));
        mapping.manufacturer = cursor.getString(cursor.getColumnIndex("manufacturer"));
        mapping.externalId = cursor.getString(cursor.getColumnIndex("external_id"));
        mapping.privateId = cursor.getString(cursor.getColumnIndex("private_id"));

        return mapping;
    }

    /**
     * Private, so instances are created only through fromCursor.
     */
    private MappingTable() {

    }
}
