/*
 * Runs the slow logout cleanup off the UI thread, clearing asset storage and then resetting local
 * app data.
 */
package velrato.android.virtuagym.ui;

import velrato.android.common.AssetLoader;
import velrato.android.virtuagym.Virtuagym;

class SettingsLogoutThread extends Thread {

    final SettingsLogoutDialogListener listener;

    SettingsLogoutThread(SettingsLogoutDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AssetLoader.clearStorage();
        Virtuagym.resetLocalData();

        // Afterwards a refresh is posted to the UI thread, but only if countdownAtStart is set.
        if (listener.settings.countdownAtStart != null) {
            listener.settings.getActivity().runOnUiThread(new SettingsLogoutUiRunnable(this));
        }
    }
}
