/*
 * Builds animators that fade a TextView's color between white and a given color by moving only the
 * HSL lightness. The caller gets an unstarted 0-to-1 animator and must set its duration and start
 * it; on each frame the listener rebuilds the color from the start and target HSL arrays.
 */
package velrato.android.virtuagym.ui;

import android.animation.ValueAnimator;
import android.support.v4.graphics.ColorUtils;
import android.widget.TextView;

public class TextColorAnimations {

    public static ValueAnimator animateFromWhite(TextView textView, int toColor) {
        float[] startHsl = new float[3];
        float[] targetHsl = new float[3];
        int startColor = textView.getResources().getColor(android.R.color.white);

        ColorUtils.colorToHSL(startColor, startHsl);
        ColorUtils.colorToHSL(toColor, targetHsl);

        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        // A scratch array that the listener overwrites on every frame.
        float[] hsl = new float[3];
        anim.addUpdateListener(new TextColorFromWhiteListener(hsl, targetHsl, startHsl, textView));

        return anim;
    }

    /**
     * Keeps fromColor's hue and saturation; at the end the lightness reaches white's, which gives
     * white for any hue.
     */
    public static ValueAnimator animateToWhite(TextView textView, int fromColor) {
        float[] startHsl = new float[3];
        float[] targetHsl = new float[3];

        ColorUtils.colorToHSL(fromColor, startHsl);
        int endColor = textView.getResources().getColor(android.R.color.white);
        ColorUtils.colorToHSL(endColor, targetHsl);

        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        float[] hsl = new float[3];
        anim.addUpdateListener(new TextColorToWhiteListener(hsl, startHsl, targetHsl, textView));

        return anim;
    }
}
