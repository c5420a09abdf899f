/*
 * Chains two animations on one image: when the preceding animation ends, the image is made visible
 * and the stored animation starts on it.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import fenterix.android.common.ui.SimpleAnimationListener;

class ImageAnimationListener extends SimpleAnimationListener {

    final WorkoutCompleted completed;
    final ImageView view;
    final Animation animation;

    ImageAnimationListener(WorkoutCompleted completed, ImageView view, Animation animation) {
        this.completed = completed;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation endedAnimation) {
        // Visibility is set first so that the second animation can be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(this.animation);
    }

}
