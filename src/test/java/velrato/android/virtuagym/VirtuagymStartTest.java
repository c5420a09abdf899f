/*
 * Starts the Robolectric application and checks three things: it registers itself as the static
 * instance, it opens the database at version 50, and its settings object writes values that a
 * separately built ProfilePreferences reads back.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.ProfilePreferences;
import velrato.android.common.VelratoAppBase;

@RunWith(RobolectricTestRunner.class)
public class VirtuagymStartTest {

    @Test
    public void applicationStartsWithDatabaseAndSettings() {
        Virtuagym app = (Virtuagym) RuntimeEnvironment.getApplication();
        // The application must already be registered when the test body runs.
        assertSame(app, VelratoAppBase.instance);

        SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
        assertEquals(50, db.getVersion());

        VelratoAppBase.settings.setString("profile.city", "Utrecht");
        // This second reader uses the same prefs file and key, so it must see the value the shared
        // settings object just wrote.
        ProfilePreferences reloaded = new ProfilePreferences(
                app.getSharedPreferences("VirtuaGym.prefs", Context.MODE_PRIVATE), "PREFS_SECRET_PLACEHOLDER");
        assertEquals("Utrecht", reloaded.getOptionalString("profile.city"));
    }
}
