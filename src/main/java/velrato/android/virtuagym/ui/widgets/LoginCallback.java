/*
 * Runs when the server answers a username change. The progress dialog is closed for every
 * response. Only a 200 status stores the username, runs the dialog's callback and dismisses the
 * dialog, so other statuses leave the username dialog open.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.ProgressDialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.callbacks.UpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the username returned by the server and closes the dialog.
 */
class LoginCallback implements UpdateListener {
    final SaveUsernameClickListener parent;
    final ProgressDialog progressDialog;

    LoginCallback(SaveUsernameClickListener parent, ProgressDialog progressDialog) {
        this.parent = parent;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onUploaded(VitalenceResponse response) {
        // This runs before the status check, so the spinner also goes away on failure.
        progressDialog.dismiss();

        if (response.statusCode == 200) {
            // The cast assumes response.data holds a JSONObject for a 200 response.
            JSONObject json = (JSONObject) response.data;

            try {
                String username = json.getString("username");
                VelratoAppBase.settings.setString("profile.username", username);
                // The same username is saved as both the profile username and the profile email.
                VelratoAppBase.settings.setString("profile.email", username);

                // With basic auth the stored session credentials must follow the new username, so
                // they are rebuilt with it and the saved password.
                if ("authtype.basicauth".equals(Virtuagym.settings.getAuthType())) {
                    VelratoAppBase.sessionStore.setBasicCredentials(username, Virtuagym.settings.getPassword());
                }
            } catch (JSONException e) {
                // A missing or malformed username only prints the stack trace, and the callback
                // and dismissal below still run.
                e.printStackTrace();
            }

            if (parent.dialog.callback != null) {
                parent.dialog.callback.onAction();
            }

            parent.dialog.dismiss();
        }
    }
}
