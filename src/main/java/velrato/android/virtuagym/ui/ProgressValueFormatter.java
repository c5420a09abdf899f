/*
 * Converts between chart values stored as integer tenths and floats, and formats them with the
 * unit appended: 725 formats as "72.5kg" for unit "kg", and toInt(72.46) rounds 724.6 to 725.
 */
package velrato.android.virtuagym.ui;

import velrato.android.common.ui.ScaledValueFormatter;

class ProgressValueFormatter implements ScaledValueFormatter {
    final ProgressTracker tracker;
    final String unit;

    ProgressValueFormatter(ProgressTracker tracker, String unit) {
        this.tracker = tracker;
        this.unit = unit;
    }

    @Override
    public String format(int value) {
        return String.format("%.1f"+unit, (float)value / 10);
    }

    @Override
    public int toInt(float value) {
        return Math.round(value * 10);
    }

    @Override
    public float toFloat(int value) {
        return ((float)value / 10);
    }
}
