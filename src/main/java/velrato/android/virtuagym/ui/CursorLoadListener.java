/*
 * Handles a freshly loaded stream cursor for the update stream fragment, either forcing the
 * fragment's loader to reload or showing the cursor directly.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;

import velrato.android.virtuagym.callbacks.CursorListener;

class CursorLoadListener implements CursorListener {

    final UpdateStreamFragment fragment;

    CursorLoadListener(UpdateStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCursorLoaded(Cursor cur) {
        if (fragment.isAdded()) {
            // With loader plumbing present the cursor is not used and loader 0 is forced to reload
            // instead; otherwise the cursor goes straight into the adapter.
            if (fragment.loaderManager != null && fragment.loaderCallbacks != null) {
                this.fragment.loaderManager.initLoader(0, null, this.fragment.loaderCallbacks).forceLoad();
            } else {
                this.fragment.adapter.swapCursor(cur);
                this.fragment.adapter.setShowEmptyState(false);
            }
            this.fragment.reloadOnLoad = false;

            // On page 0 the list also scrolls back to its top.
            if (this.fragment.page == 0) {
                this.fragment.layoutManager.scrollToPosition(0);
            }
        }
    }
}
