/*
 * Advances the holder's banner pager by one page, wrapping from the last page back to page 0. It
 * then reposts itself on the holder's handler after 5000 ms, so it keeps repeating until it is
 * removed from that handler.
 */
package velrato.android.virtuagym.ui.viewholder;

class BannerAutoScrollTask implements Runnable {
    private final BannerViewHolder holder;

    BannerAutoScrollTask(BannerViewHolder holder) {
        this.holder = holder;
    }

    public void run() {
        int maxPage = holder.bannerAdapter.getCount() - 1;
        int currPage = holder.bannerPager.getCurrentItem();
        if (currPage < maxPage) {
            holder.bannerPager.setCurrentItem(++currPage);
        }
        else {
            holder.bannerPager.setCurrentItem(0);
        }
        holder.handler.postDelayed(this, 5000);
    }
}
