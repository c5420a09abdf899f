/*
 * Shows one social update with its comments in a RecyclerView. The update arrives as Gson JSON in
 * the arguments and is rendered through a view holder created by SocialUpdateAdapter, which is
 * passed to the CommentAdapter along with the comments list. When the update allows comments,
 * pull-to-refresh, the editor action and an initial comment load are wired up; otherwise the
 * new-comment area is hidden. Sending and loading comments each start a separate task that
 * receives this fragment.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.util.DeeplinkHandler;
import velrato.android.virtuagym.db.Comment;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.CommentAdapter;
import velrato.android.virtuagym.ui.adapter.SocialUpdateAdapter;
import velrato.android.virtuagym.ui.viewholder.ActivitiesViewHolder;
import velrato.android.virtuagym.ui.viewholder.SocialUpdateViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SocialUpdateDetailFragment extends BaseFragment {

    // Views
    @InjectView(R.id.comments_list)
    RecyclerView commentsList;
    private LinearLayoutManager layoutManager;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    CommentAdapter adapter;
    @InjectView(R.id.comment_text)
    EditText mCommentEditText;
    @InjectView(R.id.white_bg)
    LinearLayout mWhiteBg;
    @InjectView(R.id.new_comment_holder)
    LinearLayout mNewCommentHolder;
    SocialUpdateViewHolder viewHolder;
    @InjectView(R.id.send_comment)
    ImageButton mSendCommentButton;

    // Data
    SocialUpdate update;
    /**
     * Starts empty and is shared by reference with the CommentAdapter created in onCreateView.
     */
    List<Comment> comments;
    boolean commentsEnabled = true;
    private boolean openComment = false;

    @OnClick(R.id.send_comment)
    public void sendComment() {
        PostCommentTask task = new PostCommentTask(this);
        task.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Saved state replaces the arguments as a whole and is read with the same
            // "open_comment" and "update" keys.
            arguments = savedInstanceState;
        }

        Bundle args = arguments;
        if (args != null) {
            openComment = args.getBoolean("open_comment");

            String updateString = args.getString("update");
            Gson g = new com.google.gson.Gson();
            // The "update" entry is required: without it update stays null and the commentsAllowed
            // check below throws.
            update = g.fromJson(updateString, SocialUpdate.class);
        }

        View view = inflater.inflate(R.layout.social_update_detail_main, container, false);

        ButterKnife.inject(this, view);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");

        layoutManager = new LinearLayoutManager(getActivity());
        commentsList.setLayoutManager(layoutManager);

        boolean commentsOldState = false;
        // The flag is cleared before the view holder and adapter see the update, and
        // commentsOldState keeps the original value: true becomes false with commentsOldState
        // true, and false stays false with commentsOldState false.
        if (update.commentsAllowed) {
            update.commentsAllowed = false;
            commentsOldState = true;
        }
        int type = SocialUpdateAdapter.getSocialUpdateType(update);
        viewHolder = (SocialUpdateViewHolder) SocialUpdateAdapter.createViewHolder(getActivity(), type);

        if (viewHolder instanceof ActivitiesViewHolder) {
            ((ActivitiesViewHolder) viewHolder).setShowAll(true);
        }

        viewHolder.setCommentClickListener(new SocialUpdateDetailClickListener(this));
        viewHolder.loadLikers(getActivity(), update);

        comments = new ArrayList<>();
        adapter = new CommentAdapter(getActivity(), comments, viewHolder, update);
        commentsList.setAdapter(adapter);

        commentsList.setItemAnimator(new CommentAddAnimator(this));
        // New comment rows animate in over 2000 ms through CommentAddAnimator.
        commentsList.getItemAnimator().setAddDuration(2000);

        // Sizes are given in dp and scaled by screen density; at density 2.0 they become 16, 30
        // and 4 pixels.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
                (int) (8 * getActivity().getResources().getDisplayMetrics().density),
                (int) (15 * getActivity().getResources().getDisplayMetrics().density),
                (int) (2 * getActivity().getResources().getDisplayMetrics().density));
        commentsList.addItemDecoration(itemDecoration);

        adapter.notifyDataSetChanged();

        // only show new comment field if comments are either allowed now, or have been allowed
        if (update.commentsAllowed || commentsOldState) {
            // setup pull to refresh
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            // Reached only when commentsOldState is true, since commentsAllowed was cleared above.
            mSwipeRefreshLayout.setOnRefreshListener(new SocialUpdateDetailRefreshListener(this));

            mCommentEditText.setOnEditorActionListener(new SocialUpdateDetailEditorActionListener(this));

            // Comments are loaded only on this path, so an update that never allowed comments
            // loads none.
            loadComments();

            // Always true on this branch, so every update that allowed comments gets
            // SocialUpdateDetailRunnable 200 ms after the view is built.
            if (commentsOldState) {
                new android.os.Handler().postDelayed(new SocialUpdateDetailRunnable(this), 200);
            }
        } else {
            mNewCommentHolder.setVisibility(View.GONE);
        }

        if (update.appLink != null) {
            // The header card becomes clickable only when DeeplinkHandler recognises the path of
            // the update's app link.
            if (DeeplinkHandler.isKnownPath(Uri.parse(update.appLink))) {
                viewHolder.cardView.setOnClickListener(new SocialUpdateDetailHeaderClickListener(this));
            }
        }

        if (openComment) {
            showKeyboard();
        }

        return view;
    }

    final void loadComments() {
        LoadCommentsTask task = new LoadCommentsTask(this);
        task.execute();
    }

    public void showKeyboard() {
        mCommentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so the field gets focus and the keyboard
        // opens when hidden; if the keyboard is already shown, this call hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }
}
