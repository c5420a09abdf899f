/*
 * Binds WorkoutDetail's four @InjectView fields to views in an inflated layout and clears them
 * again. inject looks up each id as a required view, so a missing view makes it fail with a
 * message that names the field; each view is then cast to its field's type. reset sets the same
 * four fields back to null.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutDetail$$ViewInjector<T extends velrato.android.virtuagym.ui.workoutDetail.WorkoutDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'mCoverImage'");
    target.mCoverImage = finder.castView(view, R.id.cover_image, "field 'mCoverImage'");
    view = finder.findRequiredView(source, R.id.workout_activity_list, "field 'mActivityList'");
    target.mActivityList = finder.castView(view, R.id.workout_activity_list, "field 'mActivityList'");
  }

  /**
   * Reached through ButterKnife.reset from onDestroyView; after this the view fields must not be
   * used until the next inject.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mCoverImage = null;
    target.mActivityList = null;
  }
}
