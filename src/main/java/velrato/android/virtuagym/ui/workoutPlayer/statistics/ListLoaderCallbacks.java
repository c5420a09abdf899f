/*
 * Subclasses fix the cardio flag. onCreateLoader builds a descending HistoryLoader for the
 * activity id in the args, and onLoadFinished swaps the cursor into the fragment's list adapter.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

/**
 * Fills the list with the activity's history, newest first; an empty history shows the no-content
 * view instead.
 */
abstract class ListLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final ActivityStatistics fragment;
    private final boolean cardio;

    ListLoaderCallbacks(ActivityStatistics fragment, boolean cardio) {
        this.fragment = fragment;
        this.cardio = cardio;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // true as the last argument asks for newest first; a missing id key reads as 0.
        return new HistoryLoader(fragment.getActivity(), args.getInt("extra_activity_definition_id"), cardio, true);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        fragment.listAdapter.swapCursor(cursor);
        // Checked after the swap so the count is that of the new cursor: zero rows shows the view,
        // any row hides it.
        fragment.mNoContentView.setVisibility(fragment.listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
