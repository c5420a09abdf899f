/*
 * Fragment showing an activity's history as a horizontal bar graph above a vertical list, with a
 * filter spinner. Creating its view starts only the summary loader, id 0; the spinner, the graph
 * loader (id 1) and the list loader (id 2) come from the setup methods, which act only when
 * activityType is 0 or 1. The two lists run in opposite orders, so list position p matches graph
 * position count - 1 - p, and a click on either scrolls both. Player edits and finished playback
 * reload the summary from the arguments bundle.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutPlayer.CardioInfoChangedEvent;
import velrato.android.virtuagym.ui.workoutPlayer.PlayingFinishedEvent;
import velrato.android.virtuagym.ui.workoutPlayer.SetsChangedEvent;

/**
 * Displays statistics for an activity.
 */
public class ActivityStatistics extends Fragment {

    @InjectView(R.id.activity_statistics_filter_spinner) Spinner mStatsSelector;
    @InjectView(R.id.activity_history_horizontal_list) RecyclerView mGraphList;
    @InjectView(R.id.activity_history_vertical_list) RecyclerView mList;
    @InjectView(R.id.no_content_found) View mNoContentView;

    /**
     * 0 selects the cardio spinner, adapters and loaders; 1 selects the strength ones.
     */
    int activityType;
    /**
     * Read only for strength activities, where 1 picks the weighted filters.
     */
    int usesWeights;

    /**
     * Both adapters are null until their setup method runs, and the click handlers read both, so
     * setup must come first.
     */
    GraphAdapter graphAdapter;
    ListItemAdapter listAdapter;

    private GraphLoaderCallbacks graphLoaderCallbacks;
    private ListLoaderCallbacks listLoaderCallbacks;
    private SummaryLoaderCallbacks summaryLoaderCallbacks;

    /**
     * This bundle is the one store for the definition id and selection position; all loaders read
     * it and selectItem rewrites it in place.
     */
    public static ActivityStatistics newInstance(int activityDefinitionId, int selectionPosition) {
        Bundle args = new Bundle();
        args.putInt("extra_activity_definition_id", activityDefinitionId);
        args.putInt("extra_selection_position", selectionPosition);

        ActivityStatistics fragment = new ActivityStatistics();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedInstanceHolder.getSharedInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.activity_statistics_history, container, false);
        ButterKnife.inject(this, view);
        initLoaders();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedInstanceHolder.getSharedInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields; adapters and the bus subscription remain.
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onActivityStatisticsGraphItemClicked(GraphBarValue valueClicked) {
        // Example: with 10 list items the last index is 9, so graph bar value 2 maps to list
        // position 7.
        int listMaxPosition = listAdapter.getItemCount() - 1;
        int position = listMaxPosition - valueClicked.getValue();

        scrollToSelection(valueClicked.getValue(), position);
    }

    @Subscribe
    public void onActivityStatisticsListItemClicked(ItemClickEvent clickEvent) {
        // Example: with 10 graph items, list position 7 gives 10 - 1 - 7 = 2.
        int graphPosition = graphAdapter.getItemCount() - 1 - clickEvent.getPosition();
        scrollToSelection(graphPosition, clickEvent.getPosition());
    }

    /**
     * Both player events only need the summary reloaded; the arguments stay unchanged.
     */
    @Subscribe
    public void OnActivityPlayerSetsChanged(SetsChangedEvent e) {
        restartSummaryLoader();
    }

    @Subscribe
    public void OnActivityPlayerCardioInfoChanged(CardioInfoChangedEvent e) {
        restartSummaryLoader();
    }

    @Subscribe
    public void onActivityFinishedPlaying(PlayingFinishedEvent e) {
        selectItem(e.getActivityDefinitionId(), e.getSelectionPosition());
    }

    private void initLoaders() {
        summaryLoaderCallbacks = new SummaryLoaderCallbacks(this);
        // initLoader keeps any existing loader 0 with its old arguments, while
        // restartSummaryLoader always starts over with the current bundle.
        getLoaderManager().initLoader(0, getArguments(), summaryLoaderCallbacks);
    }

    /**
     * Chooses the filter strings and their listener: strength with weights, strength without
     * weights, or cardio; any other type leaves the spinner untouched.
     */
    final void setupFilterSpinner() {

        String[] list;
        FilterSelectedListener listener;

        switch (activityType) {
            case 1:
                if (usesWeights == 1) {
                    list = getResources().getStringArray(R.array.activity_statistics_strength_uses_weights_filters);
                    listener = new StrengthWeightsFilterListener(this);
                } else {
                    list = getResources().getStringArray(R.array.activity_statistics_strength_filters);
                    listener = new StrengthFilterListener(this);
                }
                break;
            case 0:
                list = getResources().getStringArray(R.array.activity_statistics_cardio_filters);
                listener = new CardioFilterListener(this);
                break;
            default:
                return;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.activity_statistics_spinner_item, list);
        mStatsSelector.setAdapter(adapter);
        mStatsSelector.setOnItemSelectedListener(listener);
    }

