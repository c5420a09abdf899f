/*
 * Runs the 49 to 50 upgrade on a database holding a navigation row with club 0. It then checks
 * that the row keeps its label and takes its club from the primary club setting.
 */
package velrato.android.virtuagym.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;

@RunWith(RobolectricTestRunner.class)
public class VelratoDbHelperUpgradeTest {

    @Test
    public void upgradeKeepsRowsAndGivesNavigationItemsThePrimaryClub() {
        // Set before the upgrade, which the assertion below shows reads it to fill club_id.
        VelratoAppBase.settings.setLong("profile.primary_club", 12);
        SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
        db.execSQL("insert into navigation_item (navigation_item_id, club_id, menu_item_visible, home_screen_visible, pro_only, deleted, menu_item_label) values (3, 0, 1, 1, 0, 0, 'Classes')");

        // Called directly on the open database, so only this one step runs and no reopen with a
        // new version is needed.
        Virtuagym.database.onUpgrade(db, 49, 50);

        Cursor cursor = db.rawQuery("select menu_item_label, club_id from navigation_item where navigation_item_id = 3", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Classes", cursor.getString(0));
        // The value was 0 before the upgrade and is 12 after: the primary club set above.
        assertEquals(12, cursor.getInt(1));
        cursor.close();
    }
}
