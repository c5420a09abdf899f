/*
 * Binds the views of a SocialUpdateDetailFragment from its inflated layout and connects the send
 * button to sendComment. inject looks up each view as required and casts it to the field's type.
 * The send button is looked up once and used both for its field and for the click listener. reset
 * nulls the six fields.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class SocialUpdateDetailFragment$$ViewInjector<T extends SocialUpdateDetailFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.commentsList = finder.castView(finder.findRequiredView(source, R.id.comments_list, "field 'commentsList'"), R.id.comments_list, "field 'commentsList'");
        target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mCommentEditText = finder.castView(finder.findRequiredView(source, R.id.comment_text, "field 'mCommentEditText'"), R.id.comment_text, "field 'mCommentEditText'");
        target.mWhiteBg = finder.castView(finder.findRequiredView(source, R.id.white_bg, "field 'mWhiteBg'"), R.id.white_bg, "field 'mWhiteBg'");
        target.mNewCommentHolder = finder.castView(finder.findRequiredView(source, R.id.new_comment_holder, "field 'mNewCommentHolder'"), R.id.new_comment_holder, "field 'mNewCommentHolder'");
        View view;
        // The error text names both the field and the method, so a missing send_comment view
        // reports everything that depends on it.
        view = finder.findRequiredView(source, R.id.send_comment, "field 'mSendCommentButton' and method 'sendComment'");
        target.mSendCommentButton = finder.castView(view, R.id.send_comment, "field 'mSendCommentButton'");
        // ButterKnife's debouncing listener filters out repeated clicks that arrive in quick
        // succession, so a fast double tap calls sendComment only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.sendComment();
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the click listener set in inject stays on the
        // send button.
        target.commentsList = null;
        target.mSwipeRefreshLayout = null;
        target.mCommentEditText = null;
        target.mWhiteBg = null;
        target.mNewCommentHolder = null;
        target.mSendCommentButton = null;
    }

}
