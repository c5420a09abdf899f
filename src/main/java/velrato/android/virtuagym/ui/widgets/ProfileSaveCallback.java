/*
 * Receives the server response after a profile name upload. The progress dialog is dismissed for
 * every response. Only on status 200 are the first, last and combined names from the owner's
 * dialog inputs saved to settings, the optional action callback run, and the name dialog closed.
 * Any other status leaves the name dialog open so the user can retry.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.ProgressDialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.callbacks.UpdateListener;

class ProfileSaveCallback implements UpdateListener {

    final NameDialogPositiveListener owner;
    final ProgressDialog progressDialog;

    ProfileSaveCallback(NameDialogPositiveListener owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onUploaded(VitalenceResponse response) {

        progressDialog.dismiss();

        if (response.statusCode == 200) {

            VelratoAppBase.settings.setString("profile.firstname", owner.dialog.mInputFirstName.getText().toString());
            VelratoAppBase.settings.setString("profile.lastname", owner.dialog.mInputLastName.getText().toString());
            // The full name joins both fields with one space, so "Ann" and "Lee" become "Ann Lee".
            // An empty last name leaves a trailing space.
            VelratoAppBase.settings.setString("profile.fullname",
                    owner.dialog.mInputFirstName.getText().toString() + " " + owner.dialog.mInputLastName.getText().toString());

            if (owner.dialog.actionCallback != null) {
                owner.dialog.actionCallback.onAction();
            }
            owner.dialog.dismiss();
        }
    }
}
