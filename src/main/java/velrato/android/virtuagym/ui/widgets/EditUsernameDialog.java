/*
 * Builds an alert dialog from the edit_username_dialog layout, with one text field that starts
 * with the stored username. OK hands off to SaveUsernameClickListener, which is given this dialog,
 * and Cancel just closes it.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Edits the username. OK sends it to the server; the callback runs once the server has saved it.
 */
public class EditUsernameDialog extends DialogFragment {

    /**
     * Package-private, so code in this package that holds the dialog can read the typed name.
     */
    EditText mInputUsername;
    /**
     * Null until setListener is called.
     */
    UsernameSavedCallback callback;

    public void setListener(UsernameSavedCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because setView attaches it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.edit_username_dialog, null);
        mInputUsername = (EditText) view.findViewById(R.id.input_username);
        mInputUsername.setText(VelratoAppBase.settings.getOptionalString("profile.username"));
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.dialog_button_ok, new SaveUsernameClickListener(this))
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .create();
    }
}
