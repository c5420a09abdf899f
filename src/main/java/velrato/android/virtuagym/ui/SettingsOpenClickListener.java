package velrato.android.virtuagym.ui;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Opens a screen from the settings; when its work is done it leads back to the settings.
 */
class SettingsOpenClickListener implements View.OnClickListener {

    final Settings settings;
    final Class<? extends Fragment> screen;

    SettingsOpenClickListener(Settings settings, Class<? extends Fragment> screen) {
        this.settings = settings;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        settings.host.showFragmentWithParent(screen, Settings.class, null, true, false);
    }
}
