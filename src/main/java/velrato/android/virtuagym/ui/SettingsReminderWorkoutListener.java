/*
 * Forwards each change of the reminder toggle's checked state to the settings screen, passing the
 * new state; unlike the click handlers, it is not debounced.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

/**
* Workout reminder toggle checked change listener
*/
class SettingsReminderWorkoutListener implements CompoundButton.OnCheckedChangeListener {

    final Settings settings;

    SettingsReminderWorkoutListener(Settings$$ViewInjector injector, Settings settings) {
        this.settings = settings;
    }

    @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        settings.onCheckedChangedReminderWorkout(isChecked);
    }
}
