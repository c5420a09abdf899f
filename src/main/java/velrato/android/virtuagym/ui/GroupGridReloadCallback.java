/*
 * Reacts to a finished cursor load by ignoring the cursor and asking the group grid fragment to
 * load search page 1.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;

import velrato.android.virtuagym.callbacks.CursorCallback;

class GroupGridReloadCallback implements CursorCallback {

    final GroupGridFragment fragment;

    GroupGridReloadCallback(GroupGridFragment groupGridFragment) {
        this.fragment = groupGridFragment;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // The cursor argument is not used; only the fact that the load finished matters.
        this.fragment.loadSearchPage(1);
    }
}
