/*
 * Shows a list of workout plans, filled by a loader that each subclass chooses through its own
 * loader id and callbacks. The view and adapter are created first. The adapter starts with no
 * cursor and gets its data when the loader restarts, on each resume and after each sync that
 * completes while the fragment is attached. A click checks the row's registration and pro flags
 * before opening the plan.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseListFragment;
import velrato.android.common.ui.SignupPro;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.About;
import velrato.android.virtuagym.ui.BecomeProFragment;
import velrato.android.virtuagym.ui.workoutDetail.WorkoutDetail;
import fenterix.android.common.util2.DateFormatUtils;

/**
 * Base class for all WorkoutList variants:
 * <ul>
 *     <li>WorkoutListPlatform</li>
 *     <li>WorkoutListClub</li>
 *     <li>WorkoutListMine</li>
 * </ul>
 */
abstract class WorkoutList extends BaseListFragment {

    /**
     * Bound by the generated WorkoutList$$ViewInjector during onCreateView.
     */
    @InjectView(R.id.no_workouts_found) TextView noWorkoutsFoundTextView;

    /**
     * Created with no cursor; the loader callbacks, which receive this fragment, supply its data.
     */
    WorkoutListAdapter adapter;
    /**
     * Day the user is planning for, read from the arguments on each resume and passed on to the
     * workout detail.
     */
    private long selectedDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.workoutlist, container, false);
        ButterKnife.inject(this, v);
        // A page that the pager adds again still holds the adapter of its last view, whose cursor
        // closed with its loaders; onActivityCreated gives the new view its own.
        setListAdapter(null);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The hosting activity must be an AppCompatActivity with a support action bar, or the cast
        // or the title call fails.
        activity.getSupportActionBar().setTitle(R.string.workoutlist_select);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Single choice mode lets one row stay marked as chosen.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new WorkoutListAdapter(getActivity().getApplicationContext(), null, 0);
        setListAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subclasses store the date through newInstance; without it the start of today is used.
        selectedDate = getArguments().getLong(
                "extra_selected_date",
                DateFormatUtils.startOfDayMillis(System.currentTimeMillis()));

        boolean isPro = VelratoAppBase.settings.isProUserActive();
        // Passes the current pro status to the adapter before the reload, so rebuilt rows use it.
        adapter.setGrayed(isPro);
        reloadWorkouts();
    }

    @Override
    public void onSyncDone(Intent data, boolean finished) {
        if (!isAdded()) {
            // not attached to an activity anymore
            return;
        }

        reloadWorkouts();
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The list's items are cursor rows, so this cursor is already positioned on the clicked
        // plan.
        Cursor clickedRow = (Cursor) list.getItemAtPosition(position);

        boolean isRegistered = clickedRow.getInt(
                clickedRow.getColumnIndex("registered")) == 1;
        // Registration is checked before pro status, so a registered plan seen by a signed-out
        // user always leads to About, even if it is also a pro plan.
        boolean needsAbout = isRegistered && !VelratoAppBase.settings.isAuthenticated();

        boolean isPremiumWorkout = clickedRow.getInt(
                clickedRow.getColumnIndex("pro")) == 1;
        boolean needsPremium = isPremiumWorkout && !VelratoAppBase.settings.isProUserActive();

        if (needsAbout) {
            host.showFragmentWithParent(About.class, WorkoutOverview.class, null, true, false);
        } else if (needsPremium) {
            boolean userRegisteredWithCredentials = VelratoAppBase.settings.isAuthenticated();
            // An authenticated user is sent to the pro signup screen; anyone else gets the
            // become-pro screen.
            host.showFragmentWithParent(userRegisteredWithCredentials
                    ? SignupPro.class
                    : BecomeProFragment.class, WorkoutOverview.class, null, true, false);
        } else {
            long planId = clickedRow.getLong(clickedRow.getColumnIndex("planid"));

            Bundle workoutDetailArguments = new Bundle();
            // Only a plan the user may open reaches here; the detail screen receives its plan id
            // and the selected date.
            workoutDetailArguments.putLong("plan_id", planId);
            workoutDetailArguments.putLong("activitycaldate", selectedDate);
            host.showFragment(WorkoutDetail.class, workoutDetailArguments, true, false);
        }
    }

    private void reloadWorkouts() {
        // Restarting, rather than initializing, discards any earlier result and queries again, so
        // changes from resume or sync show up. Each variant uses its own loader id.
        getLoaderManager().restartLoader(getLoaderId(), null, createLoaderCallbacks());
    }

    /**
     * @return The id of this list. LoaderManagers demand that each LoaderCallbacks has
     * a unique id, so it's vital that each subclass returns a unique one.
     */
    protected abstract int getLoaderId();

    /**
     * @return The LoaderCallbacks that handles the loading of this list
     */
    protected abstract WorkoutListLoaderCallbacks createLoaderCallbacks();
}
