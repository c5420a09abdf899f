/*
 * Ends the rest period at once on a skip click, dismissing the dialog and, if a listener is still
 * set, reporting the workout as finished.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final WorkoutPauseDialog skip;

    SkipClickListener(WorkoutPauseDialog dialog) {
        skip = dialog;
    }

    @Override
    public void onClick(View v) {
        skip.dismissAllowingStateLoss();
        if (skip.listener != null) {
            skip.listener.onWorkoutFinished();
        }
    }
}
