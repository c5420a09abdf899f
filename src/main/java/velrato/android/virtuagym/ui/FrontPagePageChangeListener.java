/*
 * Rebuilds the activity's options menu each time a front-page tab is selected, so menu items can
 * follow the current page. Scroll callbacks are ignored. The holder's activity must be an
 * AppCompatActivity for the cast to succeed.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

class FrontPagePageChangeListener implements ViewPager.OnPageChangeListener {
    final FrontPageFragmentsHolder holder;

    FrontPagePageChangeListener(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    public void onPageScrollStateChanged(int state) {}

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void onPageSelected(int position) {
        ((AppCompatActivity)this.holder.getActivity()).supportInvalidateOptionsMenu();
    }
}
