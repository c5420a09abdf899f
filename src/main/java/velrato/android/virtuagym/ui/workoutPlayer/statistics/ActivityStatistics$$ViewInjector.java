/*
 * Binds the spinner, graph list, history list and no-content view of ActivityStatistics for
 * ButterKnife. inject finds each view by id in the source, failing if one is missing, and casts it
 * to its field's type; reset sets all four fields back to null so the fragment stops holding views
 * that are gone.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ActivityStatistics$$ViewInjector<T extends ActivityStatistics> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.mStatsSelector = finder.castView((View) finder.findRequiredView(source, R.id.activity_statistics_filter_spinner, "field 'mStatsSelector'"), R.id.activity_statistics_filter_spinner, "field 'mStatsSelector'");
    target.mGraphList = finder.castView((View) finder.findRequiredView(source, R.id.activity_history_horizontal_list, "field 'mGraphList'"), R.id.activity_history_horizontal_list, "field 'mGraphList'");
    target.mList = finder.castView((View) finder.findRequiredView(source, R.id.activity_history_vertical_list, "field 'mList'"), R.id.activity_history_vertical_list, "field 'mList'");
    // This field is declared as a plain View, so no cast is applied.
    target.mNoContentView = (View) finder.findRequiredView(source, R.id.no_content_found, "field 'mNoContentView'");
  }

  @Override public void reset(T target) {
    target.mStatsSelector = null;
    target.mGraphList = null;
    target.mList = null;
    target.mNoContentView = null;
  }
}
