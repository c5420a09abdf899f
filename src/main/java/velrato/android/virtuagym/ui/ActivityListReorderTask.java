/*
 * Background task that saves the order of activity list rows to the database. For each display
 * position it compares the adapter's cursor position with the index. Only rows whose position
 * changed are collected, and the write is skipped when nothing moved.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;
import android.support.v4.util.LongSparseArray;

import velrato.android.virtuagym.Virtuagym;

import java.util.ArrayList;

class ActivityListReorderTask extends AsyncTask<Object, Integer, Object> {

    final MutableActivityListFragment fragment;

    ActivityListReorderTask(MutableActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        LongSparseArray<Integer> positions = new LongSparseArray<Integer>();
        ArrayList<Integer> selected = fragment.adapter.getCursorPositions();
        for (int i = 0 ; i < selected.size() ; i++) {
            if (selected.get(i) != i) {
                // Orders are stored from 1, not 0. For example, cursor positions [0, 2, 1] change
                // indexes 1 and 2, so those item ids get orders 2 and 3.
                positions.put(fragment.adapter.getItemId(i), i + 1);
            }
        }
        if (positions.size() > 0) {
            Virtuagym.database.updateInstanceOrder(positions);
        }
        return null;
    }
}
