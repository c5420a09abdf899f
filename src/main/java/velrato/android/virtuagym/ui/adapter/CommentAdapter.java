/*
 * Lists the comments under one social update. Position 0 is the update itself, shown through a
 * holder the caller supplies, and positions 1 onward are comments. getItemViewType gives type 0 to
 * the first row and 1 to the rest, and onCreateViewHolder picks the holder from that type.
 * onBindViewHolder binds either a comment or the update; the update gets a like listener that
 * reports back through CommentClickListener and CommentSyncCallback.
 */
package velrato.android.virtuagym.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import velrato.android.virtuagym.db.Comment;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.viewholder.CommentViewHolder;
import velrato.android.virtuagym.ui.viewholder.SocialUpdateViewHolder;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Comment> comments;
    Activity activity;
    SocialUpdateViewHolder footerHolder;
    SocialUpdate update;

    /**
     * Only the reference is replaced and nothing is notified, so the caller must notify the
     * adapter for the list to redraw. The list must not be null, since getItemCount calls size on
     * it.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public CommentAdapter(Activity activity, List<Comment> comments, SocialUpdateViewHolder
            footerHolder, SocialUpdate update) {
        this.activity = activity;
        this.comments = comments;
        this.footerHolder = footerHolder;
        this.update = update;
        GlideBuilder imageLoader = new GlideBuilder(activity);
        imageLoader.setDecodeFormat(DecodeFormat.ALWAYS_ARGB_8888);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                return createViewHolder(parent.getContext(), viewType);
            default:
                // Type 0 returns the single holder given to the constructor rather than a new one;
                // only position 0 has that type.
                return footerHolder;
        }
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.commentlist_entry, null);
        return new CommentViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            // Comments are offset by the update row: with three comments the count is 4, and
            // position 2 reads comments.get(1).
            Comment comment = comments.get(position - 1);
            ((CommentViewHolder) holder).bind(comment, activity);
        } else {
            // A new listener is made on each bind; it reads the adapter's update and activity at
            // click time.
            footerHolder.setLikeClickListener(new CommentClickListener(this));
            footerHolder.bind(update, activity, false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return comments.size() + 1;
    }
}
