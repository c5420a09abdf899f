/*
 * Shows a feed of social updates from a cursor. The owner object can add a user profile row or a
 * group header at the top, and an empty-content row or a loading footer appears when the cursor
 * has no rows. getItemCount and getItemViewType lay out these extra rows around the cursor rows,
 * and getItem shifts positions back past the header. createViewHolder picks a layout per type, and
 * a content row's type depends on which fields its parsed update has. Binding fills each row,
 * attaches a like listener to updates, and slides rows in the first time they appear while
 * scrolling down.
 */
package velrato.android.virtuagym.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import velrato.android.virtuagym.callbacks.LikeListener;
import velrato.android.virtuagym.db.CursorParser;
import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.db.ParserHelper;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.viewholder.ActivitiesViewHolder;
import velrato.android.virtuagym.ui.viewholder.DetailViewHolder;
import velrato.android.virtuagym.ui.viewholder.GroupInfoViewHolder;
import velrato.android.virtuagym.ui.viewholder.HighlightViewHolder;
import velrato.android.virtuagym.ui.viewholder.ImageViewHolder;
import velrato.android.virtuagym.ui.viewholder.OnItemActionListener;
import velrato.android.virtuagym.ui.viewholder.OnUserInfoListener;
import velrato.android.virtuagym.ui.viewholder.ProfileInfoViewHolder;
import velrato.android.virtuagym.ui.viewholder.SocialUpdateViewHolder;

