/*
 * When an animation ends, replaces the main content with the social update detail fragment,
 * passing the bundle given at construction; the host activity must be a MainActivity or the cast
 * fails.
 */
package velrato.android.virtuagym.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

class ShowDetailAnimatorListener extends AnimatorListenerAdapter {

    final UpdateStreamFragment fragment;
    final Bundle bundle;

    ShowDetailAnimatorListener(UpdateStreamFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        ((MainActivity)fragment.getActivity()).switchContent(SocialUpdateDetailFragment.class, null, bundle, true, false, false);
    }

}
