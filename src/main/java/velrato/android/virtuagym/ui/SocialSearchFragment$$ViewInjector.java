/*
 * Binds the ViewPager and TabLayout of a SocialSearchFragment from its inflated layout: inject
 * looks up each view as required and casts it to the field's type, and reset nulls both fields
 * once the view is gone.
 */
package velrato.android.virtuagym.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class SocialSearchFragment$$ViewInjector<T extends SocialSearchFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'");
        target.mTabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'");
    }

    @Override
    public void reset(T target) {
        target.mPager = null;
        target.mTabs = null;
    }

}
