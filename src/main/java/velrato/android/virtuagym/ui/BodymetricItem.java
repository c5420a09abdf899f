/*
 * One list row built from the current cursor row, reading columns 1 to 4; enabled is true only
 * when column 3 equals 1.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;

class BodymetricItem {
    public String title;
    public String subtitle;
    public boolean enabled;
    public int sortOrder;
    final ProgressTracker.BodymetricListAdapter adapter;

    public BodymetricItem(ProgressTracker.BodymetricListAdapter adapter, Cursor c) {
        this.adapter = adapter;
        title = c.getString(1);
        subtitle = c.getString(2);
        enabled = c.getInt(3) == 1;
        sortOrder = c.getInt(4);
    }
}
