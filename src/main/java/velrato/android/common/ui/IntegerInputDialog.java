/*
 * Shows one numeric text field seeded with the stored value, with optional title and buttons;
 * setters take effect only if called before onCreateDialog, and getValue reads the field once it
 * exists.
 */
package velrato.android.common.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;

/**
 * Asks for a whole number. getValue keeps a typed number within the range; text that is no number
 * gives the starting value.
 */
public class IntegerInputDialog extends DialogFragment {

    private int titleId;
    /**
     * Defaults span all of int, so without setRange no clamping happens.
     */
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private int value;
    /**
     * Ids of 0 leave out the title or that button.
     */
    private int positiveButtonId;
    private int negativeButtonId;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private EditText input;

    public void setTitle(int titleId) {
        this.titleId = titleId;
    }

    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setPositiveButton(int titleId, DialogInterface.OnClickListener listener) {
        positiveButtonId = titleId;
        positiveListener = listener;
    }

    public void setNegativeButton(int titleId, DialogInterface.OnClickListener listener) {
        negativeButtonId = titleId;
        negativeListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(LayoutResources.numberedit, null);
        input = (EditText) view.findViewById(IdResources.edit_text_input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Unchanged text reads back as the stored value, clamped to the range.
        input.setText(String.valueOf(value));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (positiveButtonId != 0) {
            builder.setPositiveButton(positiveButtonId, positiveListener);
        }
        if (negativeButtonId != 0) {
            builder.setNegativeButton(negativeButtonId, negativeListener);
        }
        return builder.create();
    }

    public int getValue() {
        // Before the dialog is created there is no field, so the stored value is returned.
        if (input == null) {
            return value;
        }
        try {
            // With range 1 to 10, typed 42 gives max(1, min(10, 42)) = 10 and typed 0 gives 1;
            // surrounding spaces are trimmed first.
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(input.getText().toString().trim())));
        } catch (NumberFormatException e) {
            // Empty text, non-digits and numbers beyond int range all throw here and fall back to
            // the starting value.
            return value;
        }
    }
}
