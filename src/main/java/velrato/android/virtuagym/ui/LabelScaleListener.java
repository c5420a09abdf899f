/*
 * Animation chain step that, once the preceding animation ends, reveals the completed screen's
 * left and right labels and starts the stored scale animation on both of them.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import fenterix.android.common.ui.SimpleAnimationListener;

class LabelScaleListener extends SimpleAnimationListener {

    final WorkoutCompleted completed;
    final ScaleAnimation animation;

    LabelScaleListener(WorkoutCompleted completed, ScaleAnimation animation) {
        this.completed = completed;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation endedAnimation) {
        this.completed.labelLeft.setVisibility(View.VISIBLE);
        // The same ScaleAnimation object is given to both labels rather than one animation each.
        this.completed.labelLeft.startAnimation(this.animation);
        this.completed.labelRight.setVisibility(View.VISIBLE);
        this.completed.labelRight.startAnimation(this.animation);
    }

}
