/*
 * Supplies the front-page ViewPager with up to three tab fragments: a home page, social updates
 * and a group grid. The last two exist only when the holder has community enabled. Each stored
 * page is also assigned to a field on the holder and wired to the holder's app bar, coordinator
 * layout or listener, so the holder can reach the live fragment. Because every page reports
 * POSITION_NONE, a data-set change recreates the pages and replaces those holder references.
 */
package velrato.android.virtuagym.ui;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;

public class FrontPagePagerAdapter extends FragmentPagerAdapter {
    final FrontPageFragmentsHolder holder;
    FragmentManager fragmentManager;

    public FrontPagePagerAdapter(FrontPageFragmentsHolder holder, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.holder = holder;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Fragment getItem(int position) {
        return this.createPageFragment(position);
    }

    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Finds an already added page by rebuilding its tag from the pager's id and position with
     * FrontPageFragmentsHolder.buildSwitcherTag. It returns null when no fragment carries that
     * tag.
     */
    public Fragment findPageFragment(ViewPager pager, int position) {
        String tag = FrontPageFragmentsHolder.buildSwitcherTag(pager.getId(), position);
        return this.fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Overridden with an empty body, so a saved adapter state is dropped instead of being handed
     * to the base class.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, which tells the pager to treat every page as removed after
     * notifyDataSetChanged and ask for it again.
     */
    public int getItemPosition(Object object) {
        return -2;
    }

    public BaseFragment createPageFragment(int position) {
        BaseFragment fragment;
        // Position 0 is the custom navigation page when both the holder's custom home screen and
        // the plan feature are enabled; otherwise it is a landing page with branding hidden. Any
        // position outside 0–2 gets a plain landing page that is not stored on the holder.
        switch(position) {
            case 0:
                if(this.holder.isCustomHomescreenEnabled() && Virtuagym.isPlanFeatureEnabled()) {
                    this.holder.customHomeFragment = new CustomNavigationFrontPage();
                    this.holder.customHomeFragment.setAppBarLayout(this.holder.mAppBarLayout);
                    fragment = this.holder.customHomeFragment;
                } else {
                    this.holder.landingPage = new LandingPage();
                    this.holder.landingPage.setBrandingVisible(false);
                    fragment = this.holder.landingPage;
                }
                break;
            case 1:
                this.holder.socialUpdatesFragment = new SocialUpdatesFragment();
                this.holder.socialUpdatesFragment.setAppBarLayout(this.holder.mAppBarLayout);
                this.holder.socialUpdatesFragment.setListener(this.holder);
                this.holder.socialUpdatesFragment.setCoordinatorLayout(this.holder.mCoordinatorLayout);
                fragment = this.holder.socialUpdatesFragment;
                break;
            case 2:
                this.holder.groupGridFragment = new GroupGridFragment();
                this.holder.groupGridFragment.setAppBarLayout(this.holder.mAppBarLayout);
                fragment = this.holder.groupGridFragment;
                break;
            default:
                fragment = new LandingPage();
        }

        return fragment;
    }

    public int getCount() {
        // Three pages when community is enabled; otherwise only the home page at position 0.
        return this.holder.communityEnabled?3:1;
    }
}
