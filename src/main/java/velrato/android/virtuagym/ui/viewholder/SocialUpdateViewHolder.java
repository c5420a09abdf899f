/*
 * Base view holder for a social update card. The constructor looks up the shared card views, and
 * bind fills them from a SocialUpdate and wires their click listeners. Subclasses call bind
 * through super before filling their own views. The owner sets the item, like and comment
 * listeners before bind. loadLikers starts a request whose LikersLoadedListener later rewrites
 * this holder's like count and likers line. suppressClick links LinkClickListener with onClick, so
 * a link tap is not also reported as a card tap.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.callbacks.UserInfoTask;
import velrato.android.virtuagym.util.DeeplinkHandler;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.CallbackClickableSpan;
import velrato.android.virtuagym.ui.adapter.CommentAdapter;
import velrato.android.virtuagym.ui.adapter.UserSearchAdapter;

public class SocialUpdateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CardView cardView;
    public TextView usernameText;
    public ImageView avatarImage;
    public View onlineCircle;
    public TextView timeText;
    public TextView mainText;

    public Button likeButton;
    public Button commentButton;
    public Button likersButton;

    public LinearLayout commentedByHolder;
    public LinearLayout commentHolder;
    public LinearLayout commentIncludeHolder;

    public int viewType;
    public boolean selected = false;

    /**
     * This listener receives card taps with actionButtonClick false from onClick, and with true
     * from ActionClickListener.
     */
    OnItemActionListener itemClickListener;
    View.OnClickListener likeClickListener;
    View.OnClickListener commentClickListener;

    /**
     * LinkClickListener sets this during a link tap, and each bind clears it at the start.
     */
    boolean suppressClick = false;

    public SocialUpdateViewHolder(View itemView, int viewType) {
        super(itemView);

        this.viewType = viewType;

        // For this view type, every view field stays null and no click listener is set, so bind
        // must not be called on such a holder.
        if (viewType == -2147483647) {
            // doesn't have any of the following, skip it
            return;
        }

        cardView = (CardView) itemView.findViewById(R.id.card);
        usernameText = (TextView) itemView.findViewById(R.id.username);
        avatarImage = (ImageView) itemView.findViewById(R.id.user_profileimg);
        onlineCircle = itemView.findViewById(R.id.online_circle);

        timeText = (TextView) itemView.findViewById(R.id.time);
        mainText = (TextView) itemView.findViewById(R.id.main_text);

        likeButton = (Button) itemView.findViewById(R.id.like_btn);
        commentButton = (Button) itemView.findViewById(R.id.comment_btn);
        likersButton = (Button) itemView.findViewById(R.id.likers_btn);
        commentedByHolder = (LinearLayout) itemView.findViewById(R.id.commented_by_holder);
        commentHolder = (LinearLayout) itemView.findViewById(R.id.comment_holder);
        commentIncludeHolder = (LinearLayout) itemView.findViewById(R.id.comment_include_holder);

        // Only the card is wired here. The other listeners are set in bind because they depend on
        // the update.
        cardView.setOnClickListener(this);
    }

    public void setItemClickListener(OnItemActionListener listener) {
        this.itemClickListener = listener;
    }

    public void setLikeClickListener(View.OnClickListener listener) {
        this.likeClickListener = listener;
    }

    public void setCommentClickListener(View.OnClickListener listener) {
        this.commentClickListener = listener;
    }

    @Override
    public void onClick(View v) {

        if (itemClickListener != null && !suppressClick) {
            // Passes false to mark a tap on the card body rather than on an action button.
            itemClickListener.onItemAction(itemView, getPosition(), false);
        }

    }

    public void bind(SocialUpdate update, final Activity activity, boolean showCommentData) {

        usernameText.setText(update.userDisplayName);

        // Cleared on every bind, so a link tap made on a recycled holder's earlier update does not
        // block card taps for the new one.
        suppressClick = false;

        Virtuagym.loadThumbnail(activity, avatarImage, "activitystream/icon_xl", update.userAvatar);

        // The avatar and the name share one listener that opens the update author's profile.
        UserProfileClickListener profileClickListener = new UserProfileClickListener(this, update, activity);

        avatarImage.setOnClickListener(profileClickListener);
        usernameText.setOnClickListener(profileClickListener);

        long now = System.currentTimeMillis();
        // The 1000L factor makes the product a long, so a timestamp in seconds cannot overflow int
        // when converted to milliseconds. A minimum resolution of 0 allows spans as small as
        // seconds.
        CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(update.timestamp * 1000L, now,
                0L, DateUtils.FORMAT_ABBREV_ALL);

        timeText.setText(relativeDate);

        mainText.setText(update.message);
        mainText.setOnClickListener(this);
        // The span is added only when there is highlighted text and its app link parses to a path
        // that DeeplinkHandler knows. When the text is null, the link is not parsed.
        if (update.highlightedMsgText != null && DeeplinkHandler.isKnownPath(Uri.parse(update.highlightedMsgAppLink))) {
            CallbackClickableSpan.addClickableSpan(mainText, update.highlightedMsgText, new LinkClickListener(this, update, activity));
        }

        likeButton.setText(update.likesCount + "");
        commentButton.setText(update.commentsCount + "");

        // The comment button stays hidden when comments are not allowed, or when the likers line
        // is visible. LikersLoadedListener makes that line visible after loadLikers.
        if (update.commentsAllowed && likersButton.getVisibility() != View.VISIBLE) {
            commentButton.setVisibility(View.VISIBLE);
        }
        else {
            commentButton.setVisibility(View.GONE);
        }

        // Without a like listener, the button keeps whatever listener it had before, possibly one
        // from an earlier bind.
        if (likeClickListener != null) {
            likeButton.setOnClickListener(likeClickListener);
        }

        // Only the value 1 shows the blue icon, and any other value gives the black one.
        if (update.userLiked == 1) {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up_blue_18dp, 0, 0, 0);
        }
        else {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up_black_18dp, 0, 0, 0);
        }

        if (commentClickListener != null) {
            commentButton.setOnClickListener(commentClickListener);
        }
        else {
            // Without an owner listener, a comment tap goes to the item listener as an
            // action-button click.
            commentButton.setOnClickListener(new ActionClickListener(this));
        }

        // Both holders are cleared on every bind so that a recycled card never keeps an earlier
        // update's comment.
        commentedByHolder.removeAllViews();
        commentHolder.removeAllViews();
        if (update.comment != null && showCommentData) {
            View v = LayoutInflater.from(activity).inflate(R.layout.commented_by, null);
            TextView commenter = (TextView) v.findViewById(R.id.commenter_name);
            commenter.setText(update.commentUserDisplayName);

            commenter.setOnClickListener(new CommenterProfileClickListener(this, update, activity));
            this.commentedByHolder.addView(v);

            // View type 1 from CommentAdapter is cast to CommentViewHolder and bound with the
            // update converted to a comment.
            CommentViewHolder comment = (CommentViewHolder) CommentAdapter.createViewHolder(activity, 1);
            comment.bind(update.toComment(), activity);

            this.commentHolder.addView(comment.itemView);

            this.commentIncludeHolder.setVisibility(View.VISIBLE);
        }
        else {
            this.commentIncludeHolder.setVisibility(View.GONE);
        }
    }

    public void loadLikers(final Activity activity, final SocialUpdate update) {

        // A fresh adapter is created on each call. UserInfoTask fills it, and LikersLoadedListener
        // reads it once the task is done.
        UserSearchAdapter likersAdapter = new UserSearchAdapter(activity);

        String query = "";
        // Example: updateId 42 on an update not derived from a message gives "update/42/likes".
        if (update.derivedFromMessage) query += "message/";
        else query += "update/";
        query += update.updateId + "/likes";

        // At most 101 likers are requested, since the summary names only two and counts the rest.
        String args = VelratoAppBase.sessionStore.buildPath(query, new String[]{"max_results=101"});

        UserInfoTask userInfoTask = new UserInfoTask(itemView,
                likersAdapter,
                args
        );

        // The likers line becomes clickable before the request runs, so a tap opens the full list
        // even before the count arrives.
        likersButton.setOnClickListener(new LikersClickListener(this, activity, update));

        userInfoTask.setListener(new LikersLoadedListener(this, likersAdapter, activity));
        userInfoTask.execute();
    }

}
