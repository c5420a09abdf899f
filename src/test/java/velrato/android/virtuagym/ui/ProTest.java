/*
 * Drives the become-pro flows through the shared Screens helper, each test on a fresh account. The
 * periods helper walks the drawer to the become-pro screen and on to the period choice, which the
 * purchase tests start from. Billing is unpaid by default; one test switches it to paid, and the
 * after-test hook switches it back. The website test speaks to the local server directly over HTTP
 * with redirects off, then hands the resulting address to the web view's client by hand.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.SignupPro;
import velrato.android.virtuagym.billing.SubscriptionBilling;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/** The become-pro screens, the store's unpaid answers, the payment check and the website's signup. */
@RunWith(RobolectricTestRunner.class)
public class ProTest {

    /**
     * Set at the start of each test; the helpers read it, so it must be assigned before any of
     * them runs.
     */
    private Screens s;

    @After
    public void storeUnpaid() {
        // The paid switch is static, so without this reset the paid state one test sets would
        // carry into tests run after it in the same process.
        SubscriptionBilling.setPaidForTests(false);
    }

    private String message(Dialog dialog) {
        // Assumes the dialog shows its text in the platform's standard message view; the cast
        // fails on a dialog that does not.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void periods() throws Exception {
        // Each step is asserted, so a failure shows which of the two screens did not open.
        s.drawer(R.string.menu_become_pro);
        assertTrue(s.content() instanceof BecomeProFragment);
        s.click(s.activity.findViewById(R.id.become_pro));
        assertTrue(s.content() instanceof BecomeProPeriodFragment);
    }

    @Test
    public void theProScreensShowWhatProGivesAndTheStoresPrices() throws Exception {
        s = new Screens("ann@pro.test");
        s.deepLink("/fitness/becomepro");
        assertTrue(Screens.texts(s.content().getView()).contains("No ads"));
        // After the pro screen is left, whatever content follows just has to be something other
        // than it.
        s.click(s.activity.findViewById(R.id.no_thanks));
        assertFalse(s.content() instanceof BecomeProFragment);

        periods();
        assertEquals("€4.99 per month", ((TextView) s.activity.findViewById(R.id.price_per_month)).getText().toString());
        assertEquals("€39.99 per year", ((TextView) s.activity.findViewById(R.id.price_per_year)).getText().toString());
    }

    @Test
    public void aPurchaseTheStoreLeavesUnpaidKeepsTheUserNotPro() throws Exception {
        s = new Screens("bo@pro.test");
        periods();
        // Billing is unpaid by default here, so the purchase ends in the failure dialog.
        s.click(s.activity.findViewById(R.id.buy_year));
        assertEquals(s.activity.getString(R.string.signup_pro_failed_message), message(ShadowDialog.getLatestDialog()));
        assertFalse(VelratoAppBase.settings.isProUserActive());
        // A sync afterwards must not turn the user pro either.
        s.sync();
        assertFalse(VelratoAppBase.settings.isProUserActive());
    }

    @Test
    public void aPaymentTheStoreReportsIsCheckedByTheBackendWhichFindsItUnpaid() throws Exception {
        s = new Screens("cy@pro.test");
        periods();
        // Switched before the click so the purchase the click starts sees the store report a
        // payment.
        SubscriptionBilling.setPaidForTests(true);
        s.click(s.activity.findViewById(R.id.buy_month));
        assertEquals(s.activity.getString(R.string.signup_pro_success_message), message(ShadowDialog.getLatestDialog()));
        // the sync the paid path starts sends the payment, which the backend answers unpaid: the
        // payment stays to be sent again, and the backend's user is no pro
        s.runStartedService();
        assertFalse(VelratoAppBase.settings.getOptionalString("profile.prefs_profile_payment_data").isEmpty());
        // Reads the current user held in the session store after the sync, whose pro field the
        // backend left at zero.
        assertEquals(0, ((org.json.JSONObject) VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath("user/current")).data).getInt("pro"));
    }

    @Test
    public void aClubMemberSignsUpForProOnTheWebsiteWhichReportsItUnpaid() throws Exception {
        s = new Screens("dee@pro.test");
        // The login is encoded without line breaks so it fits on one line as a query parameter
        // here and as a Basic header below.
        String key = Base64.encodeToString("dee@pro.test:secret1".getBytes("UTF-8"), Base64.NO_WRAP);
        HttpURLConnection web = (HttpURLConnection) new URL("http://127.0.0.1:8089/club/add/501?redirect=x&key=" + key).openConnection();
        // Redirects stay off so the response code read is the website's own redirect, not that of
        // the page it points to.
        web.setInstanceFollowRedirects(false);
        assertEquals(302, web.getResponseCode());
        // After this sync the become-pro entry opens the web signup page rather than the store
        // screens the other tests reach.
        s.sync();

        s.drawer(R.string.menu_become_pro);
        assertTrue(s.content() instanceof SignupPro);
        WebView page = (WebView) s.content().getView().findViewById(R.id.browser);
        assertEquals("http://127.0.0.1:8089/pro/signup", shadowOf(page).getLastLoadedUrl());
        // the page asks the user's login (which the web view hands it), then its payment form
        HttpURLConnection pay = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        pay.setRequestProperty("Authorization", "Basic " + key);
        pay.setInstanceFollowRedirects(false);
        pay.setRequestMethod("POST");
        // Output has to be enabled before the stream is opened; writing no bytes sends the POST
        // with an empty body.
        pay.setDoOutput(true);
        try (OutputStream out = pay.getOutputStream()) {
            out.write(new byte[0]);
        }
        // The redirect target is resolved against the page's address, so a relative Location
        // becomes a full URL.
        String result = new URL(new URL(shadowOf(page).getLastLoadedUrl()), pay.getHeaderField("Location")).toString();
        // The shadow web view loads nothing itself, so the navigation to the result page is passed
        // to the app's client directly.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, result);
        // Lets the work the client posts run before the dialog is read.
        s.settle();
        assertEquals(s.activity.getString(R.string.signup_pro_failed_message), message(ShadowDialog.getLatestDialog()));
        assertFalse(VelratoAppBase.settings.isProUserActive());
    }
}
