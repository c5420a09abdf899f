package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

import com.github.clans.fab.FloatingActionMenu;

class FloatingMenuClickListener implements View.OnClickListener {
    final FloatingActionMenu floatingActionMenu;
    final WorkoutDetail detail;
    FloatingMenuClickListener(WorkoutDetail detail, FloatingActionMenu floatingActionMenu) {
        this.detail = detail;
        this.floatingActionMenu = floatingActionMenu;
    }
    @Override
    public void onClick (View view) {
        // With exactly one workout per week the menu's a(true) is called; any other value
        // opens the scheduling dialog instead.
        if (detail.dayCount == 1) {
            floatingActionMenu.toggle (true);
        } else {
            detail.showScheduleDialog();
        }
    }
}
