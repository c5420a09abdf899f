/*
 * Robolectric tests of the month calendar and of one day's activity list. Helpers plan activity
 * instances directly in the database at noon of a day relative to today, then read back names and
 * done flags with cursors. The same helpers locate a day's cell on the month page and the row
 * views on the day page. The tests then open these screens through the drawer, deep links or the
 * add button. They drive them with clicks, swipes, checkbox selections, action mode items and
 * dialogs, and compare both the views and the stored rows.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fenterix.android.common.util2.DateFormatUtils;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/** The activity calendar and a day's activity list, from the main activity. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    // preloaded exercise definitions: Push-ups (strength), Squats (strength)
    private static final long PUSH_UPS = 1, SQUATS = 2;

    private Screens s;

    /**
     * Noon keeps the time safely inside the day. For example, with today starting at
     * 1,000,000,000,000 ms, noon(1) is that start plus 86,400,000 plus 43,200,000, which is
     * 1,000,129,600,000.
     */
    private static long noon(int daysFromToday) {
        return DateFormatUtils.startOfDayMillis(System.currentTimeMillis()) + daysFromToday * 86400000L + 43200000L;
    }

    /**
     * Returns the id of the new instance, which done() and the assertions use to look its row up
     * again.
     */
    private static long plan(long activity, int daysFromToday, boolean done) {
        return Virtuagym.database.instantiateActivity(activity, noon(daysFromToday), done, 70f);
    }

    /** The names on a day, in the order of its list. */
    private static List<String> day(int daysFromToday) {
        List<String> names = new ArrayList<>();
        try (Cursor c = Virtuagym.database.listActivitiesForDay(noon(daysFromToday))) {
            while (c.moveToNext()) names.add(c.getString(c.getColumnIndex("name")));
        }
        return names;
    }

    /**
     * Reads the done column straight from the table. It returns -1 when no row has that id, so a
     * deleted instance never looks like 0 or 1.
     */
    private static int done(long instance) {
        try (Cursor c = Virtuagym.database.getReadableDatabase().rawQuery("select done from actinst where _id=?", new String[]{"" + instance})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private ActivityList list() {
        return (ActivityList) s.content();
    }

    /** The list of the day on screen. */
    private ListView rows() {
        return (ListView) list().adapter.getPageView(1).findViewById(android.R.id.list);
    }

    private static String name(View row) {
        return String.valueOf(((TextView) row.findViewById(R.id.title)).getText());
    }

    /** The cell of a day on the month page on screen. */
    private View cell(int daysFromToday) {
        // Page 1 of the calendar pager is the month on screen, as with the day list.
        ViewGroup page = ((CalendarPagerAdapter) ((ViewPager) s.activity.findViewById(R.id.pager)).getAdapter()).getPageView(1);
        long key = DateFormatUtils.startOfDayMillis(noon(daysFromToday));
        // Child 0 of the page is never examined. Six rows of seven cells are searched for the one
        // whose date view is tagged with that day's start in milliseconds.
        for (int row = 1; row <= 6; row++) {
            for (int col = 0; col < 7; col++) {
                View cell = ((ViewGroup) page.getChildAt(row)).getChildAt(col);
                if (Long.valueOf(key).equals(cell.findViewById(R.id.date).getTag())) return cell;
            }
        }
        // Returns null when the day is not on the month page shown, for example tomorrow on a
        // month's last day.
        return null;
    }

    private static int firstIcon(View cell) {
        // Takes the first child of the icon container rather than calendar_icon_0 itself. The
        // shadow then reports which drawable resource it was inflated from.
        ImageView icon = (ImageView) ((ViewGroup) cell.findViewById(R.id.calendar_icon_0).getParent()).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * The same "MMMM yyyy" pattern the toolbar title is compared against, in the default locale.
     */
    private static String month(long time) {
        return new SimpleDateFormat("MMMM yyyy").format(new Date(time));
    }

    @Test
    public void calendarOpensOnThisMonthWithEachDaysMarksAndPagesToTheNext() throws Exception {
        s = new Screens("calendar@club.test");
        plan(PUSH_UPS, 0, true);
        plan(SQUATS, 1, false);
        s.drawer(R.string.menu_app_activity_calendar);
        assertEquals(month(noon(0)), s.title());
        assertEquals(R.drawable.ic_calendar_strength_done, firstIcon(cell(0)));
        // Tomorrow's cell is only checked when it exists on this month's page.
        if (cell(1) != null) assertEquals(R.drawable.ic_calendar_strength, firstIcon(cell(1)));

        // The expected title is computed with Calendar's month addition, so the swipe's result
        // matches across year ends.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 1);
        s.swipe((ViewPager) s.activity.findViewById(R.id.pager), true);
        assertEquals(month(next.getTimeInMillis()), s.title());
    }

    @Test
    public void tappingADayOpensItsListAndSwipingGoesToTheNextDay() throws Exception {
        s = new Screens("day@club.test");
        plan(PUSH_UPS, 0, false);
        s.drawer(R.string.menu_app_activity_calendar);
        s.click(cell(0));
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityList);
        assertEquals(new SimpleDateFormat("EEEE, MMMM d").format(new Date()), s.title());
        assertEquals("Push-ups", name(rows().getChildAt(0)));

        // Swiping forward moves the day pager one day on, and tomorrow has nothing planned.
        s.swipe(list().viewPager, true);
        assertEquals(new SimpleDateFormat("EEEE, MMMM d").format(new Date(noon(1))), s.title());
        assertEquals(0, rows().getCount());
    }

    @Test
    public void theAddButtonOpensTheBrowserAndThePickedExerciseLandsOnThatDayForSync() throws Exception {
        s = new Screens("add@club.test");
        s.deepLink("/fitness/activity/today");
        s.click(s.activity.findViewById(R.id.menu_item_exercise));
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityBrowser);
        ListView browser = (ListView) s.activity.findViewById(R.id.activity_browser_list);
        for (int i = 0; i < browser.getChildCount(); i++) {
            // Clicking the Squats row adds it straight away. Back then returns to the day list it
            // was opened from.
            if ("Squats".equals(name(browser.getChildAt(i)))) s.click(browser.getChildAt(i));
        }
        s.activity.onBackPressed();
        s.settle();

        assertEquals("Squats", name(rows().getChildAt(0)));
        // Only instances with a positive timestamp are read. The new one must sit at today's noon
        // and be marked dirty, meaning it still has to be sent on the next sync.
        try (Cursor c = Virtuagym.database.getReadableDatabase().rawQuery("select timestamp, dirty from actinst where actdefid=? and timestamp>0", new String[]{"" + SQUATS})) {
            assertTrue(c.moveToFirst());
            assertEquals(noon(0), c.getLong(0));
            assertEquals(1, c.getInt(1));
        }
    }

    @Test
    public void theFrontPagesEmptyEntryOpensTodaysList() throws Exception {
        s = new Screens("front@club.test");
        s.click(s.activity.findViewById(R.id.landingpage_no_tasks));
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityList);
        assertEquals(new SimpleDateFormat("EEEE, MMMM d").format(new Date()), s.title());
    }

    @Test
    public void anActivityIsCheckedOffAndBackAndAllAreSelected() throws Exception {
        s = new Screens("check@club.test");
        long pushUps = plan(PUSH_UPS, 0, false);
        plan(SQUATS, 0, false);
        s.deepLink("/fitness/activity/today");
        View row = rows().getChildAt(0);
        // A tap on the thumbnail toggles the done flag directly, without action mode.
        s.click(row.findViewById(R.id.thumbnail));
        assertEquals(1, done(pushUps));
        assertEquals(View.VISIBLE, rows().getChildAt(0).findViewById(R.id.done).getVisibility());

        ((CheckBox) rows().getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        s.settle();
        // Checking a row starts action mode, whose items act on the checked rows. Here that undoes
        // the earlier done.
        s.actionModeItem(R.id.mark_undone);
        assertEquals(0, done(pushUps));

        ((CheckBox) rows().getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        s.settle();
        // With one of the two rows checked, the toggle item selects all rather than none.
        s.actionModeItem(R.id.toggle_all_none);
        assertTrue(((CheckBox) rows().getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) rows().getChildAt(1).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void aDayToComeCannotBeCheckedOff() throws Exception {
        s = new Screens("future@club.test");
        long squats = plan(SQUATS, 1, false);
        s.deepLink("/fitness/activity/today");
        s.swipe(list().viewPager, true);
        // A planned day after today ignores the thumbnail tap, and the mark-done action stays
        // hidden.
        s.click(rows().getChildAt(0).findViewById(R.id.thumbnail));
        assertEquals(0, done(squats));
        ((CheckBox) rows().getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        s.settle();
        assertFalse(s.actionMode().findItem(R.id.mark_done).isVisible());
    }

    @Test
    public void aCheckedActivityIsRemoved() throws Exception {
        s = new Screens("remove@club.test");
        plan(PUSH_UPS, 0, false);
        s.deepLink("/fitness/activity/today");
        ((CheckBox) rows().getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        s.settle();
        s.actionModeItem(R.id.menu_delete);
        // Deleting removes the row from both the list and the database, and the empty view takes
        // its place.
        assertEquals(0, rows().getCount());
        assertEquals(View.VISIBLE, list().adapter.getPageView(1).findViewById(android.R.id.empty).getVisibility());
        assertTrue(day(0).isEmpty());
    }

    @Test
    public void aDayIsReorderedByDragging() throws Exception {
        s = new Screens("reorder@club.test");
        plan(PUSH_UPS, 0, false);
        plan(SQUATS, 0, false);
        s.deepLink("/fitness/activity/today");
        // the list's drop of a dragged row, as the drag ends below the second row
        ((com.mobeta.android.dslv.DragSortListView) rows()).moveItem(0, 1);
        s.settle();
        // The drop must persist the new order, since day(0) reads it back from the database.
        assertEquals(java.util.Arrays.asList("Squats", "Push-ups"), day(0));
    }

    @Test
    public void aDaysActivityIsCopiedAndMovedToAnotherDate() throws Exception {
        s = new Screens("copy@club.test");
        plan(PUSH_UPS, -1, true);
        s.deepLink("/fitness/activity/today");
        // Swiping backwards shows yesterday, where the done push-ups were planned.
        s.swipe(list().viewPager, false);
        assertEquals(1, rows().getCount());

        ((CheckBox) rows().getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        s.settle();
        s.actionModeItem(R.id.menu_copy);
        // the date picker opens on today
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The copy dialog's title carries the date it opens on, which is today, formatted as a
        // medium date.
        assertEquals(s.activity.getString(R.string.dialog_title_activity_copy_to_date,
                java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(new Date())), shadowOf(dialog).getTitle());
        // Copying keeps the original on yesterday and adds one to today.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.settle();
        assertEquals(java.util.Arrays.asList("Push-ups"), day(-1));
        assertEquals(java.util.Arrays.asList("Push-ups"), day(0));

        ((CheckBox) rows().getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        s.settle();
        // The move uses the same dialog, again confirmed on today. The page on screen is still
        // yesterday, so it loses the row.
        s.actionModeItem(R.id.menu_move);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.settle();
        assertTrue(day(-1).isEmpty());
        // Today now holds both the earlier copy and the moved instance.
        assertEquals(java.util.Arrays.asList("Push-ups", "Push-ups"), day(0));
        assertEquals(0, rows().getCount());
    }
}
