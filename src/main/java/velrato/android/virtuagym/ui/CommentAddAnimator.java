/*
 * Item animator for the comment list that slides each added row up from below while fading it in,
 * then reports the add as finished when the slide ends or is cancelled.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class CommentAddAnimator extends DefaultItemAnimator {

    final SocialUpdateDetailFragment fragment;

    CommentAddAnimator(SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // The start offset is six row heights down, so a 100 px row starts 600 px below its slot;
        // a row not yet measured has height 0 and only fades in.
        holder.itemView.setTranslationY(holder.itemView.getHeight() * 6.0f);
        holder.itemView.setAlpha(0);
        ViewCompat.animate(holder.itemView).translationY(0).alpha(1).setDuration(2000).setInterpolator(new DecelerateInterpolator(10)).setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                // Ended or cancelled: the list learns the row is done and may recycle it again.
                dispatchAddFinished(holder);
            }
        }).start();
        // Returning true tells the list that an add animation was taken on for this holder.
        return true;
    }

}
