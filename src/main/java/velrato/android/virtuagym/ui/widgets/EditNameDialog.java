/*
 * Builds an alert dialog from the edit_name_dialog layout. Its two text fields start with the
 * stored first and last name. OK hands off to NameDialogPositiveListener, which is given this
 * dialog, and Cancel just closes it.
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
 * Edits the user's first and last name. OK sends them to the server; the callback runs once the
 * server has saved them.
 */
public class EditNameDialog extends DialogFragment {

    /**
     * Package-private, so code in this package that holds the dialog, such as the positive
     * listener, can read the typed text.
     */
    EditText mInputFirstName;
    EditText mInputLastName;
    /**
     * Null until setListener is called.
     */
    ActionCallback actionCallback;

    public void setListener(ActionCallback callback) {
        actionCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because setView attaches it to the dialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.edit_name_dialog, null);
        mInputFirstName = (EditText) view.findViewById(R.id.input_firstname);
        mInputLastName = (EditText) view.findViewById(R.id.input_lastname);
        // The stored profile values are the starting text that the user edits from.
        mInputFirstName.setText(VelratoAppBase.settings.getOptionalString("profile.firstname"));
        mInputLastName.setText(VelratoAppBase.settings.getOptionalString("profile.lastname"));
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.dialog_button_ok, new NameDialogPositiveListener(this))
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .create();
    }
}
