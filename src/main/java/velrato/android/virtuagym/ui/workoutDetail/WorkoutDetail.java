/*
 * Shows one workout plan: a collapsing toolbar with the plan's title and cover image, a list of
 * its activities split into day sections, options to copy, edit or delete it, and a floating
 * button or menu to start or schedule it. onCreate takes the plan id and calendar date from the
 * arguments or from saved state. Each resume and each completed sync restarts loader 1, whose
 * cursor goes through onLoadFinished to showActivities. That method reads title, imageUrl and
 * dayCount, so these must hold the plan's values by the time the cursor arrives.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.DividerItemDecoration;
import velrato.android.virtuagym.ui.EditWorkout;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.ScheduleWorkoutDialogFragment;
import velrato.android.virtuagym.ui.workoutOverview.WorkoutOverview;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;
import fenterix.android.common.util2.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkoutDetail extends BaseFragment
        implements
        LoaderManager.LoaderCallbacks<Cursor>
{
    /**
     * Created anew in onCreateView and empty until showActivities passes it sections and a cursor.
     */
    WorkoutDetailAdapter adapter;
    /**
     * Plan title, shown in the collapsing toolbar once data loads and passed to the schedule
     * dialog.
     */
    String title;
    /**
     * Cover image address, given to a new CoverImageLoadTask on every load.
     */
    String imageUrl;
    /**
     * Volatile, so a dialog stored on one thread is seen by hideProgress on another; hideProgress
     * always leaves it null.
     */
    private volatile ProgressDialog progressDialog;
    /**
     * Controls whether the edit, copy and delete menu items are visible.
     */
    boolean editable;
    /**
     * Read from arguments or saved state, where a missing id reads as 0. Ids below zero pause
     * background work while resumed, and only positive ids are copied through SaveWorkoutDateTask
     * before editing.
     */
    long planId;
    /**
     * Values above 1 make showActivities split the activity list into day sections.
     */
    int dayCount;
    /**
     * The activity's shared FAB holder: setupFab fills it and onDestroyView empties it.
     */
    private ViewGroup fabContainer;
    /**
     * Start-of-day millis the workout is scheduled from. It is saved with the instance state, and
     * setupFab replaces it with today when it is zero.
     */
    long activityCalDate;
    /**
     * The most recent cover image load; onPause cancels it if it is still running.
     */
    private CoverImageLoadTask coverLoadTask;

    @InjectView(R.id.workout_activity_list)
    protected RecyclerView mActivityList;

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @InjectView(R.id.cover_image)
    public ImageView mCoverImage;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // When there is saved state it replaces the arguments, so the date and plan id written in
        // onSaveInstanceState win, and later uses of arguments, such as loader restarts and copy
        // navigation, see that bundle.
        if (savedInstanceState != null){
            arguments = savedInstanceState;
        }
        // Defaults to the start of today when no date was passed.
        activityCalDate = arguments.getLong("activitycaldate", DateFormatUtils.startOfDayMillis(System.currentTimeMillis()));
        planId = arguments.getLong("plan_id");

        // Paired with unregister in onDestroy, so registration lasts across view recreation and
        // not just while the view exists.
        SharedInstanceHolder.getSharedInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.workout_detail, container, false);
        // Must run before the toolbar, collapsing layout and list are used, because it assigns
        // those fields.
        ButterKnife.inject(this, v);

        ((MainActivity) getActivity()).replaceToolbar(mToolbar, false);

        mCollapsingToolbarLayout.setContentScrimColor(Virtuagym.getGradientEndColor(getActivity()));
        // The status bar scrim uses the club colour when the user has a primary club.
        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(Virtuagym.settings.hasPrimaryClub() ? R.color.bg_statusbar_clubs : R.color.bg_statusbar));

        // Add extra padding at the bottom, in case the FAB covers the last item
        mActivityList.setPadding(0, 0, 0, (int) (100 * getResources().getDisplayMetrics().density));
        mActivityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is replaced each time the view is built; the loader restarted in onResume
        // fills it.
        adapter = new WorkoutDetailAdapter();
        mActivityList.setAdapter(adapter);

        // Add dividers between recyclerview items
        mActivityList.addItemDecoration(
                new DividerItemDecoration(getActivity(), 1));

        // Fills the activity's FAB holder, not this layout, so onDestroyView has to clear it
        // again.
        setupFab(inflater);

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Plan ids below zero pause background work while this screen is in front; onPause resumes
        // it for any plan id.
        if (planId < 0)
        {
            Virtuagym.pauseBackgroundWork();
        }

        // Restarting, rather than reusing an existing loader, forces a fresh query every time the
        // fragment resumes.
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Virtuagym.resumeBackgroundWork();
        // The task is cancelled unless it is both already cancelled and finished.
        if (coverLoadTask != null && (!coverLoadTask.isCancelled() || coverLoadTask.getStatus() != AsyncTask.Status.FINISHED))
        {
            coverLoadTask.cancel(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These are the two keys that onCreate reads back after it swaps in the saved bundle.
        outState.putLong("activitycaldate", activityCalDate);
        outState.putLong("plan_id", planId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        SharedInstanceHolder.getSharedInstance().unregister(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dismisses any progress dialog so it does not outlive the view.
        hideProgress();
        // Removes the FAB this fragment put into the activity's shared holder.
        fabContainer.removeAllViews();

        ((MainActivity) getActivity()).restoreToolbar();

        // Comes last because it nulls the injected views that the steps above may still use.
        ButterKnife.reset(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.workoutdetails_custom, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        MenuItem mi = menu.findItem(R.id.menu_sync);
        // The sync item may be missing from the menu, so it is checked; edit, copy and delete are
        // looked up without a check and must exist in the inflated menu.
        if (mi != null) {
            MenuItemCompat.setShowAsAction(mi, MenuItemCompat.SHOW_AS_ACTION_NEVER);
        }

        // All three plan-changing items follow the editable flag, and showActivities invalidates
        // the menu after each load so the current value is applied.
        menu.findItem(R.id.menu_edit).setVisible(editable);
        menu.findItem(R.id.menu_copy).setVisible(editable);
        menu.findItem(R.id.menu_delete).setVisible(editable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_copy:
                // The copy runs in the background, and the fragment goes to the workout overview
                // straight away without waiting for it to finish.
                new CopyWorkoutTask(this).execute(planId);
                host.showFragmentWithParent(WorkoutOverview.class, null, arguments, true, false);
                break;
            case R.id.menu_delete:
                confirmDelete();
                break;
            case R.id.menu_edit:
                // Positive plan ids are copied to a new custom plan before editing; other ids go
                // straight to the editor.
                if (planId > 0)
                {
                    new SaveWorkoutDateTask(this).execute(planId);
                }
                else
                {
                    startEditWorkout(planId);
                }
                break;
            default:
                // Menu items not handled here go to the superclass; each handled case returns
                // true.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Ask to delete the workout.
     */
    private void confirmDelete()
    {
        // The user's answer goes to DeleteWorkoutDialogCallback, which gets this fragment; nothing
        // is deleted here.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.content(R.string.workout_confirm_delete)
                .positiveText(R.string.dialog_button_delete_confirm)
                .negativeText(R.string.dialog_button_cancel)
                .callback(new DeleteWorkoutDialogCallback(this)).show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // The same WorkoutDetailCursorLoader is built for any id and args, on the application
        // context rather than the activity.
        return new WorkoutDetailCursorLoader(this, getActivity().getApplicationContext());
    }

    public void showActivities(Loader<Cursor> loader, Cursor cursor)
    {
        // A null cursor leaves the toolbar, cover and list unchanged.
        if (cursor != null)
        {
            mCollapsingToolbarLayout.setTitle(title);
            // Rebuilds the options menu so the edit, copy and delete items match the current
            // editable flag.
            getActivity().supportInvalidateOptionsMenu();
            // A new cover load starts on every delivery, and the field keeps only the latest task.
            coverLoadTask = new CoverImageLoadTask(this, mCoverImage);
            coverLoadTask.execute(imageUrl);

            // Starting at -1 makes the first row open a section, as long as its dayid is not -1.
            int prevDayId = -1;
            List<SortableItem> sections = new ArrayList<>();
            for (int i =0; i < cursor.getCount(); i++)
            {
                cursor.moveToPosition(i);
                int id;
                id = cursor.getInt(cursor.getColumnIndexOrThrow("dayid"));
                // Sections are only made when the plan has more than one day. Example: rows with
                // day ids 0, 0, 1 give SortableItem(1, 1) and SortableItem(3, 2), each pair being
                // the row index plus one and the day id plus one.
                if (dayCount > 1 && id != prevDayId)
                {
                    sections.add(new SortableItem(i + 1, id + 1));
                }
                prevDayId = id;
            }

            adapter.setSections(sections);
            adapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        showActivities(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // not used
    }

    @Override
    public void onSyncDone(Intent intent, boolean pushOnly)
    {
        // Skips the reload when the fragment is not attached, since the loader manager needs a
        // host.
        if (isAdded())
        {
            getLoaderManager().restartLoader(1, arguments, this);
        }
    }

    @com.squareup.otto.Subscribe
    public void onWorkoutDetailItemClicked(WorkoutItemTag tag)
    {
        // When the database has no activity info for the tapped row position, the list is reloaded
        // instead of opening the player.
        boolean refresh = Virtuagym.database.getActivityInfoFromRowNum(tag.getPosition()) == null;
        if (refresh)
        {
            getLoaderManager().restartLoader(1, arguments, this);
        }
        else
        {
            ArrayList<Integer> posRecordList = new ArrayList<>();
            ArrayList<Integer> selectedPosRecordList = new ArrayList<>();
            posRecordList.add(tag.getPosition());
            selectedPosRecordList.add(tag.getIndex());
            // The player gets one-element lists holding the row position and the item's index,
            // with start index 0, in read-only mode.
            WorkoutPlayer df = WorkoutPlayer.newReadonlyInstance(posRecordList, selectedPosRecordList, 0);
            // Replaces the main content and adds a back stack entry named after the player class,
            // so Back returns to this fragment.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, df)
                    .addToBackStack(df.getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * Add the fab button or fab menu to the activity's fab container.
     */
    private void setupFab(LayoutInflater inflater)
    {
        // Uses the activity's shared container; clearing it first drops any FAB another screen
        // left there.
        fabContainer = ((MainActivity)getActivity()).fabHolder;
        fabContainer.removeAllViews();

        // Users who are not authenticated get a single play button; authenticated users get a menu
        // with repeated and one-time scheduling, which needs a valid date.
        if (!Virtuagym.settings.isAuthenticated())
        {
            // Single FAB to start the workout
            View view = inflater.inflate(R.layout.workout_detail_play_fab, fabContainer, true);
            View button = view.findViewById(R.id.workout_detail_play);

            if (Virtuagym.settings.hasPrimaryClub())
            {
                // Club users get the club accent colour on the button.
                button.setBackgroundColor(Virtuagym.getAccentColor(getActivity()));
            }

            button.setOnClickListener(new StartWorkoutClickListener(this));
        }
        else
        {
            // FAB menu if the user can schedule
            // Validate the activity date
            if (activityCalDate == 0)
            {
                //active day is non-existant, set a date
                activityCalDate = DateFormatUtils.startOfDayMillis(System.currentTimeMillis());
            }

            View view = inflater.inflate(R.layout.workout_detail_fab, fabContainer, true);
            FloatingActionMenu menuView = (FloatingActionMenu) view.findViewById(R.id.fab);
            FloatingActionButton repButton = (FloatingActionButton) view.findViewById(R.id.menu_item_workout_schedule_repeated);
            FloatingActionButton onceButton = (FloatingActionButton) view.findViewById(R.id.menu_item_workout_schedule_once);

            if (Virtuagym.settings.hasPrimaryClub())
            {
                menuView.setMenuButtonColorNormal(Virtuagym.getAccentColor(getActivity()));
                menuView.setMenuButtonColorPressed(Virtuagym.getAccentColor(getActivity()));
            }

            // Touching outside the open menu closes it.
            menuView.setClosedOnTouchOutside(true);
            menuView.setOnMenuButtonClickListener(new FloatingMenuClickListener(this, menuView));
            repButton.setOnClickListener(new ScheduleDialogClickListener(this));
            onceButton.setOnClickListener(new ScheduleWorkoutClickListener(this));
        }
    }

    /**
     * Shows the scheduling dialog for this workout.
     */
    final void showScheduleDialog()
    {
        // The dialog starts from the current calendar date and gets the plan id, title and day
        // count.
        ScheduleWorkoutDialogFragment scheduleDialog = ScheduleWorkoutDialogFragment.newInstance(activityCalDate, planId, title, dayCount);
        // The confirm listener is set on the public field before show, so it is in place when the
        // dialog appears.
        scheduleDialog.positiveListener = new ConfirmScheduleClickListener(this, scheduleDialog);
        // Uses the child fragment manager, so the dialog is tied to this fragment rather than to
        // the activity.
        ScheduleWorkoutDialogFragment.show(getChildFragmentManager(), scheduleDialog);
    }

    void startEditWorkout(long planId)
    {
        Bundle args = new Bundle();
        args.putLong("plan_id", planId);
        // Opens EditWorkout with WorkoutOverview as its parent screen; the given plan id is its
        // only argument.
        host.showFragmentWithParent(EditWorkout.class, WorkoutOverview.class, args, true, false);
    }

    public void hideProgress()
    {
        // Can be called when there is no dialog: it dismisses only a dialog that is showing, and
        // always clears the field.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
    public void showProgress()
    {
        // Does nothing when the fragment is detached, because the dialog needs the activity as its
        // context.
        if(isAdded())
        {
            // Empty title, indeterminate, not cancelable and without a cancel listener, so only
            // hideProgress closes it.
            progressDialog = ProgressDialog.show(getActivity(),
                    "",
                    getString(R.string.workoutschedule_progress),
                    true,
                    false,
                    null);
        }
    }
}
