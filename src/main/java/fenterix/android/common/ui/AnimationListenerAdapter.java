package fenterix.android.common.ui;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing; subclasses override the callbacks they need.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
