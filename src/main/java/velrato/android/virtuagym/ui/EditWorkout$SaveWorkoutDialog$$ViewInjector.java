/*
 * Binds the save-workout dialog's views for Butter Knife. inject looks up each required view by id
 * in the given source and stores it on the dialog, and reset clears all four references again.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class EditWorkout$SaveWorkoutDialog$$ViewInjector<T extends EditWorkout.SaveWorkoutDialog> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mWorkoutNameField'");
    // castView converts the found view to the field's EditText type.
    target.mWorkoutNameField = finder.castView(view, R.id.name, "field 'mWorkoutNameField'");
    view = finder.findRequiredView(source, R.id.description, "field 'mWorkoutDescriptionField'");
    target.mWorkoutDescriptionField = finder.castView(view, R.id.description, "field 'mWorkoutDescriptionField'");
    view = finder.findRequiredView(source, R.id.button_ok, "field 'mOkButton'");
    // The OK and Cancel fields are plain View, so the found view is stored without a cast.
    target.mOkButton = view;
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'mCancelButton'");
    target.mCancelButton = view;
  }

  /**
   * Clears every bound field so the dialog holds no views from a discarded layout.
   */
  @Override public void reset(T target) {
    target.mWorkoutNameField = null;
    target.mWorkoutDescriptionField = null;
    target.mOkButton = null;
    target.mCancelButton = null;
  }
}
