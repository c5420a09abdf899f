/*
 * Binds instructionsList by id from the source view, failing with the field name if it is missing.
 * reset sets it back to null.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutInfoDialog$$ViewInjector<T extends velrato.android.virtuagym.ui.widgets.WorkoutInfoDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.instructions_list, "field 'instructionsList'");
    target.instructionsList = finder.castView(view, R.id.instructions_list, "field 'instructionsList'");
  }

  @Override public void reset(T target) {
    target.instructionsList = null;
  }
}
