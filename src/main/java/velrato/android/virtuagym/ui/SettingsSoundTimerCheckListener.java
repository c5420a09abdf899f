/*
 * Debounced click handler that passes the clicked view, cast to CheckBox, to the CheckBox overload
 * of onClickedSoundTimer.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class SettingsSoundTimerCheckListener extends DebouncingOnClickListener {

    final Settings settings;
    final ButterKnife.Finder finder;

    SettingsSoundTimerCheckListener(Settings$$ViewInjector injector, Settings settings, ButterKnife.Finder finder) {
        this.settings = settings;
        this.finder = finder;
    }

    @Override public void doClick(View view) {
        // The finder performs the cast, so a clicked view that is not a CheckBox fails here rather
        // than inside Settings.
        settings.onClickedSoundTimer(finder.<CheckBox>castParam(view, "doClick", 0, "onClickedSoundTimer", 0));
    }
}
