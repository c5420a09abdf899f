/*
 * Loads the equipment cursor for the filter fragment off the main thread by querying the app
 * database for activity equipment.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

class EquipmentCursorLoader extends CursorAsyncLoader {
    final FilterEquipment fragment;

    EquipmentCursorLoader(FilterEquipment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Cursor loadCursor() {
        return Virtuagym.database.getActivityEquipment();
    }

    /**
     * Delegates to loadCursor, so both entry points return the same query result.
     */
    public Object loadInBackground() {
        return this.loadCursor();
    }
}
