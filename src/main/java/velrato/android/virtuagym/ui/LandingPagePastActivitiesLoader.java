/*
 * Loads the most popular activities from the local database for the landing page, using the
 * current time as the query argument.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

class LandingPagePastActivitiesLoader extends CursorAsyncLoader {

    final LandingPage page;

    LandingPagePastActivitiesLoader(LandingPage landingPage, Context context) {
        super(context);
        this.page = landingPage;
    }

    @Override
    public Object loadInBackground() {
        // Delegates to loadCursor, so both entry points return the same cursor query.
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        // The current time is read on each load, so every reload queries with a fresh timestamp.
        return Virtuagym.database.listMostPopularActivities(System.currentTimeMillis());
    }
}
