/*
 * Binds the three views of one body metric list row to a ViewHolder: the locked or displayed icon,
 * the name text and the checkbox. The ViewHolder constructor runs this through ButterKnife.inject
 * for each inflated row, and reset() clears the same fields.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ProgressTracker$BodymetricListAdapter$ViewHolder$$ViewInjector<T extends ProgressTracker.BodymetricListAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so a row layout missing any of them fails right away instead of binding
    // a null field.
    view = finder.findRequiredView(source, R.id.locked_displayed, "field 'lockedDisplayed'");
    target.lockedDisplayed = finder.castView(view, R.id.locked_displayed, "field 'lockedDisplayed'");
    view = finder.findRequiredView(source, R.id.bodymetric_name, "field 'name'");
    target.name = finder.castView(view, R.id.bodymetric_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }
  @Override public void reset(T target) {
    target.lockedDisplayed = null;
    target.name = null;
    target.checkbox = null;
  }
}
