/*
 * Hands each cursor loaded for the group grid to the grid fragment's adapter, replacing the cursor
 * shown before.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;

import velrato.android.virtuagym.callbacks.CursorCallback;

class GroupGridCursorCallback implements CursorCallback {

    final GroupGridFragment fragment;

    GroupGridCursorCallback(GroupGridFragment groupGridFragment) {
        this.fragment = groupGridFragment;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        this.fragment.adapter.swapCursor(cursor);
    }
}
