/*
 * Hands debounced clicks to DevSettings.onClickedUseTest with the clicked view cast to CheckBox,
 * so the handler can read the box's new checked state directly instead of looking the view up.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

class DevSettingsUseTestClickListener extends DebouncingOnClickListener {
    final DevSettings$$ViewInjector injector;
    final DevSettings settings;
    final Finder finder;

    DevSettingsUseTestClickListener(DevSettings$$ViewInjector injector, DevSettings settings, Finder finder) {
        this.injector = injector;
        this.settings = settings;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The string and index arguments only label this call in the error the Finder raises if
        // the view is not a CheckBox.
        settings.onClickedUseTest(finder.<CheckBox>castParam(view, "doClick", 0, "onClickedUseTest", 0));
    }
}
