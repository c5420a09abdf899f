/*
 * Binds UserListDialog's recycler view and loader fields to views found by id in the inflated
 * source, and sets both back to null in reset.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class UserListDialog$$ViewInjector<T extends velrato.android.virtuagym.ui.UserListDialog> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("unchecked")
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView makes the finder fail when the id is missing instead of leaving the field
    // null, and castView checks the view against the field's type.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
    target.mLoader = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.loader, "field 'mLoader'"), R.id.loader, "field 'mLoader'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mLoader = null;
  }
}
