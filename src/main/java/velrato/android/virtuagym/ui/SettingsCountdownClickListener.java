/*
 * Debounced click handler that forwards a countdown checkbox click to Settings.onClickedCountdown.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Countdown checkbox click listener
 */
class SettingsCountdownClickListener extends DebouncingOnClickListener {

    final Settings settings;
    final ButterKnife.Finder finder;

    SettingsCountdownClickListener(Settings$$ViewInjector injector, Settings settings, ButterKnife.Finder finder) {
        this.settings = settings;
        this.finder = finder;
    }

    @Override public void doClick(View view) {
        // castParam casts the clicked view to CheckBox; the method names and indexes only describe
        // the call in the error raised if the cast fails.
        settings.onClickedCountdown(finder.<CheckBox>castParam(view, "doClick", 0, "onClickedCountdown", 0));
    }
}
