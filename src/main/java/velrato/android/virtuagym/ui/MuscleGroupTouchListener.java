/*
 * Turns touches on the muscle-group figure into a filter choice. A press selects the group under
 * the finger. A release over a group notifies the filter listener and saves in settings which side
 * of the figure is shown, with tab 0 as the last used tab.
 */
package velrato.android.virtuagym.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import velrato.android.common.VelratoAppBase;

class MuscleGroupTouchListener implements View.OnTouchListener {
    final FilterMuscleGroup group;

    MuscleGroupTouchListener(FilterMuscleGroup group) {
        this.group = group;
    }

    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        Log.d("FilterMuscleGroup", "onTouch: " + action);
        boolean handled;
        // only ACTION_DOWN and ACTION_UP are handled
        if(action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            handled = false;
        } else {
            // x is shifted by the view's left edge before hit-testing with getGroupAt, while y is
            // used as reported.
            int x = (int)event.getX() - view.getLeft();
            int y = (int)event.getY();
            String touchedGroup = this.group.getGroupAt(x, y);
            if(action == MotionEvent.ACTION_DOWN && touchedGroup != null) {
                this.group.selectGroup(touchedGroup);
            }

            if(action == MotionEvent.ACTION_UP) {
                if(touchedGroup != null) {
                    if(this.group.listener != null) {
                        // The listener gets selectedGroup, as set by selectGroup on the press,
                        // plus the name looked up for the group under the release; when
                        // selectedGroup is null, the name is null too.
                        this.group.listener.onFilterSelected(this.group.selectedGroup, this.group.selectedGroup != null?(String) FilterMuscleGroup.muscleGroupNames.get(touchedGroup):null);
                    }

                    VelratoAppBase.settings.setBoolean("usersettings.searchact.musclegroup_front", this.group.frontView);
                    VelratoAppBase.settings.setInt("usersettings.searchact.lastusedtab", 0);
                }
            }

            // Down and up are consumed even when no group is under the finger. Returning true for
            // ACTION_DOWN is what lets the view receive the later ACTION_UP.
            handled = true;
        }

        return handled;
    }
}
