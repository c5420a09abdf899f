package velrato.android.common.ui;

import android.view.View;

/**
 * Listener for the focus of the first child inside numberpicker (edittext).
 * Check if input is allowed
 */
class NumberPickerFocusListener implements View.OnFocusChangeListener {
    final NumberPickerDialog dialog;

    NumberPickerFocusListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        dialog.showInput();
    }
}
