/*
 * Labels repetition-picker values with a trailing x, so 12 is shown as "12 x".
 */
package velrato.android.virtuagym.ui.widgets;

import android.widget.NumberPicker;

class RepsFormatter implements NumberPicker.Formatter {

    final EditSetDialog dialog;

    RepsFormatter(EditSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String format(int value) {
        return String.format("%1d x", value);
    }
}
