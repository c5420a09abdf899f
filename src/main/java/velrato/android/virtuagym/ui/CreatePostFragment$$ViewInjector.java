/*
 * Binds the four views of a CreatePostFragment layout to the fragment's public fields and clears
 * them again. inject looks up each view by id in source, failing if it is absent, and casts it to
 * the field's type. reset nulls the same four fields so the fragment keeps no views once its view
 * is gone.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class CreatePostFragment$$ViewInjector<T extends CreatePostFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing or wrongly typed view reports
    // which binding failed.
    view = finder.findRequiredView(source, R.id.to_spinner, "field 'mToSpinner'");
    target.mToSpinner = finder.castView(view, R.id.to_spinner, "field 'mToSpinner'");
    view = finder.findRequiredView(source, R.id.post, "field 'mMessageEditText'");
    target.mMessageEditText = finder.castView(view, R.id.post, "field 'mMessageEditText'");
    view = finder.findRequiredView(source, R.id.username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_profileimg, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_profileimg, "field 'mUserAvatar'");
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroyView.
   */
  @Override public void reset(T target) {
    target.mToSpinner = null;
    target.mMessageEditText = null;
    target.mUserName = null;
    target.mUserAvatar = null;
  }
}
