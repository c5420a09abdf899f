/*
 * Holds one stored metric value read from a cursor row. The constructor copies seven columns by
 * name.
 */
package velrato.android.common.db;

import android.database.Cursor;

public class MetricValue {
    public long id;
    public long metricId;
    public long timestamp;
    public String type;
    public float value;
    public String unit;
    public long modified;

    /**
     * selected is not read from the cursor and starts false.
     */
    public boolean selected;

    public MetricValue(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndex("_id"));
        this.metricId = cursor.getLong(cursor.getColumnIndex("metricid"));
        this.type = cursor.getString(cursor.getColumnIndex("type"));
        this.value = cursor.getFloat(cursor.getColumnIndex("value"));
        this.unit = cursor.getString(cursor.getColumnIndex("unit"));
        this.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        this.modified = cursor.getLong(cursor.getColumnIndex("modified"));
    }
}
