/*
 * Saves the first and last name typed into EditNameDialog. It builds a JSON object with both
 * fields and shows an indeterminate progress dialog. It then starts a UserUpdateTask whose result
 * goes to a ProfileSaveCallback, which holds this listener and that progress dialog.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import velrato.android.virtuagym.callbacks.UserUpdateTask;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package velrato.android.virtuagym.ui.widgets:
//            EditNameDialog

class NameDialogPositiveListener implements DialogInterface.OnClickListener {
    final EditNameDialog dialog;
    NameDialogPositiveListener(EditNameDialog editnamedialog)
    {
        dialog = editnamedialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("firstname", dialog.mInputFirstName.getText().toString());
            jsonobject.put("lastname", dialog.mInputLastName.getText().toString());
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the update still runs with
            // whatever fields were added.
            e.printStackTrace();
        }
        ProgressDialog progressdialog = ProgressDialog.show(dialog.getActivity(), dialog.getResources().getString(R.string.social_sending_please_wait), dialog.getResources().getString(R.string.social_sending_profile), true);
        UserUpdateTask userupdatetask = new UserUpdateTask(jsonobject);
        userupdatetask.setListener(new ProfileSaveCallback(this, progressdialog));
        // No execute parameters are needed because the JSON payload was passed to the task's
        // constructor.
        userupdatetask.execute(new Void[0]);
    }
}
