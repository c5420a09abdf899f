/*
 * Dialog fragment for editing one exercise set's repetition count and, when the set has a weight,
 * its weight. newInstance stores the ranges, the unit choice and the set data in fields.
 * onCreateDialog later reads those fields, together with any OK and delete listeners, to build the
 * view. All setters must therefore run before the dialog is shown, because buttons and pickers are
 * built only once. getReps and getWeight read the live pickers, so they give results only after
 * onCreateDialog has run, typically from inside the OK or delete listener.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import velrato.android.virtuagym.db.ActivityDefinitionTable;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.ui.UiUtils;

public class EditSetDialog extends DialogFragment {

    private DialogInterface.OnClickListener okListener;
    private DialogInterface.OnClickListener deleteListener;

    private int minReps;
    private int maxReps;
    private float minWeight;
    private float maxWeight;
    private int setPosition;
    private int reps;
    private float weight;
    private boolean useMetric;

    private NumberPicker repsPicker, weightPicker;

    public void setDeleteListener(DialogInterface.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOkListener(DialogInterface.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public static EditSetDialog newInstance(int setPosition, int reps, float weight, boolean useMetric) {
        EditSetDialog finalDialog = new EditSetDialog();
        finalDialog.setRepRange(1, ActivityDefinitionTable.maxWeight);
        finalDialog.setWeightRange(0, ActivityDefinitionTable.distanceLimit);
        finalDialog.setUseMetric(useMetric);
        finalDialog.setSetData(setPosition, reps, weight);
        return finalDialog;
    }

    /**
     * Adds the fragment under the tag "edit_strength" without a back-stack entry. Committing while
     * allowing state loss lets the call succeed even after the activity has saved its state, but
     * then the dialog may not come back after recreation.
     */
    public static void showDialog(final FragmentManager fm, final EditSetDialog dialog) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.disallowAddToBackStack();
        ft.add(dialog, "edit_strength");
        ft.commitAllowingStateLoss();
    }

    private void setWeightRange(float minWeight, float maxWeight) {
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
    }

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Weights below half a unit choose the reps-only layout, and no weight picker is created.
        // For example, weight 0 shows only repetitions, while weight 2.5 shows both pickers.
        final boolean repsOnly = weight < 0.5;

        final View v = View.inflate(getActivity(), repsOnly ? R.layout.edit_set_reps : R.layout.edit_set_reps_weights, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);

        TextView titleText = (TextView) v.findViewById(R.id.title);
        // Position -1 marks a new set. Any other position is zero-based and is shown one-based, so
        // position 2 is titled as set 3.
        titleText.setText(setPosition != -1 ? getString(R.string.edit_set, setPosition + 1) : getString(R.string.edit_new_set));

        // A button is added only if its listener was set before this method ran. Setting a
        // listener after the dialog is shown has no effect.
        if (okListener != null) {
        	builder.setPositiveButton(R.string.dialog_button_ok, okListener);
        }
        if (deleteListener != null) {
        	builder.setNeutralButton(R.string.dialog_button_delete, deleteListener);
        }
        builder.setNegativeButton(R.string.dialog_button_cancel, new EditSetCancelListener(this));

        repsPicker = (NumberPicker) v.findViewById(R.id.numberpicker_reps);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only through the wheel.
        repsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        repsPicker.setWrapSelectorWheel(false);
        repsPicker.setFormatter(new RepsFormatter(this));

        UiUtils.removeNumberPickerFilters(repsPicker);
        // The range is set before the value because NumberPicker clamps setValue to min and max
        // when wrapping is off. Setting the value first could clip it against the old range.
        repsPicker.setMinValue(minReps);
        repsPicker.setMaxValue(maxReps);
        repsPicker.setValue(reps);

        if (!repsOnly) {
        	
        	weightPicker = (NumberPicker) v.findViewById(R.id.numberpicker_weights);
	        weightPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	        weightPicker.setWrapSelectorWheel(false);
	        weightPicker.setFormatter(new WeightFormatter(this, useMetric));

	        UiUtils.removeNumberPickerFilters(weightPicker);
            // The weight picker counts in half units of weight
	        weightPicker.setMinValue((int) (minWeight * 2f));
	        weightPicker.setMaxValue((int) (maxWeight * 2f));
	        // The cast truncates toward zero, so a stored weight of 2.7 becomes picker value 5 and
	        // is shown as 2.5.
	        weightPicker.setValue((int) (weight * 2f));
	        
    	}
                
        return builder.create();
    }

    /**
     * Fails if called before onCreateDialog, because the picker does not exist until then.
     */
    public int getReps() {
    	return repsPicker.getValue();
    }
    public float getWeight() {
    	// Returns -1 for the reps-only layout. Otherwise it converts half units back, so picker
    	// value 5 gives 2.5.
    	return weightPicker != null ? (weightPicker.getValue() / 2f) : -1.f ;
    }
    
    public void setRepRange(int minReps, int maxReps) {
    	this.minReps = minReps;
    	this.maxReps = maxReps;
    }
    
    /**
     * The set position is zero-based, or -1 for a new set. It is read only when the dialog view is
     * built.
     */
    public void setSetData(int set, int reps, float weight) {
    	this.setPosition = set;
    	this.reps = reps;
    	this.weight = weight;
    }
	public void setUseMetric(boolean useMetric) {
		this.useMetric = useMetric;
	}
}
