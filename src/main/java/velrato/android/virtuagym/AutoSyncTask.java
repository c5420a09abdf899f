package velrato.android.virtuagym;

import android.content.Intent;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.sync.VitalenceSync;

import java.util.TimerTask;

/**
 * Checks whether we should sync now.
 * If so, asks VitalenceSync to run an automatic sync.
 */
final class AutoSyncTask extends TimerTask {
	/**
	 * Runs on the Timer thread. It starts an automatic sync only for an authenticated user when
	 * shouldTriggerAutoSync allows it.
	 */
	@Override
	public void run() {
		boolean ok = VelratoAppBase.settings.isAuthenticated() && VelratoAppBase.shouldTriggerAutoSync();
		if (ok) {
			VelratoAppBase.instance.startService(new Intent(VelratoAppBase.instance, VitalenceSync.class).putExtra("velrato.android.sync.AUTOSYNC", true));
		}
	}
}
