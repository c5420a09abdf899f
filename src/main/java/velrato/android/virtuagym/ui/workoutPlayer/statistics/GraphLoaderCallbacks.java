/*
 * Subclasses fix the cardio flag. onCreateLoader builds an ascending HistoryLoader for the
 * activity id in the args, and onLoadFinished hands the cursor to the fragment's graph adapter.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Fills the graph with the activity's history, oldest first, and scrolls it to the newest bar.
 */
abstract class GraphLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final ActivityStatistics fragment;
    private final boolean cardio;

    GraphLoaderCallbacks(ActivityStatistics fragment, boolean cardio) {
        this.fragment = fragment;
        this.cardio = cardio;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must not be null; a missing id key reads as 0.
        return new HistoryLoader(fragment.getActivity(), args.getInt("extra_activity_definition_id"), cardio, false);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        fragment.graphAdapter.swapCursor(cursor);
        // Skipped on an empty cursor, where the last index would be -1.
        if (fragment.graphAdapter.getItemCount() > 0) {
            // The graph is ascending, so the last position holds the newest bar.
            fragment.mGraphList.scrollToPosition(fragment.graphAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
