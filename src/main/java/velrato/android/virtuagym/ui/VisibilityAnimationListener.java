/*
 * Applies a view's final visibility only once its animation ends, so the view stays drawn while it
 * animates.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.view.animation.Animation;

import fenterix.android.common.ui.AnimationListenerAdapter;

class VisibilityAnimationListener extends AnimationListenerAdapter
{
    final ActivityList list;
    final View view;
    final boolean visible;

    VisibilityAnimationListener(ActivityList activitylist, View view1, boolean flag)
    {
        list = activitylist;
        view = view1;
        visible = flag;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        View view1 = view;
        int i;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view also gives up its layout space.
        if (visible)
            i = 0;
        else
            i = 8;
        view1.setVisibility(i);
    }
}
