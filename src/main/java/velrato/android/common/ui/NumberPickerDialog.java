package velrato.android.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;
import velrato.android.common.StringIds;
import fenterix.android.common.ui.UiUtils;

/**
 * Extends number picker to add functionality for user input of values on values display.
 * Also add units.
 */
public class NumberPickerDialog extends DialogFragment {

    private int messageId;
    private Object[] messageArgs;
    private int unitId = 0;
    EditText input;
    public NumberPicker picker;
    private int minValue;
    private int maxValue;
    private int value;
    private boolean wrapSelector = true;
    private TextView title;
    private TextView unit;

    private boolean inputShown = false;

    private boolean textInputEnabled = false;

    ScaledValueFormatter formatter;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private int negativeButtonId;
    private int positiveButtonId;

    private DialogInterface.OnClickListener neutralListener;

    private int neutralButtonId;

    /**
     * Enables a text field to enter exact value. (Instead of using them normal numberpicker)
     *
     * @param enabled true/false to enable/disable textfield
     */
    public void setTextInputEnabled(boolean enabled) {
        textInputEnabled = enabled;
    }

    /**
     * Sets the formatter
     *
     * @param formatter
     */
    public void setFormatter(ScaledValueFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Sets the unit
     *
     * @param resourceId
     */
    public void setUnitId(int resourceId) {
        this.unitId = resourceId;
    }

    /**
     * Sets the message with arguments.
     *
     * @param messageId
     * @param messageArgs
     */
    public void setMessageWithArgs(int messageId, Object... messageArgs) {
        this.messageId = messageId;
        this.messageArgs = messageArgs;
    }

    /**
     * Sets the message.
     *
     * @param messageId
     */
    public void setMessage(int messageId) {
        setMessageWithArgs(messageId, (Object[]) null);
    }

    /**
     * Sets the value to be displayed on launching dialog.
     *
     * @param value    Value to show
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Check if the current value should be displayed in the EditText
        // instead of the picker
        if (textInputEnabled && value == 0) {
            showInput();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        View v = getActivity().getLayoutInflater().inflate(LayoutResources.numberpicker, null);

        title = (TextView) v.findViewById(IdResources.title);
        unit = (TextView) v.findViewById(IdResources.unit);
        input = (EditText) v.findViewById(IdResources.edit_text_input);
        picker = (NumberPicker) v.findViewById(IdResources.picker);
        if (formatter != null) {
            picker.setFormatter(formatter);

        }

        // Custom stuff around the numberpicker when in user input value field is enabled.
        if (textInputEnabled) {
            input.setText("" + formatter.toFloat(value));
            if (unitId != 0) {
                unit.setText(unitId);
            }
            picker.setOnValueChangedListener(new NumberPickerValueListener(this));
            ((EditText) picker.getChildAt(0)).setOnFocusChangeListener(new NumberPickerFocusListener(this));
        }

        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        picker.setWrapSelectorWheel(wrapSelector);
        picker.setWrapSelectorWheel(false);

        AlertDialog.Builder ut = new AlertDialog.Builder(getActivity()).setInverseBackgroundForced(true).setView(v);

        if (messageArgs == null) {
            title.setText(this.messageId);
        } else {
            title.setText(getString(this.messageId, messageArgs));
        }

        if (positiveListener != null) {
            ut.setPositiveButton(positiveButtonId, positiveListener);
        }

        if (negativeListener != null) {
            ut.setNegativeButton(negativeButtonId, negativeListener);
        }

        if (neutralListener != null) {
            ut.setNeutralButton(neutralButtonId, neutralListener);
        }

        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);

        if (formatter != null) {
            UiUtils.removeNumberPickerFilters(picker);
        }

        return ut.create();
    }

    final void showInput() {
        if (textInputEnabled) {
            picker.setVisibility(View.INVISIBLE);
            input.setVisibility(View.VISIBLE);
            unit.setVisibility(View.VISIBLE);

            input.selectAll();
            input.requestFocus();

            // show keyboard
            InputMethodManager inputManager;
            inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            inputShown = true;
        }
    }

    /**
     * Validates value of input field.
     *
     * @return true/false
     */
    public boolean validateInput() {
        boolean valid;

        if (input.getText().toString() == null || input.getText().toString().isEmpty() || input.getText().toString().equals("") || input.getText().toString().equals(".") || input.getText()
                .toString().equals(",")) {
            valid = false;
            input.setError(getResources().getString(StringIds.validate_please_enter_value));
        } else if (!(parseInput(input.getText().toString()) <= maxValue && parseInput(input.getText().toString()) >= minValue)) {
            valid = false;
            input.setError(getResources().getString(StringIds.validate_invalid_value));
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Gets the value of the number picker.
     *
     * @return value of number picker
     */
    public int getValue() {
        if (inputShown) {
            return formatter.toInt(Float.parseFloat(input.getText().toString().replace(',', '.')));
        } else {
            return picker.getValue();
        }
    }

    /**
     * Sets text title and listener to negative button.
     *
     * @param titleId  Resource id of string for negative button
     * @param listener Listener linked to button
     */
    public void setNegativeButton(int titleId, DialogInterface.OnClickListener listener) {
        this.negativeButtonId = titleId;
        this.negativeListener = listener;
    }

    /**
     * Sets text title and listener to positive button.
     *
     * @param titleId  Resource id of string for positive button
     * @param listener Listener linked to button
     */
    public void setPositiveButton(int titleId, DialogInterface.OnClickListener listener) {
        this.positiveButtonId = titleId;
        this.positiveListener = listener;
    }

    /**
     * Sets text title and listener to neutral button.
     *
     * @param titleId  Resource id of string for neutral button
     * @param listener Listener linked to button
     */
    public void setNeutralButton(int titleId, DialogInterface.OnClickListener listener) {
        this.neutralButtonId = titleId;
        this.neutralListener = listener;
    }

    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    private static double parseInput(String text) {
        try {
            return Double.parseDouble(text.replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
