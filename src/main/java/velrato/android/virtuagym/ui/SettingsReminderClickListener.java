/*
 * Debounced handler that calls onClickedReminder on the settings screen; quick repeated taps are
 * dropped by the debouncing base class.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
* Workout reminder click listener
*/
class SettingsReminderClickListener extends DebouncingOnClickListener {

    final Settings settings;

    SettingsReminderClickListener(Settings$$ViewInjector injector, Settings settings) {
        this.settings = settings;
    }

    @Override
    public void doClick(View view) {
        settings.onClickedReminder();
    }
}
