/*
 * Runs the database update for one activity instance on its own thread when started. It passes the
 * weight read from settings at the moment run executes, together with the force flag fixed at
 * construction.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ActivityInfo;

class ActivitySaveThread extends Thread {
    final ActivityPlayer player;
    final ActivityInfo activity;
    final boolean forceSave;

    ActivitySaveThread(ActivityPlayer activityPlayer, ActivityInfo activityInfo, boolean force) {
        super();

        player = activityPlayer;
        activity = activityInfo;
        forceSave = force;
    }

    @Override
    public void run() {
        Virtuagym.database.updateActivityInstance(activity, VelratoAppBase.settings.getWeight(), forceSave);
    }
}
