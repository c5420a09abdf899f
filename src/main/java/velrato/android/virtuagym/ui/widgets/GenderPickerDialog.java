/*
 * Dialog fragment that lets the user pick a gender from two radio buttons. show adds it to a
 * fragment manager without a back stack entry. onCreateDialog preselects the button that matches
 * the stored settings and attaches a GenderCheckedListener. That listener saves the choice, calls
 * the GenderSelectedCallback passed to setGenderListener and dismisses the dialog.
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

public class GenderPickerDialog extends DialogFragment
{
	/**
	 * Must be set through setGenderListener before any selection is made; GenderCheckedListener
	 * calls it without a null check.
	 */
	GenderSelectedCallback genderListener;
	
	public void setGenderListener(GenderSelectedCallback genderListener)
	{
		this.genderListener = genderListener;
	}

	public static void show(FragmentManager fragmentManager, GenderPickerDialog dialog)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.disallowAddToBackStack();
        // The tag lets the fragment manager find this dialog again by name.
        transaction.add(dialog, "edit_gender");
        // commitAllowingStateLoss lets show run even after the activity has saved its state; if
        // that state is later restored, the dialog can be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
    	// Inflate custom dialog
    	View customDialog = View.inflate( getActivity(), R.layout.edit_gender_dialog, null );

    	// Create a dialog builder with the custom view
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
        .setView(customDialog);

        //Prepare the radio button
        int selectedRadioId = Virtuagym.settings.isNotFemale() ? R.id.gender_male : R.id.gender_female;
        // Holds whichever button matches the stored gender: male unless settings say the user is
        // female.
        RadioButton radioFemale = (RadioButton) customDialog.findViewById(selectedRadioId);
        // The button is checked before the change listener is attached, so this preselection does
        // not save anything or close the dialog.
        radioFemale.setChecked(true);

        GenderCheckedListener genderCheckListener = new GenderCheckedListener(this);

        //find radio group
        RadioGroup group = (RadioGroup) customDialog.findViewById(R.id.user_gender_radio);

        // set listener
        group.setOnCheckedChangeListener(genderCheckListener);

        return dialogBuilder.create();
    }

}
