package velrato.android.virtuagym.ui.workoutDetail;

import android.os.AsyncTask;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.ui.MainActivity;

/**
 * Deletes a single plan off the UI thread, then navigates back. Only the first id is used.
 */
class RemoveWorkoutTask extends AsyncTask<Long, Void, Void>  {

    private final WorkoutDetail detail;

    RemoveWorkoutTask(WorkoutDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Void doInBackground(Long... params) {
        long id = params[0];
        Virtuagym.database.deletePlanOrMarkDeleted(id);
        return null;
    }

    @Override
    protected void onPostExecute(Void nothing) {
        // Navigates back only if the detail fragment is still attached to a MainActivity when the
        // delete finishes.
        super.onPostExecute(nothing);
        MainActivity activity = (MainActivity) detail.getActivity();
        if (activity != null) {
            activity.goBack();
        }
    }
}
