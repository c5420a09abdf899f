/*
 * Binds the view with id R.id.pager into the target's viewPager field on inject and nulls that
 * field on reset. The lookup is required, so a layout without the pager fails at inject time.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ActivityList$$ViewInjector<T extends ActivityList> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
