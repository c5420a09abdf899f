/*
 * Binds WorkoutList's empty-state text view from its layout id through the ButterKnife finder,
 * which requires the view to exist, and clears it again on reset.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutList$$ViewInjector<T extends WorkoutList> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.noWorkoutsFoundTextView = finder.castView((View) finder.findRequiredView(source, R.id.no_workouts_found, "field 'noWorkoutsFoundTextView'"), R.id.no_workouts_found, "field 'noWorkoutsFoundTextView'");
  }

  /**
   * Drops the view reference so a destroyed view is not kept alive by the fragment.
   */
  @Override public void reset(T target) {
    target.noWorkoutsFoundTextView = null;
  }
}
