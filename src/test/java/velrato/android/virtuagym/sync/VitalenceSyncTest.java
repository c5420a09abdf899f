/*
 * Runs VitalenceSync against the local BackendServer under Robolectric. setUp starts the server,
 * creates the service and inserts activity definition 5. Each test then signs up its own user by
 * email and checks what a sync does to local rows or account state. The cases are a round trip
 * through the server, a push while the server is down, and a wrong password.
 */
package velrato.android.virtuagym.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;

@RunWith(RobolectricTestRunner.class)
public class VitalenceSyncTest {

    private VitalenceSync sync;
    /**
     * Captured once in setUp and used both to create instances and to list that day's activities.
     */
    private long day;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        sync = Robolectric.buildService(VitalenceSync.class).create().get();
        day = System.currentTimeMillis();
        ContentValues definition = new ContentValues();
        definition.put("actdefid", 5);
        definition.put("name", "Push-up");
        definition.put("name_safe", "push-up");
        definition.put("activitytype", 1);
        definition.put("difficulty", 1);
        // Gives the tests' instantiateActivity(5, ...) calls a definition row to refer to.
        Virtuagym.database.getWritableDatabase().insert("activitydef", null, definition);
    }

    private void login(String email) {
        String signup = "{\"email\":\"" + email + "\",\"password\":\"secret1\"}";
        // Signs up by PUT to the user path; describe() becomes the assertion message if the server
        // refuses.
        VitalenceResponse created = VelratoAppBase.sessionStore.put(VelratoAppBase.sessionStore.buildPath("user"), signup);
        assertTrue(created.describe(), created.isSuccess());
        // Stores the same email and password that the sync's requests will send.
        VelratoAppBase.sessionStore.setBasicCredentials(email, "secret1");
    }

    private Cursor todaysActivities() {
        return Virtuagym.database.listActivitiesForDay(day);
    }

    @Test
    public void activityMadeLocallyReachesTheServerAndAFreshInstall() {
        login("round@trip.test");
        Virtuagym.database.instantiateActivity(5, day, true, 75f);

        assertTrue(sync.syncWithIntent(new Intent()));
        // A successful push leaves no unsynced instance behind.
        assertTrue(Virtuagym.database.listUnsyncedActivityInstanceIds().isEmpty());

        // a fresh install of the same user: nothing local, never synced
        Virtuagym.database.deleteAllActivityInstances();
        // Together with the delete above, this makes the next sync start with no local rows and no
        // last-sync time.
        VelratoAppBase.instance.clearLastSync("actinst");
        assertEquals(0, todaysActivities().getCount());

        assertTrue(sync.syncWithIntent(new Intent()));
        Cursor cursor = todaysActivities();
        // The single instance pushed earlier comes back from the server.
        assertEquals(1, cursor.getCount());
    }

    @Test
    public void failedPushKeepsTheDirtyRowForTheNextSync() {
        login("offline@sync.test");
        Virtuagym.database.instantiateActivity(5, day, true, 75f);
        // Stopped after the instance is created, so only the push fails.
        BackendServer.stop();
        try {
            assertFalse(sync.syncWithIntent(new Intent()));
            // The failed push leaves the row marked unsynced for a later sync.
            assertEquals(1, Virtuagym.database.listUnsyncedActivityInstanceIds().size());
        } finally {
            // Restarted in finally so later tests find a server even when an assertion fails.
            BackendServer.startQuietly();
        }
    }

    @Test
    public void wrongPasswordEndsTheSyncAsACredentialsError() {
        login("wrong@password.test");
        // Overwrites the stored password after signup, so the sync's requests use the wrong one.
        VelratoAppBase.sessionStore.setBasicCredentials("wrong@password.test", "not-the-password");
        assertFalse(sync.syncWithIntent(new Intent()));
        // The sync records the credentials failure as this settings flag.
        assertTrue(VelratoAppBase.settings.getBoolean("acount_error"));
    }
}
