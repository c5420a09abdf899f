/*
 * Binds the six views of a workout list row to WorkoutListItemViewHolder fields, and clears them
 * on reset. findRequiredView requires each id to be present in the row layout. castView converts
 * the four image and text views to their field types, while the locked and pro overlays stay plain
 * Views.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutListItemViewHolder$$ViewInjector<T extends WorkoutListItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.workoutplan_img, "field 'image'"), R.id.workoutplan_img, "field 'image'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.workoutplan_title, "field 'title'"), R.id.workoutplan_title, "field 'title'");
    target.duration = finder.castView((View) finder.findRequiredView(source, R.id.workoutplan_duration, "field 'duration'"), R.id.workoutplan_duration, "field 'duration'");
    target.equipment = finder.castView((View) finder.findRequiredView(source, R.id.workoutplan_equipment, "field 'equipment'"), R.id.workoutplan_equipment, "field 'equipment'");
    // The overlays are only shown or hidden, so no cast is needed.
    target.locked = finder.findRequiredView(source, R.id.workoutplan_locked, "field 'locked'");
    target.pro = finder.findRequiredView(source, R.id.workoutplan_pro, "field 'pro'");
  }

  /**
   * Clearing every field keeps the holder from retaining views of a released row.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.duration = null;
    target.equipment = null;
    target.locked = null;
    target.pro = null;
  }
}
