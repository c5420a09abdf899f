/*
 * Positive-button handler for EditUsernameDialog. It wraps the typed username in a JSON object,
 * shows a progress dialog, and starts a UserUpdateTask. The task's result goes to a LoginCallback
 * that holds this listener and the progress dialog.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import velrato.android.virtuagym.callbacks.UserUpdateTask;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import org.json.JSONException;
import org.json.JSONObject;

class SaveUsernameClickListener implements DialogInterface.OnClickListener {

    final EditUsernameDialog dialog;

    SaveUsernameClickListener(EditUsernameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Send the new username to the server
        JSONObject userJson = new JSONObject();

        try {
            // The fragment is read through this.dialog because the parameter named dialog is the
            // clicked DialogInterface, not EditUsernameDialog.
            userJson.put("username", this.dialog.mInputUsername.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The final true makes the progress dialog indeterminate. It stays up until the callback
        // dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(this.dialog.getActivity(), this.dialog.getResources().getString(R.string.social_sending_please_wait), this.dialog.getResources().getString(R.string.social_sending_profile), true);
        UserUpdateTask placeUpdateTask = new UserUpdateTask(userJson);
        placeUpdateTask.setListener(new LoginCallback(this, progressDialog));
        placeUpdateTask.execute();
    }
}
