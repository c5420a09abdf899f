/*
 * Saves a club choice in the background behind a progress dialog. Given an id, it downloads club
 * data for the primary club, and also the club info when the custom home screen or custom menu
 * feature is enabled. Success opens ClubinfoOverview with the new id, and failure shows a
 * connection-error toast. onPreExecute creates the dialog that onClubSaved later dismisses.
 */
package velrato.android.virtuagym.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.ClubSync;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.sync.VitalenceSync;
import fenterix.android.common.util2.DebugLog;

class ClubPickerSaveTask extends AsyncTask<String, Void, Boolean> {
  final ClubinfoClubPicker picker;
  private ProgressDialog progressDialog;
  /**
   * This field is set in the background step and read on the main thread afterwards. It stays 0
   * when no id was given.
   */
  private long clubId;

  ClubPickerSaveTask(ClubinfoClubPicker picker) {
    this.picker = picker;
  }

  @Override
	protected void onPreExecute() {
    // The dialog is indeterminate and not cancelable (true, false), so the user waits for the save
    // to finish.
    progressDialog = ProgressDialog.show(picker.getActivity(), "", picker.getString(R.string.loading), true, false, null);
  }

  @Override
  protected Boolean doInBackground(String... clubIdToDownload) {
    return saveClub(clubIdToDownload);
  }

  @Override
  protected void onPostExecute(Boolean result) {
    onClubSaved(result);
  }

  protected Boolean saveClub(String... clubIdToDownload) {
    DebugLog.logDebug("ClubinfoClubPicker", "doInBackground: clubId=" + clubIdToDownload[0]);

    if (clubIdToDownload[0] == null) {
      // no club selected, nothing to download
      return true;
    } else {
      // parseLong throws NumberFormatException for a non-numeric id. This call sits outside the
      // try, so such an exception is not turned into a false result.
      clubId = Long.parseLong(clubIdToDownload[0]);

      try {
        // download clubs from server
        ClubSync.downloadClubs(VelratoAppBase.sessionStore, VelratoAppBase.settings.getPrimaryClub());

        // sync club info if the custom home screen or custom menu feature is enabled
        if (VelratoAppBase.settings.getBooleanOrInit("feature.enable_custom_homescreen", picker.getResources().getBoolean(R.bool.feature_enable_custom_homescreen)) || VelratoAppBase.settings.getBooleanOrInit("feature.enable_custom_menu", picker.getResources().getBoolean(R.bool.feature_enable_custom_menu))) {
          VitalenceSync.downloadClubInfo(VelratoAppBase.settings.getPrimaryClub());
        }

        return true;
      } catch (Exception e) {
        DebugLog.logErrorWithThrowable("ClubinfoClubPicker", "doInBackground: ", e);
        // Any exception from either download becomes false, which the main thread reports as a
        // connection error.
        return false;
      }
    }
  }

  protected void onClubSaved(Boolean result) {
    progressDialog.dismiss();
    // A null id yields true while clubId stays 0, so the overview then opens with new_club_id 0.
    if (!result) {
      Toast.makeText(picker.getActivity(), R.string.api_get_connection_error, Toast.LENGTH_LONG).show();
      return;
    }
    Bundle args = new Bundle();
    args.putLong("new_club_id", clubId);
    // The overview is shown through the picker's host, using the same flag arguments as the other
    // showFragment calls.
    picker.host.showFragment(ClubinfoOverview.class, args, false, true);
  }
}
