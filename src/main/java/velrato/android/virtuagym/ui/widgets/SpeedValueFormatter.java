/*
 * Converts speeds between the picker's integer tenths and floats, and formats them with a unit
 * string resource from the fragment.
 */
package velrato.android.virtuagym.ui.widgets;

import velrato.android.common.ui.ScaledValueFormatter;

// Referenced classes of package velrato.android.virtuagym.ui.widgets:
//            EditCardioDialog

class SpeedValueFormatter
    implements ScaledValueFormatter {

    public SpeedValueFormatter(EditCardioDialog editcardiodialog, int i)
    {
        fragment = editcardiodialog;
        unitResId = i;
    }

    @Override
    public String format(int i) {
        // A raw value of 125 becomes 12.5 and is passed as the resource's format argument.
        float f = i / 10F;
        return fragment.getString(unitResId, Float.valueOf(f));
    }

    @Override
    public int toInt(float f) {
        // Rounds to the nearest tenth: 12.46 becomes 125, and toFloat turns that back into 12.5.
        return Math.round(10F * f);
    }

    @Override
    public float toFloat(int i) {
        return i / 10F;
    }

    final EditCardioDialog fragment;
    int unitResId;
}
