/*
 * ButterKnife injector for WorkoutOverview. inject looks up the pager and tab views by id in the
 * given source and assigns them to the fragment's fields, failing if either is missing. reset
 * nulls both, so the fragment drops its view references.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutOverview$$ViewInjector<T extends WorkoutOverview> implements Injector<T> {
  @Override 
  public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
