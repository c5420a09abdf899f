/*
 * Binds ListItemStrengthViewHolder's card view by id, on top of the date views bound by the parent
 * injector.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ListItemStrengthViewHolder$$ViewInjector<T extends velrato.android.virtuagym.ui.workoutPlayer.statistics.ListItemStrengthViewHolder> extends velrato.android.virtuagym.ui.workoutPlayer.statistics.ListItemViewHolder$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The parent binding runs first, so the date views are set before the card. Reset follows the
    // same order.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.card, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card,"field 'cardView'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.cardView = null;
  }
}
