/*
 * Fragment dialog offering three sync choices as radio buttons, with no dialog buttons.
 * onCreateDialog preselects the button that matches the current static sync flags. It then
 * attaches a SyncOptionListener, which saves the new choice, notifies the listener and closes the
 * dialog on the first change. Choosing an option is therefore the only way to confirm.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class SyncTimeDialog extends DialogFragment {

    /**
     * Must be set before the user changes the selection, because SyncOptionListener calls it
     * directly.
     */
    SyncTimeChangeListener listener;

    /**
     * Adds the fragment under "edit_sync_time" with no back-stack entry. It allows state loss, so
     * the dialog may be dropped if the activity has already saved its state.
     */
    public static void showDialog(final FragmentManager fm, final SyncTimeDialog dialog) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.disallowAddToBackStack();
        ft.add(dialog, "edit_sync_time");
        ft.commitAllowingStateLoss();
    }

    public void setListener(SyncTimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View v = View.inflate(getActivity(), R.layout.edit_sync_time, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);

        // Preselection happens before the change listener is attached, so this initial check does
        // not count as a user choice and does not save or close the dialog.
        if (Virtuagym.autoSyncEnabled) {
            RadioButton selectedRadioButton = (RadioButton) v.findViewById(Virtuagym.wifiOnlySync ? R.id.settings_sync_wifi_only : R.id.settings_sync_auto);
            selectedRadioButton.setChecked(true);
        } else {
            RadioButton selectedRadioButton = (RadioButton) v.findViewById(R.id.settings_sync_off);
            selectedRadioButton.setChecked(true);
        }

        RadioGroup syncValuesRadioGroup = (RadioGroup) v.findViewById(R.id.settings_section_sync);
        SyncOptionListener optionListener = new SyncOptionListener(this);
        syncValuesRadioGroup.setOnCheckedChangeListener(optionListener);

        return builder.create();
    }
}
