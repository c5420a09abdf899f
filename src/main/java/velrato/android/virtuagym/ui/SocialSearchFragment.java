/*
 * Hosts a two-page search screen, users then groups, with a toolbar SearchView whose text changes
 * are debounced through a Handler before a search runnable is queued for the latest text. onCreate
 * reads the starting tab and flags from the arguments. onCreateView builds the pager and tabs and
 * jumps to the requested page, and onCreateOptionsMenu wires the SearchView to this listener.
 * performSearch sends the query to the search fragment of whichever page is showing.
 */
package velrato.android.virtuagym.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class SocialSearchFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    // Views
    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.tabs)
    TabLayout mTabs;
    private SearchView searchView;

    // Data
    private SocialSearchPagerAdapter pagerAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment; because of how
     * onQueryTextChange uses searchRunnable, it holds at most one pending search at a time.
     */
    private Handler handler = new Handler();
    private Runnable searchRunnable;
    private String selectedTab;
    boolean returnToPost = false;
    String post;
    SearchUsersFragment searchUsersFragment;
    SearchGroupsFragment searchGroupsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to a "parameters" bundle from saved state only when the inherited arguments
        // are missing, so supplied arguments always win.
        if (arguments == null && savedInstanceState != null && savedInstanceState.containsKey("parameters")) {
            arguments = savedInstanceState.getBundle("parameters");
        }

        Bundle args = arguments;
        if (args != null) {
            selectedTab = args.getString("selected_tab");
            // returnToPost also sets the search delay in onQueryTextChange to zero.
            returnToPost = args.getBoolean("return_to_post");
            post = args.getString("post", "");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.social_search_holder, container, false);
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);

        pagerAdapter = new SocialSearchPagerAdapter(this, getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mPager);

        // Tints every direct child of the tab layout with the action bar colour; the cast requires
        // the host activity to be a MainActivity.
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setBackgroundColor(((MainActivity) getActivity()).getActionBarColor());
        }

        // selectedTab is only set when arguments with a "selected_tab" entry exist, so it may be
        // null. Any value other than "members" or "groups" leaves the pager on its default page.
        if ("members".equals(selectedTab)) {
            mPager.setCurrentItem(0);
        } else if ("groups".equals(selectedTab)) {
            mPager.setCurrentItem(1);
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why performSearch checks mPager before using it.
        ButterKnife.reset(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.activity_search, menu);

        // search menu item
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.activitysearch_searchbox_hint));
        searchView.setOnQueryTextListener(this);
        ((TextView)searchView.findViewById(R.id.search_src_text)).setTextColor(Color.WHITE);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        performSearch(query);
        // Returning false lets the SearchView also carry out its default submit action after the
        // search has run.
        return false;
    }

    void performSearch(String query) {
        if (mPager != null) {
            // Page 0 searches users and page 1 searches groups; any other page does nothing, and
            // the matching fragment field must already be set or the call throws.
            switch (mPager.getCurrentItem()) {
                case 0:
                    searchUsersFragment.search(query);
                    break;
                case 1:
                    searchGroupsFragment.search(query);
                    break;

            }
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // A pending search for older text is cancelled before the new one is queued, so typing "a"
        // then "ab" within 400 ms runs only the search for "ab".
        if (SocialSearchFragment.this.searchRunnable != null) {
            handler.removeCallbacks(SocialSearchFragment.this.searchRunnable);
        }

        SocialSearchFragment.this.searchRunnable = new SocialSearchRunnable(SocialSearchFragment.this, query);

        // With returnToPost the delay is zero, so the search is queued at once without waiting for
        // more typing.
        handler.postDelayed(SocialSearchFragment.this.searchRunnable, returnToPost ? 0 : 400);

        return false;
    }

}
