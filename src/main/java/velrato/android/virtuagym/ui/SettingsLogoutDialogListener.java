package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AssetLoader;
import velrato.android.common.ui.DialogHelper;

class SettingsLogoutDialogListener implements DialogInterface.OnClickListener {

    final Settings settings;

    SettingsLogoutDialogListener(Settings settings) {
        this.settings = settings;
    }

    /**
     * Primary club and caches are cleared here synchronously. Storage is wiped on a background
     * thread, and the start screen shows without waiting for it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(settings.getFragmentManager(), "dialog.feedback");

        // Clear local data and the last sync time

        VelratoAppBase.clearPrimaryClub();
        AssetLoader.clearCaches();

        VelratoAppBase.instance.clearLastSync("lastsync");

        // The start screen below follows the login state, so the user is logged out before the
        // thread wipes the rest.
        VelratoAppBase.settings.logout();
        new SettingsLogoutThread(this).start();

        // Show the start screen
        ((MainActivity) settings.getActivity()).showStartScreen();
    }
}
