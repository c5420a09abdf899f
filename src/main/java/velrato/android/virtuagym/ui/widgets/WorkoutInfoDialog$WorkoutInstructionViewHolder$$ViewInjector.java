/*
 * Binds the index and text views of one instruction row holder. ButterKnife reports the field name
 * if an id is missing or the view has the wrong type, and reset sets both to null.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutInfoDialog$WorkoutInstructionViewHolder$$ViewInjector<T extends velrato.android.virtuagym.ui.widgets.WorkoutInfoDialog.WorkoutInstructionViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.index = null;
    target.text = null;
  }
}
