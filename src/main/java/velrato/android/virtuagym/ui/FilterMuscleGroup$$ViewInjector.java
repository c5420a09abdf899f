/*
 * Binds the muscle-group filter's views for Butter Knife and wires its rotate button. inject casts
 * three required views into fields, and reset clears those same three.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class FilterMuscleGroup$$ViewInjector<T extends FilterMuscleGroup> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hilite, "field 'hiliteView'");
    target.hiliteView = finder.castView(view, R.id.hilite, "field 'hiliteView'");
    view = finder.findRequiredView(source, R.id.touch, "field 'touchView'");
    target.touchView = finder.castView(view, R.id.touch, "field 'touchView'");
    view = finder.findRequiredView(source, R.id.animator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.animator, "field 'viewAnimator'");
    // The rotate button is not kept in a field. Its description names the flipView method it
    // serves, and the listener receives both this injector and the target.
    view = finder.findRequiredView(source, R.id.button_rotate, "method 'flipView'");
    view.setOnClickListener(
      new FilterMuscleGroupClickListener(this, target)
    );
  }

  @Override public void reset(T target) {
    target.hiliteView = null;
    target.touchView = null;
    target.viewAnimator = null;
  }
}
