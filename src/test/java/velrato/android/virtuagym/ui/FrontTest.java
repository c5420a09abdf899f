/*
 * Robolectric tests of the front page and the screens reached from it: home cards, server banners,
 * the actions menu, a club's own home grid and drawer menu, web pages, nutrition and the toolbar.
 * Some tests change server state first. They add a club through the website's endpoint or plan an
 * activity in the database, then sync so the app picks it up. Web pages are checked by fetching
 * the web view's last loaded URL directly. Each test returns to the front page through home()
 * before using its cards or menu.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutOverview.WorkoutOverview;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;

/** The front page's cards, banners and actions, a club's own home and menu, web pages, nutrition and the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class FrontTest {

    /**
     * One day in milliseconds, used to plan an activity two days ahead.
     */
    private static final long DAY = 86400000L;

    private Screens s;

    private View view(int id) {
        return s.activity.findViewById(id);
    }

    /**
     * Opening the front page through the drawer each time puts its fragment back on screen after
     * any earlier navigation.
     */
    private LandingPage home() throws Exception {
        s.drawer(R.string.menu_app_landingpage);
        return ((FrontPageFragmentsHolder) s.content()).landingPage;
    }

    /** The user adds a club on the website (as its club finder does), and a sync brings it. */
    private void club(String email, int club) throws Exception {
        // The key is the Base64 of the email and the test password joined by a colon. NO_WRAP
        // keeps it on one line, so it fits in a URL query.
        String key = Base64.encodeToString((email + ":secret1").getBytes("UTF-8"), Base64.NO_WRAP);
        HttpURLConnection web = (HttpURLConnection) new URL("http://127.0.0.1:8089/club/add/" + club + "?redirect=x&key=" + key).openConnection();
        web.setInstanceFollowRedirects(false);
        // Redirects are not followed, and the 302 alone confirms the club was added. The redirect
        // target is only a placeholder.
        assertEquals(302, web.getResponseCode());
        s.sync();
    }

    /** The page the web view of the screen shows. */
    private String page() throws Exception {
        WebView web = (WebView) s.content().getView().findViewById(R.id.browser);
        // Fetches the URL the web view last loaded, so the assertions see the same page the screen
        // shows.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void theHomeCardsLeadToTheDayAndTheExercises() throws Exception {
        s = new Screens("ann@home.test");
        // Activity 2 is planned two days ahead, and the card counts it as one activity.
        Virtuagym.database.instantiateActivity(2, System.currentTimeMillis() + 2 * DAY, false, 70f);
        View day = home().getView().findViewById(R.id.landingpage_tasks);
        assertEquals("1 activity", Screens.texts(day).get(0));
        s.click(((android.view.ViewGroup) day).getChildAt(0));
        assertTrue(s.content() instanceof ActivityList);

        // Both the popular and the doing-now cards lead to the workout player.
        s.click(home().getView().findViewById(R.id.landingpage_activities_popular));
        assertTrue(s.content() instanceof WorkoutPlayer);
        s.click(home().getView().findViewById(R.id.landingpage_activities_doing_now));
        assertTrue(s.content() instanceof WorkoutPlayer);
    }

    @Test
    public void bannersFromTheServerOpenTheirLinkOrThePro() throws Exception {
        s = new Screens("bo@home.test");
        s.sync();
        ViewPager banners = (ViewPager) home().getView().findViewById(R.id.banners_pager);
        // The sync delivers two banners. The second is only laid out after the pager moves to it
        // and settles.
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(Arrays.asList("Train with a plan"), Screens.texts(banners.getChildAt(0)));
        s.click(banners.getChildAt(0));
        assertEquals("http://127.0.0.1:8089/plans", shadowOf(s.activity).getNextStartedActivity().getDataString());
        banners.setCurrentItem(1);
        s.settle();
        assertEquals(Arrays.asList("Track more with Pro"), Screens.texts(banners.getChildAt(1)));
        s.click(banners.getChildAt(1));
        assertTrue(s.content() instanceof BecomeProFragment);
    }

    @Test
    public void theActionsMenuOpensItsScreens() throws Exception {
        s = new Screens("cy@home.test");
        // Each action id is paired by index with the screen class it must open. home() runs first
        // in every round because the previous click left the front page.
        int[][] actions = {{R.id.menu_item_exercise}, {R.id.menu_item_post}, {R.id.menu_item_workout}, {R.id.menu_item_progress}};
        Class<?>[] screens = {ActivityBrowser.class, CreatePostFragment.class, WorkoutOverview.class, ProgressTracker.class};
        for (int i = 0; i < actions.length; i++) {
            home();
            s.click(view(actions[i][0]));
            assertTrue(String.valueOf(s.content()), screens[i].isInstance(s.content()));
        }
    }

    @Test
    public void afterAPostTheProfileAndTheFrontPageShowOnlyTheirOwnToolbar() throws Exception {
        s = new Screens("hal@home.test");
        home();
        s.click(view(R.id.menu_item_post));
        ((android.widget.EditText) view(R.id.post)).setText("Rest day");
        // Sending the post moves to the user's profile.
        s.menu(R.id.send_post);
        assertTrue(s.content() instanceof UserProfile);
        // The profile and the front page hide the activity toolbar, and it stays hidden on
        // returning home.
        assertEquals(View.GONE, view(R.id.my_toolbar).getVisibility());
        home();
        assertEquals(View.GONE, view(R.id.my_toolbar).getVisibility());
    }

    @Test
    public void aClubsOwnHomeAndMenuLeadWhereItsEntriesLink() throws Exception {
        s = new Screens("dee@home.test");
        club("dee@home.test", 502);
        s.drawer(R.string.menu_app_landingpage);
        // The club's custom home fragment replaces the regular cards, and its grid tiles follow
        // the club's menu entries.
        RecyclerView tiles = (RecyclerView) ((FrontPageFragmentsHolder) s.content()).customHomeFragment.getView().findViewById(R.id.grid);
        assertEquals(Arrays.asList("Classes", "Our website", "Progress"), Screens.texts(tiles));
        s.click(tiles.getChildAt(0).findViewById(R.id.touch_view));
        assertTrue(s.content() instanceof ClubEvents);

        // the club's own drawer menu
        DrawerLayout drawer = (DrawerLayout) view(R.id.drawer_layout);
        // The drawer opens and closes without animation, and settling lets the menu lay out its
        // rows before they are read or clicked.
        drawer.openDrawer(GravityCompat.START, false);
        s.settle();
        ListView menu = (ListView) view(R.id.menu_frame).findViewById(android.R.id.list);
        assertTrue(Screens.texts(menu).containsAll(Arrays.asList("Classes", "Our website", "Progress")));
        // Position 2 is the third entry, which the club's menu links to a web page.
        menu.performItemClick(menu.getChildAt(2), 2, menu.getAdapter().getItemId(2));
        drawer.closeDrawer(GravityCompat.START, false);
        s.settle();
        assertTrue(String.valueOf(s.content()), s.content() instanceof CustomMenuWebViewFragment);
        assertEquals("Our website", s.title());
    }

    @Test
    public void theWebPortalAndAchievementsShowTheUsersOwnDataButOnlyToThem() throws Exception {
        s = new Screens("eve@home.test");
        Virtuagym.database.instantiateActivity(2, System.currentTimeMillis(), true, 70f);
        s.sync();
        s.drawer(R.string.menu_app_webportal);
        // The portal page is built for the logged-in user, and the achievements count the done
        // activity synced just before.
        assertTrue(page().contains("Welcome, eve@home.test"));
        s.drawer(R.string.menu_app_achievements);
        assertEquals("Achievements", s.title());
        assertTrue(page().contains("Exercises done: 1"));
        assertTrue(page().contains("First exercise done"));

        // a key that is not the user's is refused
        String wrong = Base64.encodeToString("eve@home.test:guess".getBytes("UTF-8"), Base64.NO_WRAP);
        // A key with the right email but the wrong password is refused with 403.
        HttpURLConnection portal = (HttpURLConnection) new URL("http://127.0.0.1:8089/achievements?key=" + wrong).openConnection();
        assertEquals(403, portal.getResponseCode());
    }

    @Test
    public void nutritionLeadsToTheNutritionAppsStorePageWhenTheClubHasIt() throws Exception {
        s = new Screens("fay@home.test");
        club("fay@home.test", 501);
        s.drawer(R.string.menu_app_nutrition);
        android.app.Dialog upsell = ShadowDialog.getLatestDialog();
        assertNotNull(upsell);
        // The club offers nutrition, so the drawer entry shows an upsell dialog whose positive
        // button opens the nutrition app's store page.
        s.press(upsell, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(s.activity).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("id=velrato.virtuagym.foodtracker"));
        s.deepLink("/fitness/app/food");
        // The food deep link shows a new dialog rather than the earlier one.
        assertTrue(ShadowDialog.getLatestDialog() != upsell && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theToolbarShowsEachScreensNameAndBackOnTheBackStack() throws Exception {
        s = new Screens("gus@home.test");
        s.drawer(R.string.menu_become_pro);
        s.click(view(R.id.become_pro));
        // The become pro screen hides the support action bar.
        assertFalse(s.activity.getSupportActionBar().isShowing());
        // a screen that hid the toolbar gives it back to the next one
        s.drawer(R.string.menu_app_achievements);
        // The next screen from the drawer shows the action bar again.
        assertTrue(s.activity.getSupportActionBar().isShowing());
        assertEquals("Achievements", s.title());
        Toolbar toolbar = (Toolbar) view(R.id.my_toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertTrue(toolbar.getNavigationIcon() instanceof android.support.v7.graphics.drawable.DrawerArrowDrawable);
        s.deepLink("/fitness/club/staff");
        assertEquals("Our staff", s.title());
        // A deep-linked screen on the back stack gets a back arrow instead of the drawer icon, and
        // going back restores the drawer icon.
        assertFalse(toolbar.getNavigationIcon() instanceof android.support.v7.graphics.drawable.DrawerArrowDrawable);
        s.activity.onBackPressed();
        s.settle();
        assertTrue(s.content() instanceof Achievements);
        assertTrue(toolbar.getNavigationIcon() instanceof android.support.v7.graphics.drawable.DrawerArrowDrawable);
    }
}
