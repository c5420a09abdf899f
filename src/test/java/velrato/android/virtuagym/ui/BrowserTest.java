/*
 * Robolectric tests of the exercise browser, reached either from the drawer's workout player entry
 * or from today's activity list. Each test builds a fresh screen state, drives it with clicks,
 * search queries and touches, and then reads back what is on screen. Its list, title and row views
 * are the ones visible after each step settles. The last two tests also check what lands in the
 * database or arrives from the server after a sync.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fenterix.android.common.util2.DateFormatUtils;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/** The exercise browser with its search and filters, from the main activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the muscle group picker reads the colours it draws
public class BrowserTest {

    private Screens s;

    private ListView list() {
        return (ListView) s.activity.findViewById(R.id.activity_browser_list);
    }

    /**
     * Reads only the rows currently attached to the list view, so exercises scrolled out of the
     * laid-out area would be missing; the preloaded set is small enough that every row is
     * attached.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            names.add(String.valueOf(((TextView) list().getChildAt(i).findViewById(R.id.title)).getText()));
        }
        return names;
    }

    /**
     * Reaches the browser the way a user does: today's list first, then its exercise menu item.
     * The assertion message prints the actual screen if a different one opened.
     */
    private void openFromTodaysList(String email) throws Exception {
        s = new Screens(email);
        s.deepLink("/fitness/activity/today");
        s.click(s.activity.findViewById(R.id.menu_item_exercise));
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityBrowser);
    }

    /**
     * The filter buttons show the active filter's label as their text, so reading it tells which
     * muscle group or equipment is selected.
     */
    private String toggle(int id) {
        return String.valueOf(((TextView) s.activity.findViewById(id)).getText());
    }

    @Test
    public void theWorkoutPlayerEntryOfALoggedOutUserBrowsesTheExercises() throws Exception {
        // A null email starts the app with no user logged in.
        s = new Screens(null);
        s.drawer(R.string.menu_app_workout_player);
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityBrowser);
        assertEquals("Exercises", s.title());
        // the preloaded exercises that can be added, the one tracked by GPS left out
        assertEquals(Arrays.asList("Lunges", "Plank", "Squats", "Push-ups"), names());
        assertEquals("Legs", String.valueOf(((TextView) list().getChildAt(0).findViewById(R.id.subtitle)).getText()));
    }

    @Test
    public void theSearchButtonSearchesByNameAndTellsWhenNothingMatches() throws Exception {
        openFromTodaysList("search@club.test");
        s.click(s.activity.findViewById(R.id.menu_item_search));
        SearchView search = Screens.find(s.activity.getWindow().getDecorView(), null, SearchView.class);
        // Passing false only updates the query without submitting it. The lowercase "squ" still
        // matching "Squats" shows that the filtering ignores case.
        search.setQuery("squ", false);
        s.settle();
        assertEquals(Arrays.asList("Squats"), names());
        assertEquals(View.GONE, s.activity.findViewById(R.id.no_content).getVisibility());

        search.setQuery("zumba", false);
        s.settle();
        // With no match the adapter holds no rows at all, and the separate empty view is shown
        // instead.
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, s.activity.findViewById(R.id.no_content).getVisibility());
    }

    @Test
    public void aTouchOnTheBodyFiltersByItsMuscleGroup() throws Exception {
        openFromTodaysList("muscles@club.test");
        s.click(s.activity.findViewById(R.id.btn_filter_musclegroups));
        // the front view's groups from head to feet: neck, shoulders, chest, arms, abs, legs, ...
        View body = s.activity.findViewById(R.id.touch);
        int[] at = new int[2];
        body.getLocationInWindow(at);
        // Aims at the horizontal centre and 5.5/8 of the height, so 550 px down an 800 px tall
        // view. If the picker split its height into eight equal bands, this would be the middle of
        // the sixth band, which the list above gives as legs.
        float x = at[0] + body.getWidth() / 2f, y = at[1] + body.getHeight() * 5.5f / 8;
        long down = SystemClock.uptimeMillis();
        // The picker only learns of a touch through the activity's own dispatch, so a real down
        // and up pair 50 ms apart is sent rather than a click.
        s.activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        s.activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        s.settle();
        assertEquals("Legs", toggle(R.id.btn_filter_musclegroups));
        assertEquals(Arrays.asList("Lunges", "Squats"), names());
    }

    @Test
    public void anEquipmentPickedInItsPaneFiltersTheList() throws Exception {
        openFromTodaysList("equipment@club.test");
        s.click(s.activity.findViewById(R.id.btn_filter_equipment));
        RecyclerView equipment = (RecyclerView) s.activity.findViewById(R.id.equipment_list);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < equipment.getChildCount(); i++) {
            entries.add(String.valueOf(((TextView) equipment.getChildAt(i)).getText()));
        }
        assertEquals(Arrays.asList("All equipment", "Barbell", "Dumbbells", "No equipment"), entries);

        // Index 1 is Barbell in the order asserted just above, so only barbell exercises should
        // remain.
        s.click(equipment.getChildAt(1));
        assertEquals("Barbell", toggle(R.id.btn_filter_equipment));
        assertEquals(Arrays.asList("Squats"), names());

        s.click(s.activity.findViewById(R.id.btn_filter_equipment));
        // The pane is looked up again after reopening instead of reusing the earlier reference.
        // Index 3 is "No equipment", which keeps the two bodyweight exercises.
        s.click(((RecyclerView) s.activity.findViewById(R.id.equipment_list)).getChildAt(3));
        assertEquals(Arrays.asList("Plank", "Push-ups"), names());
    }

    @Test
    public void checkedExercisesAreAddedToTheDayTogether() throws Exception {
        openFromTodaysList("several@club.test");
        ((CheckBox) list().getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) list().getChildAt(3).findViewById(R.id.checkbox)).setChecked(true);
        // The checkboxes' listeners run before the add button is used, so the selection is in
        // place when the button acts on it.
        s.settle();
        s.click(s.activity.findViewById(R.id.fab_simple_add));
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityList);
        List<String> day = new ArrayList<>();
        // The day's cursor is read in list order, so the assertion also fixes the order in which
        // the checked rows are added.
        try (Cursor c = Virtuagym.database.listActivitiesForDay(DateFormatUtils.startOfDayMillis(System.currentTimeMillis()))) {
            while (c.moveToNext()) day.add(c.getString(c.getColumnIndex("name")));
        }
        assertEquals(Arrays.asList("Plank", "Push-ups"), day);
    }

    @Test
    public void theServersExercisesAndTheirEquipmentArriveWithASync() throws Exception {
        openFromTodaysList("server@club.test");
        s.sync();
        assertTrue(names().toString(), names().containsAll(Arrays.asList("Dumbbell curl", "Bench press")));
        s.click(s.activity.findViewById(R.id.btn_filter_equipment));
        RecyclerView equipment = (RecyclerView) s.activity.findViewById(R.id.equipment_list);
        // After the sync, the server's "Bench" takes index 2, a slot Dumbbells held before the
        // sync, so the synced equipment is merged into the same list.
        assertEquals("Bench", String.valueOf(((TextView) equipment.getChildAt(2)).getText()));
    }
}
