/*
 * Dialog button handler for the food tracker app. Depending on a flag fixed at construction, it
 * either opens the app's Play Store listing or launches the installed app by package name.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import fenterix.android.common.util2.PackageUtils;

class OpenFoodTrackerClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final boolean openStore;

    OpenFoodTrackerClickListener(MainActivity activity, boolean openStore) {
        this.activity = activity;
        this.openStore = openStore;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The caller chooses the mode when creating the listener; this handler does not check
        // whether the app is installed.
        if (openStore) {
            PackageUtils.openInPlayStore(activity, "velrato.virtuagym.foodtracker");
        } else {
            PackageUtils.launchApp(activity, "velrato.virtuagym.foodtracker");
        }
    }
}
