/*
 * Binds the grid RecyclerView and the front page RelativeLayout of CustomNavigationFrontPage,
 * failing if either id is missing. reset nulls both fields and is called from the fragment's
 * onDestroyView.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class CustomNavigationFrontPage$$ViewInjector<T extends CustomNavigationFrontPage> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The target fields are package-private, so assigning them needs this class in the same
    // package.
    view = finder.findRequiredView(source, R.id.grid, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.grid, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.frontpage_content, "field 'mFrontPage'");
    target.mFrontPage = finder.castView(view, R.id.frontpage_content, "field 'mFrontPage'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mFrontPage = null;
  }
}
