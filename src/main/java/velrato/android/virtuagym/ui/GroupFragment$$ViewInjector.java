/*
 * Binds the six views GroupFragment uses to its annotated fields and clears them again. inject
 * looks each view up by id in the source through the finder, which fails when the view is missing.
 * It then casts the view to the field's type before assigning it. reset nulls the same six fields;
 * GroupFragment relies on mFab being null after that.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class GroupFragment$$ViewInjector<T extends GroupFragment> implements ButterKnife.Injector<T> {
  /**
   * Views are bound in a fixed order, each found and then cast with the field name given for error
   * messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_holder, "field 'mLoadingHolder'");
    target.mLoadingHolder = finder.castView(view, R.id.progress_holder, "field 'mLoadingHolder'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'mCoverImage'");
    target.mCoverImage = finder.castView(view, R.id.cover_image, "field 'mCoverImage'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
  }

  @Override public void reset(T target) {
    target.mLoadingHolder = null;
    target.mCoverImage = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mFab = null;
    target.mAppBarLayout = null;
  }
}
