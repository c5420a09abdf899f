/*
 * Binds the two highlight FrameLayouts of ActivityMuscleGroups by id and casts them to the field
 * type. inject runs from ButterKnife.inject in onCreateView, and reset sets both fields back to
 * null from ButterKnife.reset in onDestroyView.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ActivityMuscleGroups$$ViewInjector<T extends velrato.android.virtuagym.ui.workoutPlayer.ActivityMuscleGroups> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // A required view: if activity_muscle_groups lacks this id, injection fails with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.highlight_front_container, "field 'highlightFrontContainer'");
    target.highlightFrontContainer = finder.castView(view, R.id.highlight_front_container, "field 'highlightFrontContainer'");
    view = finder.findRequiredView(source, R.id.highlight_back_container, "field 'highlightBackContainer'");
    target.highlightBackContainer = finder.castView(view, R.id.highlight_back_container, "field 'highlightBackContainer'");
  }

  @Override public void reset(T target) {
    target.highlightFrontContainer = null;
    target.highlightBackContainer = null;
  }
}
