package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;

import velrato.android.virtuagym.search.SearchResultsCallbacks;

class ActivityBrowserLoadCallback extends SearchResultsCallbacks {

    final ActivityBrowser browser;

    ActivityBrowserLoadCallback(ActivityBrowser paramActivityBrowser, Context paramContext) {
        super(paramContext);
        this.browser = paramActivityBrowser;
    }

    @Override
    public void onResultsLoaded(Loader<Cursor> paramLoader, Cursor paramCursor) {
        // The empty view below uses raw visibility values: 0 is View.VISIBLE and 8 is View.GONE.
        this.browser.adapter.swapCursor(paramCursor);
        // Show the empty view only when there are no results
        this.browser.noContent.setVisibility(paramCursor.getCount() == 0 ? 0 : 8);
    }
}
