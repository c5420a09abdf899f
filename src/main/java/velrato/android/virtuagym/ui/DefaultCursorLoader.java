/*
 * Loads the bodymetric definitions cursor in the background; loadInBackground just delegates to
 * loadCursor, which passes the current isProUserActive setting to the query.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

class DefaultCursorLoader extends CursorAsyncLoader {
    final ProgressTracker tracker;

    DefaultCursorLoader(ProgressTracker tracker, Context context) {
        super(context);
        this.tracker = tracker;
    }

    @Override
    public Object loadInBackground() {
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        return Virtuagym.database.listBodymetricDefinitions(VelratoAppBase.settings.isProUserActive());
    }
}
