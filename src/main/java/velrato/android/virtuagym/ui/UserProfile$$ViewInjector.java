/*
 * Binds UserProfile's six view fields to views found by id in the source: cover image, toolbar,
 * progress holder, collapsing toolbar, floating button and app bar. reset sets all six back to
 * null.
 */
package velrato.android.virtuagym.ui;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout;

public class UserProfile$$ViewInjector<T extends velrato.android.virtuagym.ui.UserProfile> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("unchecked")
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView, so a layout lacking any of these ids makes the
    // finder fail rather than leave a field null. castView then checks the view against the
    // field's type.
    target.mCoverImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cover_image, "field 'mCoverImage'"), R.id.cover_image, "field 'mCoverImage'");
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mLoadingHolder = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.progress_holder, "field 'mLoadingHolder'"), R.id.progress_holder, "field 'mLoadingHolder'");
    target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mFab = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab, "field 'mFab'"), R.id.fab, "field 'mFab'");
    // The view must be a ControllableAppBarLayout, because UserProfile calls its collapse method.
    target.mAppBarLayout = (ControllableAppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'"), R.id.appbar, "field 'mAppBarLayout'");
  }

  /**
   * After reset the fields point to no views, so UserProfile has to inject again before it uses
   * them.
   */
  @Override public void reset(T target) {
    target.mCoverImage = null;
    target.mToolbar = null;
    target.mLoadingHolder = null;
    target.mCollapsingToolbarLayout = null;
    target.mFab = null;
    target.mAppBarLayout = null;
  }
}
