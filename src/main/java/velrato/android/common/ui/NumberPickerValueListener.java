package velrato.android.common.ui;

import android.widget.NumberPicker;

/**
 * Listener inside NumberPickerDialog that updates the input field as soon as the picker value changes.
 */
class NumberPickerValueListener implements NumberPicker.OnValueChangeListener {
    final NumberPickerDialog dialog;

    NumberPickerValueListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.input.setText("" + dialog.formatter.toFloat(newVal));
    }
}
