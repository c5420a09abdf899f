/*
 * Binds the bar, bar-value and date views of GraphItemViewHolder for ButterKnife: inject finds
 * each view by id in the source, failing if one is missing, and casts it to its field's type;
 * reset sets all three fields back to null.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class GraphItemViewHolder$$ViewInjector<T extends GraphItemViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.barProgressView = finder.castView((View) finder.findRequiredView(source, R.id.bar_progress, "field 'barProgressView'"), R.id.bar_progress, "field 'barProgressView'");
    target.barValueView = finder.castView((View) finder.findRequiredView(source, R.id.bar_value, "field 'barValueView'"), R.id.bar_value, "field 'barValueView'");
    target.dateView = finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'dateView'"), R.id.date, "field 'dateView'");
  }

  @Override public void reset(T target) {
    target.barProgressView = null;
    target.barValueView = null;
    target.dateView = null;
  }
}
