/*
 * Labels weight-picker values, which count half units, with the metric or imperial unit string
 * picked once at construction.
 */
package velrato.android.virtuagym.ui.widgets;

import android.widget.NumberPicker;

import velrato.android.virtuagym.pro.gymcandifitness.R;

class WeightFormatter implements NumberPicker.Formatter {

    final EditSetDialog dialog;
    String unit;

    public WeightFormatter(EditSetDialog dialog, boolean useKg) {
        this.dialog = dialog;
        unit = dialog.getString(useKg ? R.string.weight_unit_metric : R.string.weight_unit_imperial);
    }

    @Override
    public String format(int value) {
        String formatted;

        // Zero or below is shown as a dash instead of a weight.
        if (value < 1) {
            formatted = "-";
        } else {
            float realValue = value / 2f;
            // Whole weights drop the decimal: picker value 10 becomes "5" plus the unit, while 5
            // becomes "2.5". String.format uses the default locale, so the decimal separator can
            // vary.
            if (realValue == (int) realValue) {
                formatted = String.format("%d %s", (int) realValue, unit);
            } else {
                formatted = String.format("%.1f %s", realValue, unit);
            }
        }
        return formatted;
    }
}
