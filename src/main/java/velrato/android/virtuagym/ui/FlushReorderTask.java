/*
 * Writes the row order changed by dragging back to the database in the background. It asks the
 * activity list for the positions changed in the current page's drag-sort adapter and stores them
 * only when there are any.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;
import android.support.v4.util.LongSparseArray;

import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.mobeta.android.dslv.DragSortListView;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.DebugLog;

class FlushReorderTask extends AsyncTask<Object, Void, Object> {
	final ActivityList activityList;

	FlushReorderTask(ActivityList activityList) {
		this.activityList = activityList;
	}

	@Override
	protected Object doInBackground(Object... args) {
		DebugLog.logDebug("ActivityList", "doInBackground: flushing reordered tasks");
		final DragSortListView list = activityList.getListView();
		final LongSparseArray<Integer> updatedPositions =
			activityList.getModifiedPositions((DragSortCursorAdapter) list.getInputAdapter());
		// An empty result skips the database update entirely.
		if (updatedPositions.size() > 0) {
			Virtuagym.database.updateInstanceOrder(updatedPositions);
		}
		return null;
	}
}
