package velrato.android.common.ui;

import android.widget.NumberPicker;

/**
 * Formatter for the number picker that converts between picker values and displayed numbers.
 */

public interface ScaledValueFormatter extends NumberPicker.Formatter {
    float toFloat(int value);

    int toInt(float floatValue);
}
