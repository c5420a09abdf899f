/*
 * Binds the date views that every statistics list row shares: the circle behind the day and the
 * day and month TextViews, found by id in the item layout.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ListItemViewHolder$$ViewInjector<T extends velrato.android.virtuagym.ui.workoutPlayer.statistics.ListItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_circle, "field 'dateCircle'");
    // The circle is kept as a plain View, so no cast is needed. Only its background and animation
    // are used.
    target.dateCircle = view;
    view = finder.findRequiredView(source, R.id.date_day, "field 'dateDay'");
    target.dateDay = finder.castView(view, R.id.date_day,"field 'dateDay'");
    view = finder.findRequiredView(source, R.id.date_month, "field 'dateMonth'");
    target.dateMonth = finder.castView(view, R.id.date_month,"field 'dateMonth'");
  }

  @Override public void reset(T target) {
    target.dateCircle = null;
    target.dateDay = null;
    target.dateMonth = null;
  }
}
