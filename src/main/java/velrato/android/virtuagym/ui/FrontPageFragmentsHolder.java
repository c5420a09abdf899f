/*
 * Hosts the app's front page: a three-page ViewPager with tabs inside a collapsing toolbar, and a
 * floating action menu that it inflates into the activity's shared fab holder. onCreateView
 * injects the views and reads the community flag. It builds the fab menu before the pager, because
 * disabling community removes a button from that menu. It then looks up the pager's child
 * fragments and hands them this fragment's app bar and coordinator layouts. The current page
 * decides which options-menu items show and what search looks for. onDestroyView empties the fab
 * holder and gives the activity back its own toolbar.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout;

public class FrontPageFragmentsHolder extends BaseFragment implements LoadListener {
    @InjectView(R.id.pager)
    ViewPager mPager;

    @InjectView(R.id.tabs_inside_collapsing_layout)
    public TabLayout mSlidingTabLayoutInsideCollapsingLayout;

    @InjectView(R.id.appbar)
    public ControllableAppBarLayout mAppBarLayout;

    @InjectView(R.id.main_content)
    CoordinatorLayout mCoordinatorLayout;

    @InjectView(R.id.toolbar)
    public Toolbar mToolbar;

    @InjectView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout mCollapsingToolbarlayout;

    @InjectView(R.id.branding_bg)
    public ImageView mBackDrop;

    @InjectView(R.id.branding_logo)
    public ImageView mBrandingLogo;

    ImageView headerImage;

    /**
     * Starts as true but is always overwritten in onCreateView from settings before setupViewPager
     * reads it.
     */
    boolean communityEnabled = true;

    FloatingActionMenu fabMenu;

    /**
     * When true, onPrepareOptionsMenu hides the scan-QR item even if the QR feature is on.
     */
    boolean hideScanQr;

    private FrontPagePagerAdapter pagerAdapter;

    private FloatingActionButton postFab;
    private FloatingActionButton exerciseFab;
    private FloatingActionButton workoutFab;
    private FloatingActionButton progressFab;
    private FloatingActionButton foodFab;
    private FloatingActionButton bookClassFab;
    private FloatingActionButton scanQrFab;

    private ViewGroup fabContainer;
    private View rootView;


    /**
     * Page fragments cached from the pager adapter; onCreateView only looks them up while
     * socialUpdatesFragment is still null, so a recreated view reuses the earlier references.
     */
    SocialUpdatesFragment socialUpdatesFragment;
    GroupGridFragment groupGridFragment;
    LandingPage landingPage;
    CustomNavigationFrontPage customHomeFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.frontpage_holder, null, false);
        ButterKnife.inject(this, rootView);

        this.setHasOptionsMenu(true);

        // Reads the community feature flag, with the resource boolean as the default value.
        communityEnabled = VelratoAppBase.settings.getBooleanOrInit("feature.enable_community", getResources().getBoolean(R.bool.feature_enable_community_default));


        // The casts require the hosting activity to be a MainActivity; any other host fails here
        // with a ClassCastException.
        mCollapsingToolbarlayout.setStatusBarScrimColor(((MainActivity) getActivity()).getStatusBarColor());
        mCollapsingToolbarlayout.setContentScrimColor(((MainActivity) getActivity()).getActionBarColor());
        // Order matters: setupViewPager calls fabMenu.removeMenuButton when community is off, so
        // fabMenu must already exist.
        setupFabMenu(inflater);
        setupViewPager();

        if (socialUpdatesFragment == null) {
            try {
                // Page 0 holds a different fragment type depending on the custom-homescreen flag,
                // so the cast follows that flag.
                if (isCustomHomescreenEnabled()) {
                    customHomeFragment = (CustomNavigationFrontPage) pagerAdapter.findPageFragment(mPager, 0);
                } else {
                    landingPage = (LandingPage) pagerAdapter.findPageFragment(mPager, 0);
                }



                socialUpdatesFragment = (SocialUpdatesFragment) pagerAdapter.findPageFragment(mPager, 1);
                groupGridFragment = (GroupGridFragment) pagerAdapter.findPageFragment(mPager, 2);
            } catch (Exception e) {
                Log.e("FrontPageFragmentsHol", e.getMessage());
            }
        }

        // Shares this fragment's app bar and coordinator with the pages, and registers this
        // fragment so that onLoaded can switch pages.
        if (socialUpdatesFragment != null) {
            socialUpdatesFragment.setListener(this);
            socialUpdatesFragment.setAppBarLayout(mAppBarLayout);
            socialUpdatesFragment.setCoordinatorLayout(mCoordinatorLayout);
        }
        if (groupGridFragment != null) {
            groupGridFragment.setAppBarLayout(mAppBarLayout);
        }
        if (customHomeFragment != null) {
            customHomeFragment.setAppBarLayout(mAppBarLayout);
        }

        return rootView;
    }

    final boolean isCustomHomescreenEnabled() {
        return VelratoAppBase.settings.getBooleanOrInit("feature.enable_custom_homescreen", getResources().getBoolean(R.bool.feature_enable_custom_homescreen));
    }

    /**
     * Clears the activity's fab holder first so that no earlier menu remains, then inflates the
     * fab layout attached to it; with attachToRoot true, mLayout is the holder itself, so the
     * lookups below search the freshly added views.
     */
    private void setupFabMenu(LayoutInflater inflater) {
        fabContainer = ((MainActivity) getActivity()).fabHolder;
        fabContainer.removeAllViews();

        View mLayout = inflater.inflate(R.layout.frontpage_fab, fabContainer, true);

        fabMenu = (FloatingActionMenu) mLayout.findViewById(R.id.fab);
        postFab = (FloatingActionButton) mLayout.findViewById(R.id.menu_item_post);
        exerciseFab = (FloatingActionButton) mLayout.findViewById(R.id.menu_item_exercise);
        workoutFab = (FloatingActionButton) mLayout.findViewById(R.id.menu_item_workout);
        progressFab = (FloatingActionButton) mLayout.findViewById(R.id.menu_item_progress);
        foodFab = (FloatingActionButton) mLayout.findViewById(R.id.menu_item_food);
        bookClassFab = (FloatingActionButton) mLayout.findViewById(R.id.menu_item_book_class);
        scanQrFab = (FloatingActionButton) mLayout.findViewById(R.id.menu_item_scan_qr);

        // Each feature that is off removes its button: booking needs an active pro user, and scan
        // QR, food and workout each follow their own feature flag.
        if (!Virtuagym.settings.isProUserActive()) {
            fabMenu.removeMenuButton(bookClassFab);
        }

        if (!Virtuagym.settings.getBooleanOrInit("feature.enable_qrcodes", getResources().getBoolean(R.bool.feature_enable_qrcodes_default))) {
            fabMenu.removeMenuButton(scanQrFab);
        }

        if (!VelratoAppBase.settings.getBooleanOrInit("feature.enable_nutrition", getResources().getBoolean(R.bool.feature_enable_nutrition_default))) {
            fabMenu.removeMenuButton(foodFab);
        }

        if (!Virtuagym.isPlanFeatureEnabled()) {
            fabMenu.removeMenuButton(workoutFab);
        }

        // Members of a primary club get the accent colour for both the normal and pressed menu
        // button states.
        if (Virtuagym.settings.hasPrimaryClub()) {
            fabMenu.setMenuButtonColorNormal(Virtuagym.getAccentColor(getActivity()));
            fabMenu.setMenuButtonColorPressed(Virtuagym.getAccentColor(getActivity()));
        }

        fabMenu.setClosedOnTouchOutside(true);
        setupFabClickListeners();
    }

    private void setupFabClickListeners() {
        // Each listener is built with this fragment, so its click handler can reach the fragment's
        // methods and state.
        bookClassFab.setOnClickListener(new FrontPageClubEventsListener(this));
        scanQrFab.setOnClickListener(new FrontPageDismissListener(this));
        postFab.setOnClickListener(new FrontPageCreatePostListener(this));
        exerciseFab.setOnClickListener(new FrontPageActivityListListener(this));
        workoutFab.setOnClickListener(new FrontPageWorkoutOverviewListener(this));
        progressFab.setOnClickListener(new FrontPageProgressListener(this));
        foodFab.setOnClickListener(new FrontPageMenuListener(this));
    }

    /**
     * Acts as a toggle: if a scanner fragment is already shown, popping the back stack closes it;
     * otherwise a new scanner replaces the main content.
     */
    public void openQrScanner() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        com.dalleren.android.zxingfragmentlib.b_2 captureFragment = (com.dalleren.android.zxingfragmentlib.b_2) fragmentManager.findFragmentById(R.id.scanner_fragment);

        if (captureFragment != null) {
            fragmentManager.popBackStack();
        } else {
            captureFragment = new QrCodeScannerFragment(this);
            SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            // Overwrites these scanner keys in the app's default preferences on every open; apply
            // writes them asynchronously.
            mPreferences.edit()
                    .putBoolean("preferences_play_beep", false)
                    .putBoolean("preferences_vibrate", true)
                    .putBoolean("preferences_decode_1D", false)
                    .putBoolean("preferences_decode_QR", true)
                    .putBoolean("preferences_auto_focus", true)
                    .putString("preferences_front_light_mode", "AUTO")
                    .putBoolean("preferences_decode_Data_Matrix", false)
                    .apply();

            captureFragment.a(new QrResultHandler(this, fragmentManager, captureFragment));

            ((MainActivity) getActivity()).restoreToolbar();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.fab_menu_track_qr);

            // Only replace if the fragment hasn't been instantiated yet
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.replace(R.id.content, captureFragment, "scan");
            // Adding the transaction to the back stack is what lets the popBackStack branch above,
            // or the Back key, remove the scanner again.
            ft.addToBackStack("scan");
            ft.commit();
        }
    }

    @Override
    public void onResume() {
        // Branding is reapplied on each resume, and the activity switches to this fragment's
        // toolbar; the group grid gets the app bar again, which may belong to a recreated view.
        super.onResume();
        Virtuagym.applyClubBranding(mBackDrop, mBrandingLogo, mBrandingLogo);
        ((MainActivity) getActivity()).replaceToolbar(mToolbar, true);

        if (groupGridFragment != null)
            groupGridFragment.setAppBarLayout(mAppBarLayout);
    }

    private void setupViewPager() {
        // The child fragment manager keeps the page fragments nested inside this fragment rather
        // than the activity.
        pagerAdapter = new FrontPagePagerAdapter(FrontPageFragmentsHolder.this, getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mPager.setOnPageChangeListener(new FrontPagePageChangeListener(this));

        if (!communityEnabled) {
            mSlidingTabLayoutInsideCollapsingLayout.setVisibility(View.GONE);
            fabMenu.removeMenuButton(postFab);
        } else {
            // The tab labels assume the adapter has at least three pages; getTabAt returns null
            // past the last tab.
            mSlidingTabLayoutInsideCollapsingLayout.setupWithViewPager(mPager);
            mSlidingTabLayoutInsideCollapsingLayout.getTabAt(0).setText(R.string.menu_app_landingpage);
            mSlidingTabLayoutInsideCollapsingLayout.getTabAt(1).setText(R.string.frontpage_tab_stream);
            mSlidingTabLayoutInsideCollapsingLayout.getTabAt(2).setText(R.string.search_tab_groups);
        }
    }

    @Override
    public void onSyncDone(Intent intent, boolean error) {
        // Branding is refreshed after a sync before the base class handles the result.
        Virtuagym.applyClubBranding(mBackDrop, mBrandingLogo, mBrandingLogo);
        super.onSyncDone(intent, error);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.social_tabs, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Page 0 hides search and filter, page 1 shows both, and any later page shows search only;
        // for example, page 2 gives search visible and filter hidden.
        int pageIndex = mPager.getCurrentItem();

        MenuItem searchMenuItem = menu.findItem(R.id.search);
        MenuItem filterMenuItem = menu.findItem(R.id.filter);

        // Everything, including the QR item, is skipped when the search item is absent; the filter
        // item is assumed present whenever search is.
        if (searchMenuItem != null) {
            if (pageIndex == 0) {
                searchMenuItem.setVisible(false);
                filterMenuItem.setVisible(false);
            } else if (pageIndex == 1) {
                searchMenuItem.setVisible(true);
                filterMenuItem.setVisible(true);
            } else {
                searchMenuItem.setVisible(true);
                filterMenuItem.setVisible(false);
            }

            MenuItem qrCodeMenuItem = menu.findItem(R.id.menu_scan_qr_code);
            if (qrCodeMenuItem != null) {
                qrCodeMenuItem.setVisible(!hideScanQr && Virtuagym.settings.getBooleanOrInit("feature.enable_qrcodes", getResources().getBoolean(R.bool.feature_enable_qrcodes_default)));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;

        // Search opens the social search fragment on the members tab, or on the groups tab when
        // the pager is on page 2.
        if (item.getItemId() == R.id.search) {
            Bundle parameters = new Bundle();

            // default search to members
            String searchType = "members";

            // if we are on the groups page, search only for groups
            if (mPager.getCurrentItem() == 2) {
                searchType = "groups";
            }

            parameters.putString("selected_tab", searchType);

            host.showFragment(SocialSearchFragment.class, parameters, true, false);
        } else if (item.getItemId() == R.id.filter) {
            // Filter only acts on the stream page, by clicking the updates spinner of the stream
            // fragment.
            if (mPager.getCurrentItem() == 1)
                socialUpdatesFragment.mUpdatesSelectionSpinner.performClick();
        } else if (item.getItemId() == R.id.menu_scan_qr_code) {
            openQrScanner();
            // Invalidating the menu makes onPrepareOptionsMenu run again for the new screen.
            getActivity().supportInvalidateOptionsMenu();
        } else {
            success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fab holder belongs to the activity, so the menu inflated in setupFabMenu has to be
        // removed here or it would stay over the next screen.
        fabContainer.removeAllViews();
        ((MainActivity) getActivity()).restoreToolbar();
    }

    /**
     * Called by the stream fragment, which is registered as this fragment's listener in
     * onCreateView; it moves the pager to page index 2.
     */
    @Override
    public void onLoaded() {
        mPager.setCurrentItem(2);
    }

    /**
     * Builds a tag such as "android:switcher:5:1" for view id 5 and index 1, the same format that
     * the support FragmentPagerAdapter gives its page fragments.
     */
    static String buildSwitcherTag(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
