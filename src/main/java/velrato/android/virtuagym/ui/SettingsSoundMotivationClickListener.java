/*
 * Debounced click handler that hands the clicked motivation sound checkbox to the settings
 * screen's onClickedSoundMotivation.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Motivation sound checkbox click listener
 */
class SettingsSoundMotivationClickListener extends DebouncingOnClickListener {

    final Settings settings;
    final ButterKnife.Finder finder;

    SettingsSoundMotivationClickListener(Settings$$ViewInjector injector, Settings settings, ButterKnife.Finder finder) {
        this.settings = settings;
        this.finder = finder;
    }

    @Override public void doClick(View view) {
        // The finder casts the view to CheckBox, so the settings method receives the typed
        // checkbox rather than a plain View.
        settings.onClickedSoundMotivation(finder.<CheckBox>castParam(view, "doClick", 0, "onClickedSoundMotivation", 0));
    }
}
