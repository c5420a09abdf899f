/*
 * Extends the list item binder: inject binds the inherited fields through super and then the card
 * view, and reset clears the parent's fields before cardView.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.view.View;

import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ListItemCardioViewHolder$$ViewInjector<T extends ListItemCardioViewHolder> extends ListItemViewHolder$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.cardView = finder.castView((View) finder.findRequiredView(source, R.id.card, "field 'cardView'"), R.id.card, "field 'cardView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.cardView = null;
  }
}
