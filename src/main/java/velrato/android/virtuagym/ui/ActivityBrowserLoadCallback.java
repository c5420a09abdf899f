/*
 * Pushes search results loaded for the activity browser into its adapter, then shows or hides the
 * browser's empty view depending on whether any rows came back.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;
import android.view.View;

import velrato.android.virtuagym.search.SearchResultsCallbacks;

class ActivityBrowserLoadCallback extends SearchResultsCallbacks {

    final ActivityBrowser browser;

    ActivityBrowserLoadCallback(ActivityBrowser activityBrowser, Context context) {
        super(context);
        this.browser = activityBrowser;
    }

    @Override
    public void onResultsLoaded(Loader<Cursor> loader, Cursor cursor) {
        // The cursor must be non-null, because its row count is read right after the swap.
        this.browser.adapter.swapCursor(cursor);
        // Show the empty view only when there are no results
        this.browser.noContent.setVisibility(cursor.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
