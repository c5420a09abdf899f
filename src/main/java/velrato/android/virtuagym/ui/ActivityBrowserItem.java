package velrato.android.virtuagym.ui;

import android.database.Cursor;

/**
 * Class to hold information about an activity definition
 */
class ActivityBrowserItem {

    final ActivityBrowserAdapter adapter;

    public long activityDefId;
    public String thumbnail;
    public String primaryMuscle;
    public String name;
    public int activityType;
    private int pro;

    /**
     * Reads the cursor's current row once at construction. Later cursor moves don't change this
     * item.
     */
    public ActivityBrowserItem(ActivityBrowserAdapter adapter, Cursor c) {
        this.adapter = adapter;

        bind(c);
    }

    /**
     * Populate the fields of this object based on the info from the cursor
     *
     * @param c Cursor to read activity definition info from
     */
    private void bind(Cursor c) {
        activityDefId = readLong(c, "actdefid");
        thumbnail = readString(c, "thumbnail");
        primaryMuscle = readString(c, "musc_prim");
        name = readString(c, "name");
        activityType = readInt(c, "activitytype");
        pro = readInt(c, "pro");
    }

    /**
     * Check if this is a pro activity
     *
     * @return true if this activity requires a Pro account
     */
    public boolean isPro() {
        // Only the exact value 1 counts as pro; any other stored number, such as 2, does not.
        return pro == 1;
    }

    /**
     * Abstraction to read long fields from the Cursor
     *
     * @param c     Cursor to read info from
     * @param field Name of field to read
     * @return Long value of field
     */
    private long readLong(Cursor c, String field) {
        // getColumnIndex returns -1 for a missing column, and reading index -1 fails. The query
        // must therefore select every column that bind reads.
        return c.getLong(c.getColumnIndex(field));
    }

    /**
     * Abstraction to read string fields from the Cursor
     *
     * @param c     Cursor to read info from
     * @param field Name of field to read
     * @return String value of field
     */
    private String readString(Cursor c, String field) {
        return c.getString(c.getColumnIndex(field));
    }

    /**
     * Abstraction to read int fields from the Cursor
     *
     * @param c     Cursor to read info from
     * @param field Name of field to read
     * @return Integer value of field
     */
    private int readInt(Cursor c, String field) {
        return c.getInt(c.getColumnIndex(field));
    }

}
