/*
 * Per-frame update for a fade to white: hue and saturation stay at the start color's, and the
 * lightness moves from the start value toward the target.
 */
package velrato.android.virtuagym.ui;

import android.animation.ValueAnimator;
import android.support.v4.graphics.ColorUtils;
import android.widget.TextView;

final class TextColorToWhiteListener implements ValueAnimator.AnimatorUpdateListener {

    final float[] hsl;
    final float[] startHsl;
    final float[] targetHsl;
    final TextView textView;

    TextColorToWhiteListener(float[] hsl, float[] startHsl, float[] targetHsl, TextView textView) {
        this.hsl = hsl;
        this.startHsl = startHsl;
        this.targetHsl = targetHsl;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        hsl[0] = startHsl[0];
        hsl[1] = startHsl[1];
        // Example: start lightness 0.4, target 1.0 (white) and fraction 0.25 give 0.55; at
        // fraction 1 the color is white.
        hsl[2] = startHsl[2] + (targetHsl[2] - startHsl[2]) * animator.getAnimatedFraction();
        textView.setTextColor(ColorUtils.HSLToColor(hsl));
    }
}
