/*
 * Per-frame update for a fade from white: hue and saturation are fixed at the target's, and only
 * the lightness moves from the start value toward the target.
 */
package velrato.android.virtuagym.ui;

import android.animation.ValueAnimator;
import android.support.v4.graphics.ColorUtils;
import android.widget.TextView;

final class TextColorFromWhiteListener implements ValueAnimator.AnimatorUpdateListener {

    final float[] hsl;
    final float[] targetHsl;
    final float[] startHsl;
    final TextView textView;

    TextColorFromWhiteListener(float[] hsl, float[] targetHsl, float[] startHsl, TextView textView) {
        this.hsl = hsl;
        this.targetHsl = targetHsl;
        this.startHsl = startHsl;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        hsl[0] = targetHsl[0];
        hsl[1] = targetHsl[1];
        // Example: start lightness 1.0 (white), target 0.4 and fraction 0.5 give 0.7; at fraction
        // 0 the color is still white, so the target hue does not show yet.
        hsl[2] = startHsl[2] + (targetHsl[2] - startHsl[2]) * animator.getAnimatedFraction();
        textView.setTextColor(ColorUtils.HSLToColor(hsl));
    }
}