    /**
     * Creates the adapter and callbacks for the type, attaches a ScrollListener and a horizontal
     * layout, then restarts loader 1 so each call reloads with the current arguments.
     */
    final void setupGraphList() {
        switch (activityType) {
            case 1:
                graphAdapter = new StrengthGraphAdapter();
                graphLoaderCallbacks = new StrengthGraphLoaderCallbacks(this);
                break;
            case 0:
                graphAdapter = new CardioGraphAdapter();
                graphLoaderCallbacks = new CardioGraphLoaderCallbacks(this);
                break;
            default:
                return;
        }

        mGraphList.addOnScrollListener(new ScrollListener(this));
        mGraphList.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mGraphList.setAdapter(graphAdapter);
        getLoaderManager().restartLoader(1, getArguments(), graphLoaderCallbacks);
    }

    /**
     * Same pattern as setupGraphList, for the vertical list and loader 2.
     */
    final void setupList() {
        switch (activityType) {
            case 1:
                listAdapter = new StrengthListItemAdapter();
                listLoaderCallbacks = new StrengthListLoaderCallbacks(this);
                break;
            case 0:
                listAdapter = new CardioListItemAdapter();
                listLoaderCallbacks = new CardioListLoaderCallbacks(this);
                break;
            default:
                return;
        }

        mList.addOnScrollListener(new ScrollListener(this));
        mList.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        mList.setAdapter(listAdapter);
        getLoaderManager().restartLoader(2, getArguments(), listLoaderCallbacks);
    }

    /**
     * Stores the given activity and selection in the arguments and restarts the summary loader.
     * @param activityDefinitionId Id of the activity definition that should be used.
     * @param position Selection position that should be used.
     */
    public void selectItem(int activityDefinitionId, int position) {
        // This is the bundle from newInstance, so later restarts of loaders 1 and 2 also read the
        // new values.
        getArguments().putInt("extra_activity_definition_id", activityDefinitionId);
        getArguments().putInt("extra_selection_position", position);
        restartSummaryLoader();
    }

    private void restartSummaryLoader() {
        // restartLoader replaces any existing loader 0, so results from the previous arguments are
        // not delivered to the callbacks.
        getLoaderManager().restartLoader(0, getArguments(), summaryLoaderCallbacks);
    }

    /**
     * Scrolls the lists to show selected items. Handles scrolling when items are clicked or re-clicked.
     * @param graphPosition Position to scroll the graph to.
     * @param listPosition Position to scroll the list to.
     */
    private void scrollToSelection(int graphPosition, int listPosition) {

        int selectedPosition = listAdapter.getSelectedPosition();

        int listDelay = 500;
        // Shorter delay when the item right after the selected one is chosen
        if (listPosition - selectedPosition == 1) {
            // Example: with item 4 selected, clicking 5 gives 150 ms while clicking 8 or 3 keeps
            // 500 ms; with nothing selected (-1), clicking 0 also gives 150 ms.
            listDelay = 150;
        }

        // Three cases: with nothing selected (-1) the clicked item is shown, clicking the selected
        // item again hides it, and clicking another item clears the old selection before selecting
        // the new one.
        if (selectedPosition == -1) {
            mGraphList.smoothScrollToPosition(graphPosition);
            mList.smoothScrollToPosition(listPosition);

            mList.postDelayed(new ShowItemRunnable(this, listPosition), listDelay);

        } else if (selectedPosition == listPosition) {
            mGraphList.smoothScrollToPosition(graphPosition);
            mList.smoothScrollToPosition(listPosition);
            mList.postDelayed(new HideItemRunnable(this, selectedPosition), listDelay);
        } else {
            // Clearing the adapter's selection at once leaves none selected until
            // SelectItemRunnable runs.
            listAdapter.setSelectedPosition(-1);

            ListItemViewHolder currentlyClicked;
            // Null when the old item has no bound holder, for example when it is scrolled out of
            // view.
            currentlyClicked = (ListItemViewHolder) mList.findViewHolderForAdapterPosition(selectedPosition);

            mGraphList.smoothScrollToPosition(graphPosition);
            mList.smoothScrollToPosition(listPosition);

            mList.postDelayed(new SelectItemRunnable(this, listPosition, currentlyClicked), listDelay);
        }

        // The graph selection is set in all three cases, even when the list item is being hidden.
        graphAdapter.setSelectedPosition(graphPosition);
    }
}
