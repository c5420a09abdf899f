/*
 * Robolectric tests of the club screens, driven partly through the club website's pages in a web
 * view. The helpers fetch the page a web view last loaded over HTTP, find a link by its text and
 * resolve its redirect. They then hand the resulting URL to the web view's client as a tap would,
 * so the app reacts to the same URLs a browser would give it. The tests then check the club
 * overview, contact actions, opening hours, schedule, staff list and toolbar club lists. One test
 * stops the backend server to check the failure path.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/** The club finder, a club's overview, contact, opening hours, staff and schedule. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    private Screens s;

    private View view(int id) {
        return s.activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private WebView web() {
        return (WebView) s.content().getView().findViewById(R.id.browser);
    }

    /** What the web view shows: the page at its last URL, redirects followed as a browser would. */
    private static String page(String url) throws Exception {
        // Reads the whole response as UTF-8. URL.openStream follows redirects on its own.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** A tap on the page's link with the given text, as the web view hands it to the screen. */
    private void tap(String linkText) throws Exception {
        // The URL goes to the web view client's override hook, which is where the app intercepts
        // links to open its own screens.
        shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), link(linkText));
        s.settle();
    }

    /** Where the page's link with the given text leads, its redirect followed. */
    private String link(String linkText) throws Exception {
        // The regex needs the link text to directly follow the closing quote and bracket of the
        // href, as in the test pages.
        String url = shadowOf(web()).getLastLoadedUrl();
        Matcher link = Pattern.compile("href=\"([^\"]*)\">" + linkText + "<").matcher(page(url));
        assertTrue(linkText, link.find());
        // Relative hrefs are resolved against the page's own URL.
        String target = new URL(new URL(url), link.group(1)).toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // Redirects are not followed here, so the 302's Location can be read. Only a single
        // redirect is resolved.
        connection.setInstanceFollowRedirects(false);
        if (connection.getResponseCode() == 302) {
            target = new URL(new URL(target), connection.getHeaderField("Location")).toString();
        }
        return target;
    }

    /** Finds the club on the website's club finder, as the drawer's "Add a club" leads there. */
    private void pick(String club) throws Exception {
        // The finder deep link opens a web page whose links are the clubs, so picking one goes
        // through tap().
        s.deepLink("/fitness/club/finder");
        assertEquals("Find your club", s.title());
        tap(club);
    }

    @Test
    public void aClubPickedOnTheFinderBecomesMyGym() throws Exception {
        s = new Screens("ann@finder.test");
        pick("Downtown Fitness");
        assertTrue(s.content() instanceof ClubinfoOverview);
        assertEquals(View.VISIBLE, view(R.id.btn_clubinfo_opening_hours).getVisibility());
        assertTrue(text(R.id.clubinfo_times_today).startsWith("Open today"));

        // the next sync makes it the primary club: the drawer has My gym and its Schedule
        s.sync();
        // Before the sync, the pick alone does not set the primary club. The sync stores the id
        // read back here.
        assertEquals(501, VelratoAppBase.settings.getPrimaryClub());
        s.drawer(R.string.menu_app_my_gym);
        assertTrue(s.content() instanceof ClubinfoOverview);
        s.drawer(R.string.menu_app_schedule);
        assertTrue(s.content() instanceof ClubEvents);
        // and its members' group
        s.deepLink("/fitness/club/portalgroup");
        // The portal group deep link opens the group whose id the sync brought with the club.
        assertEquals(301, ((GroupFragment) s.content()).groupId);
    }

    @Test
    public void aClubPickedWhileTheConnectionFailsIsNotShownAsSaved() throws Exception {
        s = new Screens("ann@offline.test");
        s.deepLink("/fitness/club/finder");
        // The link and its redirect are resolved while the server still runs, since link() fetches
        // both.
        String picked = link("Downtown Fitness");
        // With the server stopped, the app's request for the picked club fails. The finally block
        // restarts the server even when the wait throws, so later tests still have a backend.
        BackendServer.stop();
        try {
            shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), picked);
            s.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            BackendServer.startQuietly();
        }
        // The failure is shown as the connection error toast, and the picker stays on screen
        // instead of opening the club.
        assertEquals(s.activity.getString(R.string.api_get_connection_error), ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(s.content()), s.content() instanceof ClubinfoClubPicker);
    }

    @Test
    public void contactShowsTheClubAndItsActionsStartTheirApps() throws Exception {
        s = new Screens("ann@contact.test");
        pick("Downtown Fitness");
        s.click(view(R.id.btn_clubinfo_contactus));
        assertTrue(s.content() instanceof ClubinfoContact);
        assertEquals("Downtown Fitness", text(R.id.clubinfo_name));
        assertEquals("Main Street 1\n 1011 AB Amsterdam", text(R.id.clubinfo_address));

        s.click(view(R.id.clubinfo_phone));
        // Each contact field starts an external intent, read in order from the shadow activity:
        // dial, then mail, then a map location.
        Intent dial = shadowOf(s.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+31 20 123 4567", dial.getData().toString());
        s.click(view(R.id.clubinfo_email));
        assertEquals("info@downtown.test", shadowOf(s.activity).getNextStartedActivity().getData().getSchemeSpecificPart());
        s.click(view(R.id.clubinfo_address));
        assertTrue(shadowOf(s.activity).getNextStartedActivity().getData().toString().contains("loc:52.3702,4.8952"));
    }

    @Test
    public void openingHoursListTheWeekOrSayTheyAreNotKnown() throws Exception {
        s = new Screens("ann@hours.test");
        pick("Downtown Fitness");
        s.deepLink("/fitness/club/openinghours");
        assertTrue(s.content() instanceof ClubinfoHours);
        // Each child of the hours view is one weekday's row, and each row yields its day name and
        // its times as text.
        assertEquals(Arrays.asList("Monday", "7:00 AM - 10:00 PM"), Screens.texts(((android.view.ViewGroup) view(R.id.hours)).getChildAt(0)));
        assertEquals(7, ((android.view.ViewGroup) view(R.id.hours)).getChildCount());
        assertEquals("Closed on public holidays.", text(R.id.hours_notes));

        // a club without opening hours
        pick("Riverside Gym");
        // A club without hours hides the overview's opening hours button, yet the deep link still
        // opens the page, which then shows its unknown state.
        assertEquals(View.GONE, view(R.id.btn_clubinfo_opening_hours).getVisibility());
        s.deepLink("/fitness/club/openinghours");
        assertEquals(View.VISIBLE, view(R.id.hours_unknown).getVisibility());
        assertEquals(View.GONE, view(R.id.hours).getVisibility());
    }

    @Test
    public void theScheduleShowsAWeekOfClassesWhoseLinksOpenThem() throws Exception {
        s = new Screens("ann@schedule.test");
        pick("Downtown Fitness");
        s.click(view(R.id.btn_clubinfo_schedule));
        assertTrue(s.content() instanceof ClubEvents);
        assertEquals("Schedule", s.title());
        // The schedule is a web page, so its content is checked by fetching the last loaded URL.
        assertTrue(page(shadowOf(web()).getLastLoadedUrl()).contains(">Spinning<"));

        // the toolbar's date picker goes to the week of the date picked
        s.menu(R.id.datepicker);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.CalendarView calendar = (android.widget.CalendarView) picker.findViewById(R.id.calendar);
        // a tap on 7 January 2026 in the month the calendar shows
        java.lang.reflect.Field delegate = android.widget.CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        // The listener lives on CalendarView's private delegate, so reflection reaches it and
        // invokes it as a tap on that day would.
        java.lang.reflect.Field tapped = delegate.get(calendar).getClass().getDeclaredField("mOnDateChangeListener");
        tapped.setAccessible(true);
        ((android.widget.CalendarView.OnDateChangeListener) tapped.get(delegate.get(calendar))).onSelectedDayChange(calendar, 2026, 0, 7);
        // Confirming the picker loads the schedule page for the week holding the picked day.
        s.press(picker, android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(page(shadowOf(web()).getLastLoadedUrl()).contains("Week of 2026-01-05"));
        tap("Next week");
        // The page's Next week link moves the heading seven days on.
        assertTrue(page(shadowOf(web()).getLastLoadedUrl()).contains("Week of 2026-01-12"));
        tap("Yoga");
        assertTrue(page(shadowOf(web()).getLastLoadedUrl()).contains("2026-01-14 09:00 - 10:00, with Casey"));
    }

    /** The club lists shown on the activity's toolbar. */
    private int clubLists() {
        // Only shown Spinner children count, so a list that is merely hidden after leaving a club
        // screen is not counted.
        android.view.ViewGroup toolbar = (android.view.ViewGroup) view(R.id.my_toolbar);
        int lists = 0;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.Spinner && toolbar.getChildAt(i).isShown()) lists++;
        }
        return lists;
    }

    @Test
    public void clubScreensPutUpOneClubListAndTakeItDownWhenLeft() throws Exception {
        s = new Screens("ann@bars.test");
        pick("Downtown Fitness");
        s.click(view(R.id.btn_clubinfo_contactus));
        // Coming back to the overview from contact must not add a second list to the toolbar.
        s.activity.onBackPressed();
        s.settle();
        assertTrue(s.content() instanceof ClubinfoOverview);
        assertEquals(1, clubLists());
        s.click(view(R.id.btn_clubinfo_schedule));
        // The schedule takes the list down, and the toolbar shows its title instead.
        assertEquals(0, clubLists());
        assertTrue(Screens.texts(view(R.id.my_toolbar)).contains("Schedule"));
    }

    @Test
    public void theStaffPageListsTheClubsStaff() throws Exception {
        s = new Screens("ann@staff.test");
        s.deepLink("/fitness/club/staff");
        assertEquals("Our staff", s.title());
        // The first row gives a staff member's name and role.
        assertEquals(Arrays.asList("Alex Example", "Location Manager"), Screens.texts(((android.widget.ListView) view(android.R.id.list)).getChildAt(0)));
        assertFalse(Screens.texts(view(android.R.id.list)).isEmpty());
    }
}
