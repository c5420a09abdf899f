/*
 * Binds WorkoutPlayer's ViewPager and TabLayout by id from the view passed to ButterKnife.inject
 * in onCreateView. reset sets both to null when ButterKnife.reset runs in onDestroyView.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutPlayer$$ViewInjector<T extends velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Both views are required: a layout missing R.id.pager or R.id.tablayout makes injection fail
    // with the field name.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
