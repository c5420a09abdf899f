/*
 * Applies the chosen sync option. Auto and Wi-Fi-only both turn auto sync on, Wi-Fi-only also sets
 * the Wi-Fi flag, and off clears both. Each value is written to the static field and to persisted
 * settings. The dialog's listener is then notified and the dialog closed.
 */
package velrato.android.virtuagym.ui.widgets;

import android.widget.RadioGroup;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class SyncOptionListener implements RadioGroup.OnCheckedChangeListener {

    final SyncTimeDialog dialog;

    SyncOptionListener(SyncTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Virtuagym.autoSyncEnabled = (checkedId == R.id.settings_sync_auto || checkedId == R.id.settings_sync_wifi_only);
        VelratoAppBase.settings.setBoolean("sync.enabled", Virtuagym.autoSyncEnabled);

        Virtuagym.wifiOnlySync = (checkedId == R.id.settings_sync_wifi_only);
        VelratoAppBase.settings.setBoolean("sync.wifionly", Virtuagym.wifiOnlySync);

        // Called without a null check, so setListener must have been called before the user picks
        // an option.
        dialog.listener.onSyncTimeChanged();
        dialog.dismiss();
    }
}
