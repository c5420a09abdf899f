/*
 * Supplies the two tabs of the social search screen: members at position 0 and groups at every
 * other position, with titles from string resources. Each tab fragment it creates is also stored
 * on the owning search fragment, where the post click listeners read its adapter. When the search
 * fragment's returnToPost flag is set, the tabs are configured to pick a user or group for a post;
 * otherwise their click listeners are cleared.
 */
package velrato.android.virtuagym.ui;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Pager adapter for the members and groups search tabs
 */
public class SocialSearchPagerAdapter extends FragmentStatePagerAdapter {

    final SocialSearchFragment fragment;

    public SocialSearchPagerAdapter(SocialSearchFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }


    public BaseFragment createFragment(int position) {
        BaseFragment f = null;

        switch (position) {
            case 0:
                // Add the users fragment
                    fragment.searchUsersFragment = new SearchUsersFragment();
                    // In post mode the members tab is limited to following only, and a tap hands
                    // the user to the post screen.
                    if (fragment.returnToPost) {
                        fragment.searchUsersFragment.setFollowingOnly(true);
                        fragment.searchUsersFragment.setClickListener(new SocialSearchUserClickListener(this));
                    } else {
                        fragment.searchUsersFragment.setClickListener(null);
                    }
                    f = fragment.searchUsersFragment;
                break;
            // default catches position 1 and any other index, so every position past 0 creates a
            // groups tab.
            default:
                // Add the groups fragment
                    fragment.searchGroupsFragment = new SearchGroupsFragment();
                    if (fragment.returnToPost) {
                        fragment.searchGroupsFragment.setPostMode(true);
                        fragment.searchGroupsFragment.setItemListener(new SocialSearchGroupClickListener(this));
                    } else {
                        fragment.searchGroupsFragment.setItemListener(null);
                    }
                    f = fragment.searchGroupsFragment;
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = fragment.getResources().getString(R.string.search_tab_members);
                break;
            case 1:
            default:
                title = fragment.getResources().getString(R.string.search_tab_groups);
                break;
        }
        return title;
    }

    /**
     * Any exception from the base restore is caught and logged at debug level under a fixed tag
     * instead of being thrown; a null message is replaced by a default text.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            String msg = e.getMessage() != null ? e.getMessage() : "restoreState failed";
            Log.d("CustomFragmentStatePagerAdapter", msg);
        }
    }
}
