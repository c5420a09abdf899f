/*
 * On each page switch, records the new page in the overview, where it is saved and restored, and
 * shows or hides the create button.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.support.v4.view.ViewPager;

class OverviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final WorkoutOverview overview;

    OverviewPageChangeListener(WorkoutOverview overview) {
        this.overview = overview;
    }

    @Override
    public void onPageSelected(int position) {
        overview.selectedPage = position;
        overview.updateFabForPage(position);
    }
}
