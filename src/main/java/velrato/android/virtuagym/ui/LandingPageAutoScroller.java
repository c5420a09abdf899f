/*
 * Advances the landing page's banner pager by one page every 5000 ms, wrapping to the first page
 * after the last, and reschedules itself each time it runs.
 */
package velrato.android.virtuagym.ui;

class LandingPageAutoScroller implements Runnable {

    final LandingPage page;

    LandingPageAutoScroller(LandingPage landingPage) {
        this.page = landingPage;
    }

    @Override
    public void run() {
        int i = this.page.bannerAdapter.getCount() - 1;
        int j = this.page.bannerPager.getCurrentItem();
        // With 3 banners, i is 2, so pages 0 and 1 advance and page 2 wraps to 0.
        if (j < i) {
            this.page.bannerPager.setCurrentItem(j + 1);
        } else {
            this.page.bannerPager.setCurrentItem(0);
        }
        // Reposting itself keeps the cycle running; nothing in this class stops it.
        this.page.handler.postDelayed(this, 5000L);
    }
}
