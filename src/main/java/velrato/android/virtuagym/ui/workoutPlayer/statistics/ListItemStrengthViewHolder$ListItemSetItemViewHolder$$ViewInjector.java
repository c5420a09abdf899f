/*
 * Binds the three TextViews of one set row (number, reps and weight) by id into a
 * ListItemSetItemViewHolder, and clears them again on reset.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ListItemStrengthViewHolder$ListItemSetItemViewHolder$$ViewInjector<T extends velrato.android.virtuagym.ui.workoutPlayer.statistics.ListItemStrengthViewHolder.ListItemSetItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // A required view fails the injection when its id is absent from the inflated set layout,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.set_number, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.set_number,"field 'numberView'");
    view = finder.findRequiredView(source, R.id.set_reps, "field 'repView'");
    target.repView = finder.castView(view, R.id.set_reps,"field 'repView'");
    view = finder.findRequiredView(source, R.id.set_weight, "field 'weightView'");
    target.weightView = finder.castView(view, R.id.set_weight,"field 'weightView'");
  }

  /**
   * Unlike the list item injectors, no parent binding is involved here.
   */
  @Override public void reset(T target) {
    target.numberView = null;
    target.repView = null;
    target.weightView = null;
  }
}
