/*
 * Deletes the given set of activity instances from the database once the thread is started, so the
 * delete runs off the calling thread.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.Virtuagym;

import java.util.Set;

class SaveWorkoutThread extends Thread {
    final EditWorkout workout;
    final Set workoutIds;

    SaveWorkoutThread(EditWorkout workout, Set workoutIds) {
        super();
        this.workout = workout;
        this.workoutIds = workoutIds;
    }

    @Override
    public void run() {
        Virtuagym.database.deleteActivityInstances(workoutIds);
    }
}
