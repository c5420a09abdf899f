package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final WorkoutDetail detail;
    RefreshClickListener(WorkoutDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick (View v) {
        // Delegates straight to the scheduling dialog.
        detail.showScheduleDialog();
    }
}
