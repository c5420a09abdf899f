/*
 * Binds WorkoutCompleted's twelve view fields to views found by id in the source: the star, tail
 * and label images plus the duration and calories texts. It also attaches a
 * DismissButtonClickListener to the dismiss button, built with this injector and the target; the
 * button is named for OnDismissButtonClicked. reset clears every bound field, while the click
 * listener stays attached to the button view.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutCompleted$$ViewInjector<T extends velrato.android.virtuagym.ui.WorkoutCompleted> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("unchecked")
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a layout missing any of these ids makes the finder fail during
    // inject instead of leaving a field null.
    target.starsLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.stars_left, "field 'starsLeft'"), R.id.stars_left, "field 'starsLeft'");
    target.starsRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.stars_right, "field 'starsRight'"), R.id.stars_right, "field 'starsRight'");
    target.starsMiddle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.stars_middle, "field 'starsMiddle'"), R.id.stars_middle, "field 'starsMiddle'");
    target.starsTailLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.stars_tail_left, "field 'starsTailLeft'"), R.id.stars_tail_left, "field 'starsTailLeft'");
    target.starsTailRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.stars_tail_right, "field 'starsTailRight'"), R.id.stars_tail_right, "field 'starsTailRight'");
    target.starsTailMiddle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.stars_tail_middle, "field 'starsTailMiddle'"), R.id.stars_tail_middle, "field 'starsTailMiddle'");
    target.labelLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.label_left, "field 'labelLeft'"), R.id.label_left, "field 'labelLeft'");
    target.labelRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.label_right, "field 'labelRight'"), R.id.label_right, "field 'labelRight'");
    target.labelMiddle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.label_middle, "field 'labelMiddle'"), R.id.label_middle, "field 'labelMiddle'");
    // labelText is bound as an ImageView, so castView requires the view with this id to be an
    // image view.
    target.labelText = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.label_text, "field 'labelText'"), R.id.label_text, "field 'labelText'");
    // The two totals are TextViews, and WorkoutCompleted writes the formatted minutes and calories
    // into them.
    target.totalDuration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_total, "field 'totalDuration'"), R.id.time_total, "field 'totalDuration'");
    target.totalCalories = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calories_total, "field 'totalCalories'"), R.id.calories_total, "field 'totalCalories'");
    ((View) finder.findRequiredView(source, R.id.button_dismiss, "method 'OnDismissButtonClicked'")).setOnClickListener(
      new DismissButtonClickListener(this, target));
  }

  /**
   * Only the fields are cleared, so the target must be injected again before its views are used.
   */
  @Override public void reset(T target) {
    target.starsLeft = null;
    target.starsRight = null;
    target.starsMiddle = null;
    target.starsTailLeft = null;
    target.starsTailRight = null;
    target.starsTailMiddle = null;
    target.labelLeft = null;
    target.labelRight = null;
    target.labelMiddle = null;
    target.labelText = null;
    target.totalDuration = null;
    target.totalCalories = null;
  }
}
