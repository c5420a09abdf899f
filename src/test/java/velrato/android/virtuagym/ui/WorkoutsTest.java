/*
 * Robolectric tests that drive the app's workout screens and check the results both in views and
 * in the app's SQLite database. Each test builds a Screens for its own account, often syncs, then
 * moves on by drawer, deep link, menu or clicks. The helpers page, titles and open read the
 * overview's tabbed lists, detailRows reads the detail's list, and count, myWorkout and order
 * query the database directly. page must run before titles or open for a tab, because it switches
 * the pager to that tab and settles before it picks the visible list.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.SignupPro;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutDetail.WorkoutDetail;
import velrato.android.virtuagym.ui.workoutOverview.WorkoutOverview;

/** The workout lists, a workout's detail, scheduling, and making and editing one's own workouts. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    /**
     * Each test assigns this anew before calling any helper below, since they all read it.
     */
    private Screens s;

    private View view(int id) {
        return s.activity.findViewById(id);
    }

    /** The list on the overview's page of the given title. */
    private ListView page(String title) throws Exception {
        ViewPager pager = (ViewPager) view(R.id.pager);
        // Pages are found by their adapter title, not their index. The shown page is told apart
        // from the neighbouring pages the pager keeps alive by its user-visible hint and an
        // existing view.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i);
                // Settling lets the fragment for the new item attach and build its view before the
                // fragments are searched.
                s.settle();
                for (Fragment f : s.content().getChildFragmentManager().getFragments()) {
                    if (f.getUserVisibleHint() && f.getView() != null) return (ListView) f.getView().findViewById(android.R.id.list);
                }
            }
        }
        // Reached both when no tab has the title and when the matching tab's fragment has no view
        // yet.
        throw new AssertionError("no page " + title);
    }

    /**
     * Reads only the rows the list has laid out (getChildCount), not the adapter's items, so a
     * list taller than the screen gives only its visible titles.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.workoutplan_title)).getText()));
        }
        return titles;
    }

    /**
     * Clicks the first laid-out row whose title equals the whole text. It passes the row's
     * position and the adapter's id as a tap would, then settles so the screen change finishes.
     */
    private void open(ListView list, String title) throws Exception {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.workoutplan_title)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                s.settle();
                return;
            }
        }
        // The message lists the visible titles to show what was there instead.
        throw new AssertionError("no workout " + title + " in " + titles(list));
    }

    /** The texts of the rows of the workout detail's list. */
    private List<String> detailRows() {
        RecyclerView list = (RecyclerView) view(R.id.workout_activity_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Exercise rows carry a title view and day headers a section_text view, and rows with
            // neither are skipped. Headers and exercises therefore come out interleaved, e.g. Day
            // 1, Push-ups, Squats, Plank, Day 2, ….
            TextView text = (TextView) (row.findViewById(R.id.title) != null ? row.findViewById(R.id.title) : row.findViewById(R.id.section_text));
            if (text != null) rows.add(String.valueOf(text.getText()));
        }
        return rows;
    }

    /**
     * Every argument is bound by its string form, since rawQuery takes only strings. Only the
     * first column of the first row is read, so the query must yield a row, as a count(*) does.
     */
    private static int count(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        try (Cursor c = Virtuagym.database.getReadableDatabase().rawQuery(sql, values)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void theOverviewsTabsListTheClubsThePlatformsAndMyWorkouts() throws Exception {
        s = new Screens("lists@club.test");
        s.sync(); // the platform's workouts from the server
        s.drawer(R.string.menu_app_workouts);
        assertEquals("Workouts", s.title());
        TabLayout tabs = (TabLayout) view(R.id.tabs);
        // Only the first tab's label is checked here; the other two tabs are reached by their page
        // titles below.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Club workouts", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(Arrays.asList("Beginner full body", "Running start", "Upper body builder"), titles(page("General workouts")));
        ListView mine = page("My workouts");
        // A new account has no own workouts, so the empty-state text beside the list is expected
        // instead of rows.
        assertEquals(0, mine.getCount());
        assertEquals(s.activity.getString(R.string.workout_no_personal_workouts),
                String.valueOf(((TextView) ((View) mine.getParent()).findViewById(R.id.no_workouts_found)).getText()));
    }

    @Test
    public void theFilterNarrowsTheListsToALevel() throws Exception {
        s = new Screens("filter@club.test");
        s.sync();
        s.drawer(R.string.menu_app_workouts);
        s.menu(R.id.menu_filter);
        // The latest dialog is the filter that the menu item just opened.
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.level_spinner)).setSelection(3); // Intermediate
        ((android.app.AlertDialog) filter).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.settle();
        // Of the three general workouts, only the one at the selected level is left.
        assertEquals(Arrays.asList("Upper body builder"), titles(page("General workouts")));
    }

    @Test
    public void theFilterLeavesOutTheWorkoutsOfUntickedEquipmentAndTakesThemBack() throws Exception {
        s = new Screens("equipment@club.test");
        s.sync();
        s.drawer(R.string.menu_app_workouts);
        // Two rounds on the same filter. The first click on the Dumbbells row unticks it, leaving
        // 2 workouts without Upper body builder. The second click ticks it back, giving 3 again.
        for (boolean ticked : new boolean[] {false, true}) {
            s.menu(R.id.menu_filter);
            Dialog filter = ShadowDialog.getLatestDialog();
            ViewGroup rows = (ViewGroup) filter.findViewById(R.id.equipment_list);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Rows are matched by their texts, not their position, so the order of the
                // equipment in the dialog does not matter.
                if (Screens.texts(rows.getChildAt(i)).contains("Dumbbells")) s.click(rows.getChildAt(i));
            }
            ((android.app.AlertDialog) filter).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            s.settle();
            assertEquals(ticked ? 3 : 2, titles(page("General workouts")).size());
            assertEquals(ticked, titles(page("General workouts")).contains("Upper body builder"));
        }
    }

    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough for the whole workout
    public void aWorkoutsDetailShowsItsDaysAndExercises() throws Exception {
        s = new Screens("detail@club.test");
        s.sync(); // the platform's workouts, each exercise on its day
        // Reaches the detail screen directly by deep link, without going through the lists.
        s.deepLink("/fitness/workout/101");
        assertTrue(String.valueOf(s.content()), s.content() instanceof WorkoutDetail);
        assertEquals("Beginner full body", String.valueOf(((CollapsingToolbarLayout) view(R.id.collapsing_toolbar)).getTitle()));
        assertEquals("Beginner", String.valueOf(((TextView) view(R.id.workout_level)).getText()));
        assertEquals(Arrays.asList("Day 1", "Push-ups", "Squats", "Plank", "Day 2", "Lunges", "Running"), detailRows());
    }

    @Test
    public void aWorkoutIsScheduledOnceAndWeekly() throws Exception {
        s = new Screens("schedule@club.test");
        s.sync();
        s.deepLink("/fitness/workout/102");
        s.click(view(R.id.menu_item_workout_schedule_once));
        // today gets the workout's first day, and the calendar opens on it
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityCalendar);
        // Only instances from the start of today onwards are counted, so this finds the one just
        // scheduled.
        assertEquals(1, count("select count(*) from actinst where planid=102 and timestamp>=?",
                fenterix.android.common.util2.DateFormatUtils.startOfDayMillis(System.currentTimeMillis())));

        // The workout is opened again for the weekly schedule. The first and fourth children of
        // the days row are ticked, which gives the two days a week below.
        s.deepLink("/fitness/workout/102");
        s.click(view(R.id.menu_item_workout_schedule_repeated));
        Dialog schedule = ShadowDialog.getLatestDialog();
        ViewGroup days = (ViewGroup) schedule.findViewById(R.id.workout_days);
        days.getChildAt(0).performClick();
        days.getChildAt(3).performClick();
        ((android.app.AlertDialog) schedule).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.settle();
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityCalendar);
        // two days a week for four weeks, besides today's
        assertEquals(1 + 8, count("select count(*) from actinst where planid=102 and timestamp is not null"));
    }

    @Test
    public void aWorkoutIsCreatedWithExercisesFromTheBrowserAndANameAndReachesTheServer() throws Exception {
        s = new Screens("create@club.test");
        s.drawer(R.string.menu_app_workouts);
        // Called only to switch the pager to My workouts before the add button is pressed; the
        // returned list is not read.
        page("My workouts");
        s.click(view(R.id.fab_add));
        assertTrue(String.valueOf(s.content()), s.content() instanceof EditWorkout);
        assertEquals("Create workout", s.title());
        // nothing to save yet
        assertFalse(view(R.id.button_save_workoutplan).isEnabled());

        s.click(view(R.id.button_add_activity));
        ListView browser = (ListView) view(R.id.activity_browser_list);
        s.click(browser.getChildAt(0)); // Lunges
        s.click(browser.getChildAt(2)); // Squats
        // Back from the browser returns to the editor with the two chosen exercises, which enables
        // saving.
        s.activity.onBackPressed();
        s.settle();
        assertTrue(String.valueOf(s.content()), s.content() instanceof EditWorkout);
        s.click(view(R.id.button_save_workoutplan));
        Dialog save = ShadowDialog.getLatestDialog();
        // OK stays disabled until a name is typed.
        assertFalse(save.findViewById(R.id.button_ok).isEnabled());
        ((EditText) save.findViewById(R.id.name)).setText("Leg day");
        save.findViewById(R.id.button_ok).performClick();
        s.settle();
        assertEquals(Arrays.asList("Leg day"), titles(page("My workouts")));

        // the workout reaches the server, and a fresh install gets it back with its exercises
        s.sync();
        // The own workout's instances go first, because the subquery finds them through plan rows
        // with is_custom=1. Deleting the plans first would leave those instances behind.
        Virtuagym.database.getWritableDatabase().delete("actinst", "planid in (select planid from plan where is_custom=1)", null);
        Virtuagym.database.getWritableDatabase().delete("plan", "is_custom=1", null);
        // Clears the last sync mark for plan.own, so the next sync fetches own workouts again
        // instead of only recent changes.
        VelratoAppBase.instance.clearLastSync("plan.own");
        s.sync();
        assertEquals(1, count("select count(*) from plan where name='Leg day' and is_custom=1"));
        openMine("Leg day");
        assertEquals(Arrays.asList("Lunges", "Squats"), detailRows());
    }

    /** Makes one of my own workouts, as the workout editor saves it. */
    private static long myWorkout(String name, long... exercises) {
        // The exercises are instantiated before savePlan, the same order the editor uses. The
        // returned plan id is what order() later queries.
        for (long exercise : exercises) Virtuagym.database.instantiatePlanActivity(exercise, 0, 0);
        return Virtuagym.database.savePlan(0, name, "");
    }

    private void openMine(String name) throws Exception {
        s.drawer(R.string.menu_app_workouts);
        open(page("My workouts"), name);
        assertTrue(String.valueOf(s.content()), s.content() instanceof WorkoutDetail);
    }

    /**
     * Collects each activity's actdefid in cursor order, e.g. [2, 1] once the first of exercises 1
     * and 2 has been dragged below the second.
     */
    private static List<Long> order(long plan) {
        List<Long> order = new ArrayList<>();
        try (Cursor c = Virtuagym.database.listActivitiesForPlan(plan)) {
            while (c.moveToNext()) order.add(c.getLong(c.getColumnIndex("actdefid")));
        }
        return order;
    }

    @Test
    public void myWorkoutIsEditedAndReordered() throws Exception {
        s = new Screens("edit@club.test");
        long plan = myWorkout("Arms", 1, 2);
        openMine("Arms");
        s.menu(R.id.menu_edit);
        assertTrue(String.valueOf(s.content()), s.content() instanceof EditWorkout);
        ListView rows = (ListView) view(android.R.id.list);
        assertEquals(2, rows.getCount());
        // a dragged row dropped below the next one
        ((com.mobeta.android.dslv.DragSortListView) rows).moveItem(0, 1);
        // leaving the editor (here for the home screen) writes the order, in the background
        s.controller.pause().stop();
        for (int i = 0; i < 100 && !order(plan).equals(Arrays.asList(2L, 1L)); i++) Thread.sleep(50);
        s.controller.start().resume();
        assertEquals(Arrays.asList(2L, 1L), order(plan));

        // once synced it has the server's id, and the editor still shows its exercises
        s.sync();
        // Reopened after the sync, so the editor must now look up the exercises under the plan's
        // new id.
        openMine("Arms");
        s.menu(R.id.menu_edit);
        assertEquals(2, ((ListView) view(android.R.id.list)).getCount());
    }

    @Test
    public void myWorkoutIsCopiedAndDeleted() throws Exception {
        s = new Screens("copyworkout@club.test");
        myWorkout("Core", 3);
        openMine("Core");
        s.menu(R.id.menu_copy);
        assertTrue(String.valueOf(s.content()), s.content() instanceof WorkoutOverview);
        // The copy gets a "(2) " prefix and is listed before the original.
        assertEquals(Arrays.asList("(2) Core", "Core"), titles(page("My workouts")));

        // open compares whole titles, so this opens the original Core and not the copy.
        open(page("My workouts"), "Core");
        s.menu(R.id.menu_delete);
        com.afollestad.materialdialogs.MaterialDialog confirm = (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        // This confirmation is a MaterialDialog, not an AlertDialog like the other dialogs here,
        // so it is confirmed through its positive action button.
        confirm.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        s.settle();
        assertEquals(Arrays.asList("(2) Core"), titles(page("My workouts")));
    }

    @Test
    public void aProWorkoutLeadsAUserWhoIsNotProToBecomePro() throws Exception {
        s = new Screens("notpro@club.test");
        s.sync();
        s.drawer(R.string.menu_app_workouts);
        open(page("General workouts"), "Upper body builder");
        // Either signup screen is accepted. The account must still not be pro after opening the
        // pro workout.
        assertTrue(String.valueOf(s.content()), s.content() instanceof SignupPro || s.content() instanceof BecomeProFragment);
        assertFalse(VelratoAppBase.settings.isProUserActive());
    }
}
