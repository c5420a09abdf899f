package velrato.android.virtuagym.ui;

import android.support.v4.view.ViewPager;

/**
 * Advances the banner pager by one page every 2000 ms, wrapping around to the first page
 */
class BannerAutoScroller implements Runnable {

    final Preload preload;

    BannerAutoScroller(Preload preload) {
        this.preload = preload;
    }

    @Override
    public void run() {
        // With an empty adapter, lastItem is -1, so the pager is simply set to page 0.
        int lastItem = preload.bannerAdapter.getCount() - 1;
        int currentItem = preload.bannerPager.getCurrentItem();
        if (currentItem < lastItem) {
            ViewPager bannerPager = preload.bannerPager;
            bannerPager.setCurrentItem(currentItem + 1);
        } else {
            preload.bannerPager.setCurrentItem(0);
        }
        // Reschedules itself. It keeps running until it is removed from the handler. With 3 pages
        // it goes 0, 1, 2, 0, and so on.
        preload.handler.postDelayed(this, 2000);
    }
}
