/*
 * Hosts one workout activity in three pager tabs: player, statistics and muscle groups. The static
 * factories pack activity lists and flags into arguments, and onCreate unpacks them with defaults.
 * onCreateView copies them into the keys each child fragment expects and builds the pager. The
 * statistics and muscle-group tabs start from the entry at the start index, while the player
 * receives the whole row-number list.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.TabPagerAdapter;
import velrato.android.virtuagym.ui.workoutPlayer.statistics.ActivityStatistics;

import java.util.ArrayList;

public class WorkoutPlayer extends Fragment {

    @InjectView(R.id.pager)
    ViewPager mViewPager;
    @InjectView(R.id.tablayout) TabLayout mTabLayout;

    private ActivityPlayer playerFragment;
    private ActivityStatistics statisticsFragment;
    private ActivityMuscleGroups muscleGroupsFragment;
    private ArrayList<Integer> activityDefinitionIds;
    private ArrayList<Integer> activityRowNumbers;
    private boolean isPreview, isReadonly;
    private long selectedDate;
    private long previewActivityDefId;
    private int startIndex;

    private boolean isAllowed;

    public static WorkoutPlayer newInstance(ArrayList<Integer> activityRownums,
                                            ArrayList<Integer> activityDefinitionIds, int start) {
        // Rejects a null or empty row list and a start at or past its end: with three rows, start
        // 2 passes and start 3 throws. Negative starts and the definition-id list are not checked.
        if (activityRownums == null || activityRownums.size() == 0) {
            throw new IllegalArgumentException("activityInstanceRowNums size can't be 0 or null");
        }

        if (start >= activityRownums.size()) {
            throw new IllegalArgumentException("start index is greater or equal to activityInstanceRowNums size");
        }

        Bundle args = new Bundle();
        args.putIntegerArrayList("activity_row_numbers", activityRownums);
        args.putIntegerArrayList("activity_definition_ids", activityDefinitionIds);
        args.putInt("activities.first", start);

        WorkoutPlayer f = new WorkoutPlayer();
        f.setArguments(args);
        return f;
    }

    /**
     * Play back a list of workout activities, the workout is readonly and can't be modified
     */
    public static WorkoutPlayer newReadonlyInstance(ArrayList<Integer> activityInstances, ArrayList<Integer> activityDefinitions, int start) {
        // Unlike newInstance, this factory does not check the lists or the start index.
        Bundle args = new Bundle();
        args.putIntegerArrayList("activity_row_numbers", activityInstances);
        args.putIntegerArrayList("activity_definition_ids", activityDefinitions);

        args.putInt("activities.first", start);
        args.putBoolean("is_readonly", true);
        WorkoutPlayer f = new WorkoutPlayer();
        f.setArguments(args);
        return f;
    }

    /**
     * Preview a single activity
     */
    public static WorkoutPlayer newPreviewInstance(long activityDefinitionID) {
        // Builds one-element lists, holding the definition id cast to int and a row number of 0,
        // so that onCreateView's lookups at index 0 work. No start index is stored, so onCreate
        // defaults it to 0.
        Bundle args = new Bundle();
        args.putLong("actdef", activityDefinitionID);
        args.putBoolean("is_preview", true);

        ArrayList<Integer> activityDefinitions = new ArrayList<>();
        activityDefinitions.add((int) activityDefinitionID);

        ArrayList<Integer> instances = new ArrayList<>();
        instances.add(0);
        args.putIntegerArrayList("activity_definition_ids", activityDefinitions);
        args.putIntegerArrayList("activity_row_numbers", instances);

        WorkoutPlayer f = new WorkoutPlayer();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        activityRowNumbers = args.getIntegerArrayList("activity_row_numbers");
        activityDefinitionIds = args.getIntegerArrayList("activity_definition_ids");
        // Missing keys fall back to start 0, preview and readonly false, preview id -1, and the
        // current time for selected_date.
        startIndex = args.getInt("activities.first", 0);
        isPreview = args.getBoolean("is_preview", false);
        previewActivityDefId = args.getLong("actdef", -1);
        isReadonly = args.getBoolean("is_readonly", false);

        selectedDate = args.getLong("selected_date", System.currentTimeMillis());

        SharedInstanceHolder.getSharedInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.workout_player, container, false);
        ButterKnife.inject(this, root);

        // ActivityPlayer reads different keys, such as activities for the row numbers and
        // activitycaldate for the date, so the values are copied into a new bundle.
        Bundle playerArgs = new Bundle();
        playerArgs.putIntegerArrayList("activities", activityRowNumbers);
        playerArgs.putInt("activities.first", startIndex);
        playerArgs.putBoolean("is_preview", isPreview);
        playerArgs.putLong("preview_activity_def_id", previewActivityDefId);
        playerArgs.putBoolean("is_readonly", isReadonly);
        playerArgs.putLong("activitycaldate", selectedDate);

        playerFragment = new ActivityPlayer();
        playerFragment.setParameters(playerArgs);

        // Both lists are indexed at startIndex, so activityDefinitionIds needs at least
        // startIndex+1 entries, or get throws IndexOutOfBoundsException.
        statisticsFragment = ActivityStatistics.newInstance(activityDefinitionIds.get(startIndex), activityRowNumbers.get(startIndex));
        muscleGroupsFragment = ActivityMuscleGroups.newInstance(activityDefinitionIds.get(startIndex));

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addPage(getString(R.string.activity_tab_player), playerFragment);
        adapter.addPage(getString(R.string.activity_tab_statistics), statisticsFragment);
        adapter.addPage(getString(R.string.activity_tab_musclegroups), muscleGroupsFragment);

        // A limit of two with three pages keeps every tab's fragment alive whichever tab is shown,
        // so the muscle-group loader still runs while another tab is visible.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter, since setupWithViewPager builds the tabs from the adapter's
        // pages.
        mTabLayout.setupWithViewPager(mViewPager);

        // Casts the host to MainActivity, so this fragment can only run inside it.
        mTabLayout.setBackgroundColor(((MainActivity)getActivity()).getActionBarColor());

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so a pro-status change made while paused takes effect.
        isAllowed = VelratoAppBase.settings.isProUserActive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedInstanceHolder.getSharedInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }
}
