/*
 * Loads the graph values for two metric types in the background, using the tracker's period, edit
 * flag and saved-filter flag as they are at load time.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

class FilteredCursorLoader extends CursorAsyncLoader {
    final ProgressTracker tracker;
    final String[] args;

    FilteredCursorLoader(ProgressTracker tracker, Context context, String[] args) {
        super(context);
        this.tracker = tracker;
        this.args = args;
    }

    @Override
    public Object loadInBackground() {
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        // A null second type is replaced by the literal "dummytype", so the query always receives
        // two type strings.
        Cursor c = Virtuagym.database.listBodymetricsForGraph(
            args[0],
            args[1] != null ? args[1] : "dummytype"
            , tracker.selectedPeriod,
            tracker.canEditMetrics,
            tracker.hasSavedFilter);

        DebugLog.logDebug("ProgressTracker", "loadInBackground: found " + c.getCount() + " values for " + args[0] + "," + args[1]);
        return c;
    }
}
