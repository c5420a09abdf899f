/*
 * Launches `MainActivity` from a clean state and checks where it lands. With no login, it reaches
 * the login choice after the preload has filled the database from assets. With stored credentials,
 * it opens the front page, whose drawer switches the content. A deep link sent to the running
 * activity opens its target screen. The static `settle` and `content` are also used by
 * `LoginTest`. `settle` loops while the `Preload` fragment occupies the content container, and
 * `content` returns whatever fragment sits there. `logIn` must run before the activity is built,
 * because it leaves the credentials in settings and on the session store for the launch to find.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import org.json.JSONObject;

import backend.BackendServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /** Runs the main looper until the preload's background work is done and the screen stays. */
    static void settle(MainActivity activity) throws InterruptedException {
        // The loop always runs at least 5 rounds, even if the preload never showed. If `Preload`
        // stays, it stops after 500 rounds, about 5 s of real sleep. Each round's 50 ms of looper
        // time lets posted delays come due, and the 10 ms sleep lets background threads progress.
        for (int i = 0; i < 500 && (i < 5 || content(activity) instanceof Preload); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A last 500 ms of looper time runs the callbacks of the screen that replaced the preload.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Before
    public void freshProcess() {
        // `landingChecked` is static, so it is cleared before each test and no earlier test's
        // value carries over.
        Preload.landingChecked = false;
    }

    static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Signs a user up at the backend stand-in and stores the credentials as a login leaves them. */
    static void logIn(String email) throws Exception {
        // The server is started first because the PUT below needs it.
        BackendServer.start();
        VitalenceResponse user = VelratoAppBase.sessionStore.put(VelratoAppBase.sessionStore.buildPath("user"),
                "{\"email\":\"" + email + "\",\"password\":\"secret1\"}");
        assertTrue(user.isSuccess());
        // Copies the backend's user record into the profile, then stores the email, password and
        // basic auth type. It also sets the same credentials on the session store, so a launched
        // activity sees a logged-in user.
        VelratoAppBase.settings.saveProfileFromJson((JSONObject) user.data);
        VelratoAppBase.settings.setEmail(email);
        VelratoAppBase.settings.setPassword("secret1");
        VelratoAppBase.settings.setString("profile.authtype", "authtype.basicauth");
        VelratoAppBase.sessionStore.setBasicCredentials(email, "secret1");
    }

    @Test
    public void freshInstallPreloadsAndReachesTheLoggedOutStartScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        // With nobody logged in, the app ends on `LoginSelect`.
        assertTrue(content(activity) instanceof LoginSelect);
        // the preload filled the database from the assets first
        SQLiteDatabase db = Virtuagym.database.getReadableDatabase();
        // Each count is the number of rows the bundled assets put into that table.
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "activitydef"));
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "plan"));
        assertEquals(7, DatabaseUtils.queryNumEntries(db, "actinst"));
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "bodymetricdef"));
        assertEquals(15, DatabaseUtils.queryNumEntries(db, "instructions"));
        assertTrue(Virtuagym.isPreloadDone(Virtuagym.getAssetLocale()));
    }

    @Test
    public void loggedInUserReachesTheFrontPageAndTheDrawerSwitchesContent() throws Exception {
        logIn("front@page.test");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        assertTrue(String.valueOf(content(activity)), content(activity) instanceof FrontPageFragmentsHolder);

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Robolectric draws no frames, so the drawer's slide is not animated here
        drawer.openDrawer(GravityCompat.START, false);
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ListView menu = (ListView) activity.findViewById(android.R.id.list);
        // Finds the drawer entry whose item id equals the string resource id `menu_app_progress`;
        // -1 means the entry is not listed.
        int progress = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == R.string.menu_app_progress) progress = i;
        }
        assertTrue("progress entry listed", progress >= 0);
        // Calls the list's item listener with that position and id, as a tap on the row would.
        menu.performItemClick(menu.getChildAt(progress), progress, R.string.menu_app_progress);
        drawer.closeDrawer(GravityCompat.START, false);
        settle(activity);
        assertTrue(String.valueOf(content(activity)), content(activity) instanceof ProgressTracker);
    }

    @Test
    public void deepLinkOpensItsTargetScreen() throws Exception {
        logIn("deep@link.test");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(controller.get());
        // `newIntent` hands the deep link to the activity that is already running, so the route is
        // handled as an incoming intent rather than at launch.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("/fitness/progresstracker/weight")));
        settle(controller.get());
        MainActivity activity = controller.get();
        assertTrue(String.valueOf(content(activity)), content(activity) instanceof ProgressTracker);
    }
}
