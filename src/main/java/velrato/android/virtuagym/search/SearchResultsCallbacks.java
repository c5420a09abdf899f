package velrato.android.virtuagym.search;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

/**
 * LoaderManager.LoaderCallbacks for the search result cursor, which is loaded
 * by a SearchCursorLoader using the arguments bundle.
 */
public class SearchResultsCallbacks implements
        LoaderCallbacks<Cursor> {

    private Context context;

    public SearchResultsCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader reads its query from args on a background thread, so args must not be null.
        return new SearchCursorLoader(this, context, args);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onResultsLoaded(loader, cursor);
    }

    /**
     * Called with every finished load. This class does nothing with the cursor, so an including
     * fragment overrides it to use the results.
     */
    public void onResultsLoaded(Loader<Cursor> loader, Cursor cursor) {
        // to be implemented be the including fragment
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
