/*
 * Hosts the workout lists as tabbed pages in a ViewPager, with a floating create button in the
 * activity's FAB holder. onResume rebuilds the pages each time from three feature switches (club,
 * general, personal), restores the selected page and attaches a page listener that onPause removes
 * again. selectedPage is shared with that listener and saved across recreation. The create button
 * is shown only on the personal page when plan creation is on. The filter menu opens a dialog
 * whose change callback re-attaches the adapter.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.TabPagerAdapter;
import velrato.android.virtuagym.ui.widgets.OnFilterChangedListener;
import velrato.android.virtuagym.ui.widgets.WorkoutFilterDialog;
import fenterix.android.common.util2.DateFormatUtils;

public class WorkoutOverview extends BaseFragment implements OnFilterChangedListener {

    @InjectView(R.id.tabs) TabLayout mTabLayout;
    @InjectView(R.id.pager) ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;
    private FloatingActionButton addButton;
    private FrameLayout container;

    /**
     * Index of the current page: written by OverviewPageChangeListener, restored in onCreateView
     * and stored again in onSaveInstanceState.
     */
    int selectedPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // After recreation the saved bundle replaces arguments, so later reads of arguments, such
        // as the date in populatePagerAdapter, come from it.
        if (savedInstanceState != null) {
            arguments = savedInstanceState;
            selectedPage = arguments.getInt("extra_selected_page", 0);
        }

        View rootView = inflater.inflate(R.layout.workouts, container, false);
        ButterKnife.inject(this, rootView);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.workoutlist_select);

        // Tell the system that we have a menu option to display.
        setHasOptionsMenu(true);

        // The button is created hidden here; updateFabForPage in onResume decides whether to show
        // it once the pages exist.
        setupFloatingButton(inflater);

        return rootView;
    }

    // Reload when view is visible
    @Override
    public void onResume() {
        super.onResume();

        // Pages are rebuilt on every resume, so changes to the feature switches or login state
        // take effect when the screen returns.
        populatePagerAdapter();
        pagerAdapter.notifyDataSetChanged();

        // Only show the tabs when there is more than one page
        mTabLayout.setVisibility(pagerAdapter.getCount() > 1 && VelratoAppBase.settings.isAuthenticated() ? View.VISIBLE : View.GONE);

        // The page is restored before the listener is added, so the listener is not triggered;
        // updateFabForPage below is called directly instead.
        mViewPager.setCurrentItem(selectedPage);
        // A new listener is added on each resume; onPause clears them so they do not pile up.
        mViewPager.addOnPageChangeListener(new OverviewPageChangeListener(this));
        mTabLayout.setBackgroundColor(((MainActivity) getActivity()).getActionBarColor());

        updateFabForPage(selectedPage);
    }

    @Override
    public void onPause() {
        super.onPause();

        mViewPager.clearOnPageChangeListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("extra_selected_page", selectedPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clear FAB
        container.removeAllViews();
        ButterKnife.reset(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workouts, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        if (item.getItemId() == R.id.menu_filter) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            WorkoutFilterDialog filterDialog = new WorkoutFilterDialog();
            filterDialog.setFilterListener(this);
            filterDialog.show(fragmentManager, filterDialog.getClass().getSimpleName());
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onFilterChanged() {
        // Re-setting the same adapter makes the pager destroy and re-create its pages. setAdapter
        // also resets the current item, so the selected tab position is reapplied.
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition());
    }

    private void setupFloatingButton(LayoutInflater inflater) {
        // Add "+" button to create new workouts, only in My Workouts
        container = ((MainActivity) getActivity()).fabHolder;
        container.removeAllViews();

        // With attachToRoot true, inflate returns the container itself, so findViewById searches
        // the whole holder.
        View holder = inflater.inflate(R.layout.create_workout_fab, container, true);

        addButton = (FloatingActionButton)holder.findViewById(R.id.fab_add);
        addButton.hide(false);

        if(Virtuagym.settings.hasPrimaryClub()) {
            addButton.setColorNormal(Virtuagym.getAccentColor((Context) getActivity()));
            addButton.setColorPressed(Virtuagym.getAccentColor((Context) getActivity()));
        }

        addButton.setOnClickListener(new CreateWorkoutClickListener(this));
    }

    public void updateFabForPage(int position) {
        // The personal page is found by its title, so this string must match the one passed to
        // addPage in populatePagerAdapter. For example, with the club and general pages disabled,
        // position 0 is that page and the button appears.
        if (TextUtils.equals(pagerAdapter.getTitle(position), getString(R.string.workoutlist_my_workouts)) && isPlanCreationEnabled()) {
            addButton.show(true);
        } else {
            addButton.hide(true);
        }
    }

    /**
     * Check if plan creation functionality is enabled or not.
     *
     * @return A boolean indicating whether plan creation functionality is enabled or not.
     */
    private boolean isPlanCreationEnabled() {
        boolean defaultFeatureEnabled = getResources().getBoolean(R.bool.feature_enable_plan_creation_default);

        // Requires both the feature flag and a logged-in user, so the My Workouts page and the
        // button depend on the same condition.
        return VelratoAppBase.settings.getBooleanOrInit("feature.enable_plan_creation", defaultFeatureEnabled) && VelratoAppBase.settings.isAuthenticated();
    }

    private boolean isClubPlansEnabled() {
        boolean defaultFeatureEnabled = getResources().getBoolean(R.bool.feature_enable_club_plans_default);

        return VelratoAppBase.settings.getBooleanOrInit("feature.enable_club_plans", defaultFeatureEnabled);
    }

    private boolean isPlatformPlansEnabled() {
        boolean defaultFeatureEnabled = getResources().getBoolean(R.bool.feature_enable_platform_plans_default);

        return VelratoAppBase.settings.getBooleanOrInit("feature.enable_platform_plans", defaultFeatureEnabled);
    }

    private void populatePagerAdapter() {
        // Without arguments or the activitycaldate key, each page gets the start of today as its
        // date.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        // Date in millis, passed on to the workout lists
        long date = arguments != null ? arguments.getLong("activitycaldate", DateFormatUtils.startOfDayMillis(System.currentTimeMillis())) : DateFormatUtils.startOfDayMillis(System.currentTimeMillis());

        // Page order is fixed as club, general, personal, and any switched-off page is left out,
        // so indexes shift; for example, with only club off, the personal page is index 1.
        if (isClubPlansEnabled()) {
            adapter.addPage(getString(R.string.workoutlist_club_workouts), WorkoutListClub.newInstance(date));
        }

        if (isPlatformPlansEnabled()) {
            adapter.addPage(getString(R.string.workoutlist_general_workouts), WorkoutListPlatform.newInstance(date));
        }

        if (isPlanCreationEnabled()) {
            adapter.addPage(getString(R.string.workoutlist_my_workouts), WorkoutListMine.newInstance(date));
        }

        mViewPager.setAdapter(adapter);
        pagerAdapter = adapter;

        mTabLayout.setupWithViewPager(mViewPager);
    }
}
