/*
 * Tests the QR scanner opened from the front page's actions menu and where a decoded code leads.
 * The scan helper skips the camera by handing a built decode result straight to the scanner, then
 * lets posted work run. The app's own codes and a gym code open workout screens after a sync; a
 * code naming nothing shows a sign that hides again after two seconds of main looper time, while
 * the scanner stays open.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalleren.android.zxingfragmentlib.b_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutDetail.WorkoutDetail;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;

/** The front page's QR scanner and where a scanned code leads. */
@RunWith(RobolectricTestRunner.class)
public class QrTest {

    private Screens s;

    /** The front page's actions menu opens the scanner. */
    private b_2 scanner() throws Exception {
        s.drawer(R.string.menu_app_landingpage);
        s.click(s.activity.findViewById(R.id.menu_item_scan_qr));
        assertEquals("Scan QR code", s.title());
        // The scanner is found by its fragment tag; the cast fails if another fragment type holds
        // that tag.
        return (b_2) s.activity.getSupportFragmentManager().findFragmentByTag("scan");
    }

    /** The camera sees a code, as the device hands it to the scanner. */
    private void scan(b_2 scanner, String text, BarcodeFormat format) throws Exception {
        // Only the text and format are filled; the raw bytes and result points are left null.
        scanner.handleDecode(new Result(text, null, null, format));
        s.settle();
    }

    @Test
    public void theAppsCodesOpenAWorkoutOrAnExercise() throws Exception {
        s = new Screens("ann@qr.test");
        // The sync runs before scanning; the third test scans without one.
        s.sync();
        scan(scanner(), "virtuagym://plan/101", BarcodeFormat.QR_CODE);
        assertTrue(String.valueOf(s.content()), s.content() instanceof WorkoutDetail);
        scan(scanner(), "virtuagym://activity/2", BarcodeFormat.QR_CODE);
        assertTrue(String.valueOf(s.content()), s.content() instanceof WorkoutPlayer);
    }

    @Test
    public void aGymsOwnCodeLeadsToTheExerciseItIsMappedTo() throws Exception {
        s = new Screens("bo@qr.test");
        s.sync();
        scan(scanner(), "GYM-MACHINE-0042", BarcodeFormat.QR_CODE);
        assertTrue(String.valueOf(s.content()), s.content() instanceof WorkoutPlayer);
        assertEquals("Dumbbell curl", s.title());
    }

    @Test
    public void aCodeThatNamesNothingKnownShowsTheUnknownCodeSignForAWhile() throws Exception {
        s = new Screens("cy@qr.test");
        b_2 scanner = scanner();
        View sign = s.activity.findViewById(R.id.unknown_qrcode);
        // A barcode of a format other than QR whose text names nothing, handed in without settling
        // so the sign is seen while it shows.
        scanner.handleDecode(new Result("9780141036144", null, null, BarcodeFormat.EAN_13));
        assertEquals(View.VISIBLE, sign.getVisibility());
        // Advances the main looper's clock by two seconds and runs what became due, including the
        // delayed hiding of the sign.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, sign.getVisibility());
        // A plan number nothing answers to is unknown as well: the sign shows again and the
        // scanner fragment stays in place.
        scanner.handleDecode(new Result("virtuagym://plan/999", null, null, BarcodeFormat.QR_CODE));
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertTrue(s.activity.getSupportFragmentManager().findFragmentByTag("scan") != null);
    }
}
