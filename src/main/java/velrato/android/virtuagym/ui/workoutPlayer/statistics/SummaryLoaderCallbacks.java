/*
 * SummaryLoader, a nested CursorAsyncLoader, queries the activity definition's summary from the
 * app database. onLoadFinished copies the activity type and the weights flag from the first row
 * into the fragment. It then calls the fragment's filter, graph and list setup, in that order.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

/**
 * Reads the activity's type and whether it uses weights, then sets up the filter, graph and list
 * for that type.
 */
class SummaryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final ActivityStatistics fragment;

    SummaryLoaderCallbacks(ActivityStatistics fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Loader<Cursor> onCreateLoader(int id, final Bundle args) {
        // args must not be null; a missing id key reads as 0.
        return new SummaryLoader(fragment.getActivity(), args.getInt("extra_activity_definition_id"));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor leaves the fragment untouched and runs none of the setup.
        if (cursor != null && cursor.moveToFirst()) {
            // Both fields are set before the setup calls, so those calls see this definition's
            // values.
            fragment.activityType = cursor.getInt(cursor.getColumnIndex("activitytype"));
            fragment.usesWeights = cursor.getInt(cursor.getColumnIndex("usesweights"));
            fragment.setupFilterSpinner();
            fragment.setupGraphList();
            fragment.setupList();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * A static nested class holds no reference to the callbacks or the fragment, only the context
     * and the id.
     */
    static class SummaryLoader extends CursorAsyncLoader {
        private final int activityDefinitionId;

        SummaryLoader(Context context, int activityDefinitionId) {
            super(context);
            this.activityDefinitionId = activityDefinitionId;
        }

        @Override
        public Cursor loadCursor() {
            return Virtuagym.database.getActivityDefSummary(activityDefinitionId);
        }
    }
}
