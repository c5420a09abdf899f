/*
 * Animation chain step: when the preceding animation ends, the completed screen's label text is
 * made visible and the stored animation set starts on it, so the label appears only after its
 * predecessor.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import fenterix.android.common.ui.SimpleAnimationListener;

class LabelFadeInListener extends SimpleAnimationListener {

    final WorkoutCompleted completed;
    final AnimationSet set;

    LabelFadeInListener(WorkoutCompleted completed, AnimationSet set) {
        this.completed = completed;
        this.set = set;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.completed.labelText.setVisibility(View.VISIBLE);
        this.completed.labelText.startAnimation(this.set);
    }

}
