/*
 * Lets the user browse and search exercise activities and add them either to a dated activity log
 * or to a day of a workout plan. The fragment is registered on the shared event bus for its whole
 * lifetime and subscribes to activity click, check and uncheck events and to equipment filter
 * changes. The search text and the equipment and muscle-group filters are written into loaderArgs,
 * and each change restarts loader 1 with ActivityBrowserLoadCallback. onResume reads the target
 * date, or the plan and day, from arguments, which onSaveInstanceState and onCreateView carry
 * across recreation. The floating button in MainActivity's holder switches between search mode and
 * add-selected mode as the checked list fills and empties.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;

import velrato.android.common.AssetLoader;
import velrato.android.common.AnalyticsUtils;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.events.FilterChangedEvent;
import velrato.android.virtuagym.events.ActivitySelectedEvent;
import velrato.android.virtuagym.events.ActivityClickedEvent;
import velrato.android.virtuagym.events.ActivityDeselectedEvent;
import velrato.android.virtuagym.search.SearchResultsCallbacks;
import velrato.android.virtuagym.db.ActivityInfo;
import velrato.android.virtuagym.db.VelratoDbHelper;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.ui.UiUtils;
import fenterix.android.common.util2.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityBrowser extends BaseFragment implements SearchView.OnQueryTextListener {

    private long activityDate; // Unix date in millis for which an activity is being added to the plan
    /**
     * planId and dayId are read only when activityDate is 0, and addActivity then adds to that
     * plan day.
     */
    private long planId;
    private int dayId;
    @Nullable
    private String equipmentFilter; // Null=all, ""=none, otherwise equipment name to filter for
    @Nullable
    private String muscleGroupFilter;
    /**
     * Ids are held as decimal strings via String.valueOf. When the list size reaches 1 or drops to
     * 0, the floating button is swapped.
     */
    List<String> checkedActivityIds = new ArrayList<>();

    /**
     * Accumulates the search and filter extras. Each setter changes one key and keeps the others,
     * so every reload combines all current criteria.
     */
    private Bundle loaderArgs = new Bundle();
    ActivityBrowserAdapter adapter;
    MenuItem searchMenuItem;
    private SearchResultsCallbacks loaderCallbacks;

    @InjectView(R.id.filters_buttonbar)
    protected View filterButtonBar;

    private boolean equipmentPaneShown;
    @InjectView(R.id.btn_filter_equipment)
    protected TextView equipmentFilterToggle;

    private boolean muscleGroupPaneShown;
    @InjectView(R.id.btn_filter_musclegroups)
    protected TextView musclegroupsFilterToggle;

    private FrameLayout filterFabContainer;

    @InjectView(R.id.activity_browser_list)
    protected ListView activitiesList;

    @InjectView(R.id.no_content)
    protected View noContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus subscription spans the fragment's
        // lifetime, not just its view's.
        SharedInstanceHolder.getSharedInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_browser, container, false);

        ButterKnife.inject(this, view);

        setHasOptionsMenu(true);

        // The search button is installed first and is swapped for the add button once an item is
        // checked.
        setupSearchFab(inflater);

        if (savedInstanceState != null) {
            // onResume then parses the saved date, plan and day exactly as it would fresh
            // arguments.
            arguments = savedInstanceState;
        }

        // The adapter is created with no data; its content arrives through the loader started
        // below.
        adapter = new ActivityBrowserAdapter(getActivity(), null, 0);
        activitiesList.setAdapter(adapter);
        loaderCallbacks = new ActivityBrowserLoadCallback(this, getActivity());
        // initLoader reuses an existing loader 1 across configuration changes, and onResume
        // restarts it anyway with the current args.
        getLoaderManager().initLoader(1, loaderArgs, loaderCallbacks);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.activitysearch_title);
        }
        updateFilterBarBackground();

        if (arguments != null) {
            // A positive date selects log mode. A zero or missing date selects plan mode, which
            // reads the plan and day ids.
            if ((activityDate = arguments.getLong("activitycaldate", 0)) > 0) {
                Log.d("ActivityBrowser", "onResume: date=" + DateFormatUtils.formatDateTimeWithMillis(activityDate));
            } else {
                Log.d("ActivityBrowser", "onResume: no date, editing workout");
                planId = arguments.getLong("plan_id", 0);
                dayId = arguments.getInt("day_id", 0);
            }
        }

        // Read on every resume, so a change in this setting takes effect when the user returns.
        boolean hidePro = VelratoAppBase.settings.isProUserActive();
        adapter.setHidePro(hidePro);

        reloadActivities();
    }

    @Override
    public void onSyncDone(Intent intent, boolean receivedNewData) {
        super.onSyncDone(intent, receivedNewData);
        // The list is reloaded after every sync, even when receivedNewData is false.
        reloadActivities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedInstanceHolder.getSharedInstance().unregister(this);
    }

    @com.squareup.otto.Subscribe
    @SuppressWarnings("unused")
    public void OnActivityBrowserItemClicked(ActivityClickedEvent ev) {
        long activityId = ev.getActivityId();
        // The activity is added before the toast, which looks up the same activity's definition.
        addActivity(activityId);
        showActivityAddedMessage(activityId);

        AnalyticsUtils.trackEventWithMetrics("ActivityBrowser", "ActivityAdded", null, 0L);
    }

    void addActivity(long activityId) {
        if (activityDate == 0) {
            // No activity date? Add to workout!
            Virtuagym.database.instantiatePlanActivity(activityId, planId, dayId);
        } else {
            // We have an activity date -- add it to the list of progress activities!
            long activityTime = activityDate + 43200000L; // use 12 o'clock noon as the time
            Log.d("ActivityBrowser", "onListItemClick: selected activity id=" + activityId + " for date " + DateFormatUtils.formatDateTime(activityTime));
            // is this date in the past?
            boolean done = activityDate < DateFormatUtils.endOfDayMillis(System.currentTimeMillis());
            // Example: if activityDate is the start of today, activityTime is noon today and done
            // is true, because the date lies before today's end; past dates are done too. A date
            // from tomorrow onward is not done.
            Virtuagym.database.instantiateActivity(activityId, activityTime, done, VelratoAppBase.settings.getWeight());
        }
    }

    private void showActivityAddedMessage(long activityId) {
        int drawableId;

        ActivityInfo activity = Virtuagym.database.getActivityDefinitionInfo(activityId);
        // The thumbnail comes only from the bitmap cache. On a miss, type 0 gets the cardio
        // default image and any other type gets the strength default.
        Bitmap bitmap = AssetLoader.getCachedBitmap(ImageType.ACTIVITY_THUMBNAIL, activity.thumbnail);

        if (bitmap != null) {
            Virtuagym.showBitmapToast(getActivity(), bitmap, getString(R.string.activitysearch_activity_added),
                    activity.name);
        } else {
            if (activity.type == 0) {
                drawableId = R.drawable.img_activity_default_thumb_cardio;
            } else {
                drawableId = R.drawable.img_activity_default_thumb_strength;
            }
            Virtuagym.showDrawableToast(getActivity(), getResources().getDrawable(drawableId),
                    getString(R.string.activitysearch_activity_added), activity.name);
        }
    }

    @com.squareup.otto.Subscribe
    @SuppressWarnings("unused")
    public void OnActivityBrowserItemChecked(ActivitySelectedEvent ev) {
        long activityId = ev.getActivityId();
        checkedActivityIds.add(String.valueOf(activityId));
        // Only the step from none to one checked item swaps in the add button; later checks leave
        // it in place.
        if(checkedActivityIds.size() == 1) {
            setupSimpleAddFab(getLayoutInflater(arguments));
        }
    }

    @com.squareup.otto.Subscribe
    @SuppressWarnings("unused")
    public void OnActivityBrowserItemUnChecked(ActivityDeselectedEvent ev) {
        long activityId = ev.getActivityId();
        checkedActivityIds.remove(String.valueOf(activityId));
        // Unchecking the last item brings the search button back.
        if(checkedActivityIds.size() == 0) {
            setupSearchFab(getLayoutInflater(arguments));
        }
    }

    /*
     * Gives the filter bar the same background as the action bar.
     */
    @SuppressWarnings("deprecation")
    private void updateFilterBarBackground() {
        Drawable d = VelratoAppBase.getActionBarDrawable(getResources());
        filterButtonBar.setBackgroundDrawable(d);
    }

    private void setupSearchFab(LayoutInflater inflater) {
        // Casts the host to MainActivity, so this fragment must be hosted there to reach its fab
        // holder.
        filterFabContainer = ((MainActivity) getActivity()).fabHolder;
        // Clearing the holder first leaves a single button in it, because inflate attaches the new
        // layout into the holder.
        filterFabContainer.removeAllViews();
        final View view = inflater.inflate(R.layout.activity_search_fab, filterFabContainer, true);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.menu_item_search);
        // The accent colour is applied only when the user has a primary club; otherwise the
        // layout's own colours stay.
        if (Virtuagym.settings.hasPrimaryClub()) {
            fab.setColorNormal(Virtuagym.getAccentColor((Context) getActivity()));
            fab.setColorPressed(Virtuagym.getAccentColor((Context) getActivity()));
        }
        fab.setOnClickListener(new ActionViewToggleClickListener(this));
    }

    private void setupSimpleAddFab(LayoutInflater inflater) {
        filterFabContainer = ((MainActivity) getActivity()).fabHolder;
        filterFabContainer.removeAllViews();
        final View view = inflater.inflate(R.layout.activity_simple_add_fab, filterFabContainer, true);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab_simple_add);
        if (Virtuagym.settings.hasPrimaryClub()) {
            fab.setColorNormal(Virtuagym.getAccentColor((Context) getActivity()));
            fab.setColorPressed(Virtuagym.getAccentColor((Context) getActivity()));
        }
        fab.setOnClickListener(new BrowserConfirmClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the date, plan id and day id are saved. onCreateView restores from exactly these keys.
        outState.putLong("activitycaldate", activityDate);
        outState.putLong("plan_id", planId);
        outState.putInt("day_id", dayId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // The holder belongs to MainActivity and outlives this view, so the button is removed here
        // explicitly.
        filterFabContainer.removeAllViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_search, menu);

        searchMenuItem = menu.findItem(R.id.search);
        // The search item starts hidden in the action bar.
        searchMenuItem.setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getString(R.string.activitysearch_searchbox_hint));
        searchView.setOnQueryTextListener(this);
        TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // We actually do live search.
        UiUtils.hideSoftInput(getActivity(), activitiesList.getWindowToken());
        // Returning true marks the submit as handled, so SearchView takes no default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        String sanitizedText = VelratoDbHelper.sanitizeSearchText(newText);

        // A one-character query is ignored and the previous results stay; two or more characters
        // run a search, and an empty box removes the search criterion. Example: typing "p" leaves
        // the list unchanged, and "pu" searches.
        if (sanitizedText.length() >= 2) {
            setSearchQuery(sanitizedText);
        } else if (sanitizedText.length() == 0) {
            setSearchQuery((String) null);
        }
        return true;
    }

    @OnClick(R.id.btn_filter_equipment)
    void toggleEquipmentFilterPane() {
        // Only one pane is open at a time, so opening equipment first closes the muscle-group
        // pane.
        if (equipmentPaneShown) {
            hideEquipmentFilter();
        } else {
            if (muscleGroupPaneShown) {
                hideMuscleGroupFilter();
            }
            showEquipmentFilter();
        }
    }

    private void showEquipmentFilter() {
        FilterEquipment filterEquipmentFragment = new FilterEquipment();
        // The pane receives the current filter so it can show the existing choice.
        filterEquipmentFragment.setFilter(equipmentFilter);
        showFilterPane(equipmentFilterToggle, filterEquipmentFragment, "equipment_pane");
        equipmentPaneShown = true;
    }

    @com.squareup.otto.Subscribe
    @SuppressWarnings("unused")
    public void onFilterEquipmentSelected(FilterChangedEvent event) {
        String equipment = event.getValue();
        setEquipmentFilter(equipment);
        // The pane closes after any selection, including one that resets the filter.
        hideEquipmentFilter();
    }

    private void hideEquipmentFilter() {
        hideFilterPane(equipmentFilterToggle, "equipment_pane");
        equipmentPaneShown = false;
    }

    @OnClick(R.id.btn_filter_musclegroups)
    public void toggleMusclegroupsFilterPane() {
        // Toggle pane
        if (muscleGroupPaneShown) {
            hideMuscleGroupFilter();
        } else {
            if (equipmentPaneShown) {
                hideEquipmentFilter();
            }
            showMuscleGroupFilter();
        }
    }

    private void showMuscleGroupFilter() {
        FilterMuscleGroup filterPaneFragment = new FilterMuscleGroup();
        filterPaneFragment.selectGroup(muscleGroupFilter);
        // The muscle-group pane reports its choice through this listener, while the equipment pane
        // reports through a bus event.
        filterPaneFragment.setListener(new ActivityBrowserListener(this));

        showFilterPane(musclegroupsFilterToggle, filterPaneFragment, "musclegroup_pane");
        muscleGroupPaneShown = true;
    }

    final void hideMuscleGroupFilter() {
        hideFilterPane(musclegroupsFilterToggle, "musclegroup_pane");
        muscleGroupPaneShown = false;
    }

    private void showFilterPane(TextView toggle, Fragment picker, String tag) {
        // The selected state highlights the toggle while its pane is open.
        toggle.setSelected(true);
        // Panes are child fragments in R.id.filter_pane, tagged so hideFilterPane can find the
        // same instance.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.filterpane_show, R.anim.filterpane_hide)
                .add(R.id.filter_pane, picker, tag)
                .commit();
    }

    private void hideFilterPane(TextView toggle, String tag) {
        toggle.setSelected(false);
        // The pane is looked up by the tag given in showFilterPane rather than kept in a field.
        Fragment removedFragment = getChildFragmentManager().findFragmentByTag(tag);
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.filterpane_show, R.anim.filterpane_hide)
                .remove(removedFragment)
                .commit();
    }

    private void setEquipmentFilter(@Nullable String equipment) {

        if (equipment == null || equipment.equals(equipmentFilter)) {
            // No equipment or clicked the same equipment again --> reset to all
            equipmentFilter = null;
            equipmentFilterToggle.setText(R.string.activitysearch_filter_equipment_all);
        } else if (equipment.equals(getString(R.string.activitysearch_filter_equipment_none))) {
            equipmentFilter = "";
            equipmentFilterToggle.setText(getString(R.string.activitysearch_filter_equipment_none));
        } else {
            equipmentFilter = equipment;
            equipmentFilterToggle.setText(equipmentFilter);
        }
        // putString with null keeps the key with a null value, so the args always carry the
        // current equipment choice.
        loaderArgs.putString("extra_equipment", equipmentFilter);
        reloadActivities();
    }

    void setMuscleGroupFilter(@Nullable String muscleGroup, String muscleGroupName) {
        // If the currently selected muscle group is selected again, reset the filter
        if ((muscleGroupFilter != null && muscleGroupFilter.equals(muscleGroup)) || muscleGroup == null) {
            muscleGroupFilter = null;
            musclegroupsFilterToggle.setText(R.string.activitysearch_filter_musclegroups_all);
        } else {
            muscleGroupFilter = muscleGroup;
            // The toggle shows muscleGroupName, while muscleGroup itself goes to the loader.
            musclegroupsFilterToggle.setText(muscleGroupName);
        }
        loaderArgs.putString("extra_muscle_group", muscleGroupFilter);
        reloadActivities();
    }

    public void setSearchQuery(String newQuery) {
        // The text is stored as given; onQueryTextChange sanitizes it before calling.
        loaderArgs.putString("extra_search", newQuery);
        reloadActivities();
    }

    private void reloadActivities() {
        // restartLoader replaces any running load with a new one using the current args, so the
        // latest combination of criteria is the one displayed.
        getLoaderManager().restartLoader(1, loaderArgs, loaderCallbacks);
    }

}