public class SocialUpdateAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    // Special rows use negative view types, social updates use their content type
    private static final int VIEW_TYPE_USER = Integer.MIN_VALUE;
    /**
     * These are consecutive values upward from Integer.MIN_VALUE, so none can equal a content type
     * from 0 to 4.
     */
    private static final int FOOTER = -2147483647;
    private static final int VIEW_TYPE_GROUP = -2147483646;
    private static final int VIEW_TYPE_EMPTY_GROUP = -2147483645;
    private static final int BASIC = 0;
    private static final int IMAGE = 1;
    private static final int DETAILS = 2;
    private static final int HIGHLIGHTED_TEXT = 3;
    private static final int ACTIVITIES = 4;

    /**
     * Decides the header: a UserInfo gives a profile row at position 0, a GroupInfo gives a group
     * header, and anything else, or null, gives no header.
     */
    private Object owner;
    /**
     * Handed to the like tasks that content rows start; it is read when a like is clicked, not
     * when the row is bound.
     */
    LikeListener callback;
    private OnItemActionListener listener;
    /**
     * The highest position animated so far; starting at -1 lets position 0 animate on its first
     * bind.
     */
    private int animatedPosition = -1;
    /**
     * When false, an empty cursor shows the empty-content row; when true, the footer shows
     * instead.
     */
    private boolean showEmptyState = false;

    Activity activity;

    public SocialUpdateAdapter(Activity activity) {
        this.activity = activity;
        GlideBuilder imageLoader = new GlideBuilder(this.activity);
        imageLoader.setDecodeFormat(DecodeFormat.ALWAYS_ARGB_8888);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createViewHolder(parent.getContext(), viewType);

        // Only content holders take an item listener, and the cast relies on every content type's
        // holder being a SocialUpdateViewHolder.
        if (listener != null &&
                viewType != FOOTER &&
                viewType != VIEW_TYPE_USER &&
                viewType != VIEW_TYPE_GROUP &&
                viewType != VIEW_TYPE_EMPTY_GROUP) {
            ((SocialUpdateViewHolder) holder).setItemClickListener(listener);
        }

        return holder;
    }

    @Override
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor == null ? emptyCursor : cursor;
        // Ids come from update_id; when that column is missing, the base getItemId falls back to
        // the position.
        idColumn = this.cursor.getColumnIndex("update_id");
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Trace: a UserInfo owner with 5 rows gives 6, and with 0 rows gives 2 (the profile plus
        // an empty-content or footer row). A GroupInfo owner with 0 rows gives 1, the header
        // alone. No owner with 0 rows also gives 1.
        int total = super.getItemCount();

        if (hasUser()) {
            total += 1;
        }
        if (hasGroup()) {
            total += 1;
        }

        // The extra row for an empty cursor is left out when a group header is shown.
        if (super.getItemCount() == 0) {
            if (!hasGroup()) {
                total += 1;
            }
        }

        return total;
    }

    @Override
    public long getItemId(int position) {
        // Positions at or past the cursor's row count have no row to read, so they share one fixed
        // id; lower positions are looked up in the cursor directly.
        if (position >= super.getItemCount()) {
            return Long.MAX_VALUE;
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasUser()) {
            return VIEW_TYPE_USER;
        }

        if (position == 0 && hasGroup()) {
            return VIEW_TYPE_GROUP;
        }

        // When the cursor is empty, every position after a header gets the empty-content type
        // unless showEmptyState is set.
        if (super.getItemCount() == 0 && !showEmptyState) {
            return VIEW_TYPE_EMPTY_GROUP;
        }

        // Positions past the header and cursor rows are the footer. For example, with no owner, an
        // empty cursor and showEmptyState true, position 0 is the footer.
        if (position >= super.getItemCount() + (hasUser() ? 1 : 0) + (hasGroup() ? 1 : 0)) {
            return FOOTER;
        } else {
            // getItem subtracts the header, so with a user header position 1 reads cursor row 0.
            SocialUpdate socialUpdate = getItem(SocialUpdate.class, position);
            return getSocialUpdateType(socialUpdate);
        }
    }

    @Override
    public <T extends CursorParser> T getItem(Class<T> clazz, int position) {
        // Turns an adapter position into a cursor row by removing the header row, if there is one.
        if (hasUser()) {
            position--;
        }
        if (hasGroup()) {
            position--;
        }

        // A closed cursor can't be read, so null is returned instead of moving it.
        if (cursor.isClosed()) {
            return null;
        }

        // Out-of-range rows give null, including row -1 when the header position itself is asked
        // for; a failed parse also gives null.
        if (cursor.moveToPosition(position)) {
            try {
                T parser = new InstanceCreator<T>(this, clazz).create();
                return (T) ParserHelper.parse(parser, cursor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Changing the owner changes both the count and the row types, but nothing is notified here.
     */
    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setCallback(LikeListener callback) {
        this.callback = callback;
    }

    public void setListener(OnItemActionListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public void setShowEmptyState(boolean showEmptyState) {
        this.showEmptyState = showEmptyState;
    }

    private boolean hasUser() {
        return owner != null && owner instanceof UserInfo;
    }

    private boolean hasGroup() {
        return owner != null && owner instanceof GroupInfo;
    }

    /**
     * Uses no adapter state, only a context and a view type. Any type not listed, including BASIC,
     * gets the basic layout.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, int viewType){

        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case FOOTER:
                // Inflated without a parent, so the layout_ attributes on the XML root are not
                // applied.
                View xview = LayoutInflater.from(context).inflate(R.layout.social_update_loading_footer, null);
                holder = new SocialUpdateViewHolder(xview, viewType);
                break;
            case VIEW_TYPE_USER:
                View profileView = LayoutInflater.from(context).inflate(R.layout.user_profile_info, null);
                holder = new ProfileInfoViewHolder(profileView);
                break;
            case VIEW_TYPE_GROUP:
                View groupView = LayoutInflater.from(context).inflate(R.layout.group_header, null);
                holder = new GroupInfoViewHolder(groupView);
                break;
            case VIEW_TYPE_EMPTY_GROUP:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.group_detail_no_content, null);
                holder = new EmptyViewHolder(emptyView);
                break;
            case HIGHLIGHTED_TEXT:
                View highlights = LayoutInflater.from(context).inflate(R.layout.social_update_highlighted_text, null);
                holder = new HighlightViewHolder(highlights, viewType);
                break;
            case DETAILS:
                View details = LayoutInflater.from(context).inflate(R.layout.social_update_details, null);
                holder = new DetailViewHolder(details, viewType);
                break;
            case IMAGE:
                View image = LayoutInflater.from(context).inflate(R.layout.social_update_image, null);
                holder = new ImageViewHolder(image, viewType);
                break;
            case ACTIVITIES:
                View activities = LayoutInflater.from(context).inflate(R.layout.social_update_activities, null);
                holder = new ActivitiesViewHolder(activities, viewType);
                break;
            default:
                View basic = LayoutInflater.from(context).inflate(R.layout.social_update_basic, null);
                holder = new SocialUpdateViewHolder(basic, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_USER:
                ((OnUserInfoListener) holder).onUserInfo((UserInfo) owner, activity);
                break;
            case VIEW_TYPE_GROUP:
                ((GroupInfoViewHolder) holder).bind((GroupInfo) owner, activity);
                break;
            case VIEW_TYPE_EMPTY_GROUP:
                // The empty-content row has nothing to bind and is not animated.
                return;
            default:
                // This branch covers the content types and the footer; bindSocialUpdate leaves the
                // footer alone.
                bindSocialUpdate((SocialUpdateViewHolder) holder, position);
                break;
        }
        // Runs for profile, group and content rows alike.
        animateIn(holder.itemView, position);
    }

    private void bindSocialUpdate(final SocialUpdateViewHolder holder, int position) {
        // Footer holders carry no update and are left as inflated.
        if (holder.viewType == FOOTER || position > super.getItemCount()) {
            return;
        }

        final SocialUpdate update = getItem(SocialUpdate.class, position);
        // Each bind makes a new listener holding this row's update, so a recycled holder likes the
        // update it now shows.
        holder.setLikeClickListener(new SocialUpdateClickListener(this, update));
        holder.bind(update, activity, true);
    }

    public static int getSocialUpdateType(SocialUpdate update) {
        int socialUpdateType;
        // The checks run in this order, so an update with both activity previews and an image is
        // shown as activities. Text with no detail image becomes highlighted text, and an update
        // with none of these fields gets the basic type.
        if (update.activityPreviews != null) {
            socialUpdateType = ACTIVITIES;
        } else if (update.image != null) {
            socialUpdateType = IMAGE;
        } else if (update.detailImage != null) {
            socialUpdateType = DETAILS;
        } else if (update.detailImage == null && update.detailText != null) {
            socialUpdateType = HIGHLIGHTED_TEXT;
        } else {
            socialUpdateType = BASIC;
        }
        return socialUpdateType;
    }

    private void animateIn(View view, int position) {
        // Only positions beyond the furthest one already animated slide in. For example, after
        // rows 0 to 7 have animated, binding 3 again does nothing and binding 8 animates.
        if (position > animatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity,
                    R.anim.slide_in_from_bottom);
            view.startAnimation(animation);
            animatedPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Without this, a row scrolled away mid-animation would keep the animation when its view
        // is reused.
        holder.itemView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }
}
