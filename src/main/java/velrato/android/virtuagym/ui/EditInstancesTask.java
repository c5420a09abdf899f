/*
 * Applies one bulk edit to a set of activity instances in the background: move or copy to a date,
 * or delete. moveTo, copyTo or delete must be called before execute, because doInBackground
 * switches on the mode they set. When the edit finishes, the centre page and both neighbouring
 * pages of the activity list are reloaded.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.DebugLog;

import java.util.Set;

class EditInstancesTask extends AsyncTask<Set<Long>, Void, Void> {
	final ActivityList activityList;
	private EditMode mode;
	private long date;
	
	EditInstancesTask(ActivityList activityList) {
		this.activityList = activityList;
	}
	
	@Override
	protected Void doInBackground(Set<Long>... args) {
		DebugLog.logDebug("ActivityList", "EditInstancesTask.doInBackground: mode=" + mode
			+ ", " + args[0].size() + " instances");
		// noon of the selected day
		date = DateFormatUtils.startOfDayMillis(date) + 12 * 3600 * 1000;
		switch (mode) {
			case MOVE:
				Virtuagym.database.moveActivityInstances(args[0], date, VelratoAppBase.settings.getUserId());
				break;
			case COPY:
				Virtuagym.database.copyActivityInstances(args[0], date, VelratoAppBase.settings.getUserId());
				break;
			case DELETE:
				Virtuagym.database.deleteActivityInstances(args[0]);
				break;
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void dummy) {
		onEditFinished(dummy);
	}

	public EditInstancesTask moveTo(long date) {
		mode = EditMode.MOVE;
		this.date = date;
		return this;
	}
	
	public EditInstancesTask copyTo(long date) {
		mode = EditMode.COPY;
		this.date = date;
		return this;
	}
	
	/**
	 * Delete leaves the date unused; only the ids in the set matter.
	 */
	public EditInstancesTask delete() {
		mode = EditMode.DELETE;
		return this;
	}
	
	protected void onEditFinished(Void args) {
		// Page 1 is the current day and 0 and 2 its neighbours; all three are reloaded, since a
		// move or copy can affect any of them.
		activityList.updateList(1);
		activityList.updateList(0);
		activityList.updateList(2);
	}
}
