/*
 * Holds one attribute id array and the indexes of its two entries, scale type and round
 * background.
 */
package fenterix.android.common;

public final class CircularImageViewAttrs {

    public static final int[] CircularImageView = {
            16843037, 2130772060
    };
    public static final int CircularImageView_android_scaleType = 0;
    public static final int CircularImageView_round_background = 1;
}
