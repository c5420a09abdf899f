/*
 * Shows navigation items from a cursor, with an optional banner row after the last item.
 * getItemCount adds one row when the banner is visible, and getItemViewType marks positions past
 * the cursor rows as the banner. onCreateViewHolder and onBindViewHolder build and fill either a
 * NavigationItemViewHolder or a BannerViewHolder. Item clicks come back to onItemClick, which
 * parses the clicked row and opens its link.
 */
package velrato.android.virtuagym.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.db.NavigationItem;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.OnBannerClickListener;
import velrato.android.virtuagym.ui.viewholder.BannerViewHolder;
import velrato.android.virtuagym.ui.viewholder.NavigationItemViewHolder;
import velrato.android.virtuagym.ui.viewholder.ViewClickListener;

public class NavigationAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> implements
        ViewClickListener {

    // View type of the banner row appended after the navigation items
    private static final int VIEW_TYPE_BANNER = -2147483647;

    private boolean bannerVisible = false;
    OnBannerClickListener navigator;
    private int layoutRes = R.layout.navigation_grid_item;

    private MainActivity activity;
    private FragmentManager fragmentManager;

    /**
     * Nothing is notified here, so the banner appears or disappears only after the next swapCursor
     * or notify call.
     */
    public void setBannerVisible(boolean bannerVisible) {
        this.bannerVisible = bannerVisible;
    }

    public NavigationAdapter(MainActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * This is handed to the banner holder when that holder is created, so it must be set before
     * the banner row is first laid out.
     */
    public void setNavigator(OnBannerClickListener navigator) {
        this.navigator = navigator;
    }

    @Override
    public int getItemCount() {
        // For example, 5 navigation rows with the banner visible give 6 positions, the last being
        // the banner.
        return super.getItemCount() + (bannerVisible ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        if (position >= super.getItemCount()) {
            // The banner has no cursor row to read an id from, so one fixed id stands for it.
            return Long.MAX_VALUE;
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                View bannerView = LayoutInflater.from(activity).inflate(R.layout.banners_item, parent, false);
                holder = new BannerViewHolder(bannerView, activity, fragmentManager, navigator);
                break;
            default:
                View view = LayoutInflater.from(activity).inflate(layoutRes, parent, false);
                holder = new NavigationItemViewHolder(view);
                ((NavigationItemViewHolder) holder).setListener(this);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 covers every cursor row; any other type is the banner.
        if (holder.getItemViewType() == 0) {
            ((NavigationItemViewHolder) holder).bind(getItem(NavigationItem.class, position), activity);
        } else {
            ((BannerViewHolder) holder).loadBanners(activity.getSupportLoaderManager());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // No rows come before the navigation items, so the adapter position is the cursor row.
        NavigationItem item = this.getItem(NavigationItem.class, position);
        NavigationItem.openLink(item.appLink, item.homeScreenLabel,
                item.webLinkAuthenticationMethod, activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The bannerVisible check ensures that, with the banner hidden, no position is treated as
        // the banner.
        if (position >= super.getItemCount() && bannerVisible) {
            return VIEW_TYPE_BANNER;
        } else {
            return 0;
        }
    }
}
