/*
 * Maps the repeat spinner's 0-based position to a week count, so position 3 means 4 weeks, then
 * recomputes the end date text; clearing the selection changes nothing.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.AdapterView;

class RepeatWeeksSelectedListener implements AdapterView.OnItemSelectedListener {
    final ScheduleWorkoutDialogFragment fragment;

    RepeatWeeksSelectedListener(ScheduleWorkoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.repeatWeeks = position + 1;
        fragment.updateDateTexts();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
