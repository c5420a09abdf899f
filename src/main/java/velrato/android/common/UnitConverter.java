/*
 * Converts kilometres to miles and pounds to kilograms, and formats numbers with default-locale
 * NumberFormat instances.
 */
package velrato.android.common;

import java.text.NumberFormat;

public class UnitConverter {
    public static final float KG_PER_LB = 0.45359236f;
    public static final float MILE_PER_KM = 1.60934f;

    public static final float kmToMiles(float km) {
        // Divides by the constant, so 10 km gives about 6.21 miles.
        return km / MILE_PER_KM;
    }
    public static final float lbToKg(float lb) {
        return KG_PER_LB * lb;
    }

    public static String formatNumber(float num, boolean asInteger) {
        NumberFormat f = (asInteger)
                ? NumberFormat.getIntegerInstance()
                : NumberFormat.getInstance();
        return f.format(num);
    }
}
