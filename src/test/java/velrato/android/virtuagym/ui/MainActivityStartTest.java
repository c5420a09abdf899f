package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void freshInstallReachesTheLoggedOutStartScreen() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        System.out.println("CONTENT: " + content);
        assertTrue(content instanceof LoginSelect);
        // the preload filled the database from the assets first
        android.database.sqlite.SQLiteDatabase db = Virtuagym.database.getReadableDatabase();
        assertEquals(5, android.database.DatabaseUtils.queryNumEntries(db, "activitydef"));
        assertEquals(2, android.database.DatabaseUtils.queryNumEntries(db, "plan"));
        assertEquals(7, android.database.DatabaseUtils.queryNumEntries(db, "actinst"));
        assertEquals(3, android.database.DatabaseUtils.queryNumEntries(db, "bodymetricdef"));
        assertEquals(15, android.database.DatabaseUtils.queryNumEntries(db, "instructions"));
        assertTrue(Virtuagym.isPreloadDone(Virtuagym.getAssetLocale()));
    }
}
