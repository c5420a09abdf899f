/*
 * Converts between picker positions and second values taken from an integer array resource, and
 * labels them for display. Position 0 shows the off label and any other position shows its value
 * through a seconds string. toInt and toFloat give the picker's scaled mapping: seconds to
 * position, and position back to seconds.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;

import velrato.android.common.ui.ScaledValueFormatter;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Maps picker positions to the values of an integer array resource; position 0 means off
 */
class SettingsDurationFormatter implements ScaledValueFormatter {

    final Settings settings;

    Context context;
    int[] values;
    String offLabel;

    public SettingsDurationFormatter(Settings settings, Context context, int valuesId) {
        this.settings = settings;
        this.context = context;

        values = context.getResources().getIntArray(valuesId);
        offLabel = context.getString(R.string.toggle_off);
    }

    @Override
    public String format(int value) {
        if (value == 0) {
            return offLabel;
        }

        return settings.getString(R.string.settings_value_duration_seconds, values[value]);
    }

    public int getValue(int place) {
        return values[place];
    }

    public int indexOfValue(int seconds) {
        for (int n = 0; n < values.length; n++) {
            if (seconds == values[n]) {
                return n;
            }
        }
        // Seconds not found in the array fall back to position 0 and so display as off; e.g. with
        // values {0, 5, 10}, 7 gives position 0.
        return 0;
    }

    public CharSequence formatValue(int seconds) {
        return format(indexOfValue(seconds));
    }

    @Override
    public int toInt(float seconds) {
        return indexOfValue((int) seconds);
    }

    @Override
    public float toFloat(int place) {
        return (float) getValue(place);
    }
}
