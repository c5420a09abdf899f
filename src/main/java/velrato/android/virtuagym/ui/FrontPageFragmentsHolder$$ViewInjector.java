/*
 * Binds the eight layout views that FrontPageFragmentsHolder needs to its annotated fields, and
 * clears them again. inject takes each view id in turn. It looks the view up in the source through
 * the finder, which fails if the view is missing from the layout. It then casts the view to the
 * field's type and assigns it. reset sets the same eight fields back to null, so the fragment
 * stops holding views from a layout that has been torn down.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class FrontPageFragmentsHolder$$ViewInjector<T extends FrontPageFragmentsHolder> implements ButterKnife.Injector<T> {
  /**
   * The string passed with each id names the target field, so that a failed lookup or cast reports
   * which field could not be bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tabs_inside_collapsing_layout, "field 'mSlidingTabLayoutInsideCollapsingLayout'");
    target.mSlidingTabLayoutInsideCollapsingLayout = finder.castView(view, R.id.tabs_inside_collapsing_layout, "field 'mSlidingTabLayoutInsideCollapsingLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.main_content, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarlayout'");
    target.mCollapsingToolbarlayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarlayout'");
    view = finder.findRequiredView(source, R.id.branding_bg, "field 'mBackDrop'");
    target.mBackDrop = finder.castView(view, R.id.branding_bg, "field 'mBackDrop'");
    view = finder.findRequiredView(source, R.id.branding_logo, "field 'mBrandingLogo'");
    target.mBrandingLogo = finder.castView(view, R.id.branding_logo, "field 'mBrandingLogo'");
  }

  /**
   * Reverses inject field for field; the finder is not needed here because nothing is looked up.
   */
  @Override public void reset(T target) {
    target.mPager = null;
    target.mSlidingTabLayoutInsideCollapsingLayout = null;
    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.mCollapsingToolbarlayout = null;
    target.mBackDrop = null;
    target.mBrandingLogo = null;
  }
}
