package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.view.View;

import velrato.android.virtuagym.callbacks.CursorCallback;

class SearchGroupsCursorListener implements CursorCallback {

    final SearchGroupsFragment fragment;

    SearchGroupsCursorListener(SearchGroupsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the loaded groups, or the empty message when there are none, then hides the progress
     * view. mLoader may be null, so it is checked first.
     */
    @Override
    public void onCursorLoaded(Cursor c) {
        fragment.onSearchLoaded(null, c);
        if (fragment.mLoader != null) {
            fragment.mLoader.setVisibility(View.GONE);
        }
    }
}
