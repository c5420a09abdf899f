/*
 * Drives `MainActivity` through email login, signup, password reset, the club's web signup,
 * Facebook login and logout. Each test checks the dialog message, the fragment in the content area
 * and the authentication state kept in `VelratoAppBase.settings`. Before each test the server is
 * started and the static `Preload.landingChecked` flag is reset; after each test the server is
 * started again. Screen steps follow click, settle, inspect. `click` asserts that the view is
 * enabled, clicks it and calls `settle`, which waits out the preload via `MainActivityStartTest`
 * and then gives background work more time. Web forms are posted with `submitForm`, and their
 * redirect is fed back into the screen's web view by `follow`.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;
import velrato.android.common.AppConfig;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.CustomSignup;
import velrato.android.common.ui.DFWebViewFragment;
import velrato.android.common.ui.ResetPassword;
import velrato.android.common.ui.SignupEmail;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import static org.robolectric.Shadows.shadowOf;

/** Login, signup, password reset, Facebook login and logout, from the main activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set by `launch()` and read by every helper that touches the screen, so `launch` must run
     * before those helpers.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // A static field survives from one test to the next in the same process, so it is cleared
        // before each test.
        Preload.landingChecked = false;
        BackendServer.start();
    }

    @After
    public void stop() {
        // Runs after every test, including the one that called `BackendServer.stop()`, so the next
        // test begins with the server up.
        BackendServer.startQuietly();
    }

    private void launch() throws Exception {
        // `setup()` takes the activity through create, start and resume; `settle()` then waits for
        // the preload to finish.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /** Lets the main looper and the app's background tasks run until the screen stays. */
    private void settle() throws InterruptedException {
        // After the preload wait come 25 rounds, each with 50 ms of looper time and a 10 ms real
        // sleep. That is 250 ms of wall time in which other threads can post results back to the
        // main looper.
        MainActivityStartTest.settle(activity);
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private Fragment content() {
        return MainActivityStartTest.content(activity);
    }

    private void click(int id) throws Exception {
        // `performClick` calls the listener even on a disabled view, while a real tap could not,
        // so the enabled state is asserted first. The message names the view by its resource
        // entry.
        assertTrue("enabled " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        settle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String message(Dialog dialog) {
        // Reads the standard message view of an alert dialog; `String.valueOf` turns a null text
        // into "null" instead of throwing.
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    private void pressOk(Dialog dialog) throws Exception {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void register(String email, String password) {
        // Creates the account with a PUT to "user" under the credentials the session store holds
        // at that moment, before any activity exists.
        assertTrue(VelratoAppBase.sessionStore.put(VelratoAppBase.sessionStore.buildPath("user"),
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").isSuccess());
    }

    private void logInByEmail(String email, String password) throws Exception {
        // From the start screen, opens the email login form, fills it in and submits it; the
        // caller reads the dialog that results.
        click(R.id.button_login_email);
        assertTrue(String.valueOf(content()), content() instanceof LoginEmail);
        type(R.id.input_email, email);
        type(R.id.input_password, password);
        click(R.id.button_signup_login);
    }

    @Test
    public void userLogsInByEmail() throws Exception {
        register("anna@club.test", "secret1");
        launch();
        logInByEmail("anna@club.test", "secret1");

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Success is announced in a dialog, and only pressing OK moves on to the front page.
        assertEquals(activity.getString(R.string.signuplogin_success_message), message(dialog));
        pressOk(dialog);
        assertTrue(String.valueOf(content()), content() instanceof FrontPageFragmentsHolder);
        assertTrue(VelratoAppBase.settings.isAuthenticated());
        assertEquals("anna@club.test", VelratoAppBase.settings.getOptionalString("profile.username"));
    }

    @Test
    public void loginIsRefusedForAWrongPasswordAnEmptyFieldAndANetworkFailure() throws Exception {
        register("ben@club.test", "secret1");
        launch();
        logInByEmail("ben@club.test", "wrong-one");
        assertEquals(activity.getString(R.string.signuplogin_login_error_message), message(ShadowDialog.getLatestDialog()));
        assertFalse(VelratoAppBase.settings.isAuthenticated());

        // Clearing the password disables the submit button, so `click()` would fail its enabled
        // check at this point.
        type(R.id.input_password, "");
        assertFalse(activity.findViewById(R.id.button_signup_login).isEnabled());

        // With the server down and a valid password, the attempt must end in the network error
        // dialog, not the wrong-password one.
        BackendServer.stop();
        type(R.id.input_password, "secret1");
        click(R.id.button_signup_login);
        // each failed attempt is tried again after the retry delay
        for (int i = 0; i < 10 && !activity.getString(R.string.signuplogin_error_network_message).equals(message(ShadowDialog.getLatestDialog())); i++) {
            settle();
        }
        assertEquals(activity.getString(R.string.signuplogin_error_network_message), message(ShadowDialog.getLatestDialog()));
        assertFalse(VelratoAppBase.settings.isAuthenticated());
    }

    @Test
    public void newUserSignsUpByEmail() throws Exception {
        AppConfig.crashReportingEnabled = true; // a build whose club lets users sign up in the app
        launch();
        click(R.id.button_signup_email);
        assertTrue(String.valueOf(content()), content() instanceof SignupEmail);
        type(R.id.input_email, "new@club.test");
        // Five characters keep the submit button disabled; "secret1", at seven characters, enables
        // it.
        type(R.id.input_password, "short");
        assertFalse(activity.findViewById(R.id.button_signup_login).isEnabled());
        type(R.id.input_password, "secret1");
        click(R.id.button_signup_login);

        assertEquals(activity.getString(R.string.signuplogin_signup_success), message(ShadowDialog.getLatestDialog()));
        assertTrue(VelratoAppBase.settings.isAuthenticated());
        // the account exists at the server: a fresh login with it works
        VelratoAppBase.sessionStore.setBasicCredentials("new@club.test", "secret1");
        assertTrue(VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath("user/current")).isSuccess());
    }

    /** Submits a web form to the backend stand-in and returns where it redirects to. */
    private static String submitForm(String url, String form) throws Exception {
        // Redirects are not followed, so the 302 response and its `Location` header stay readable.
        // The header is resolved against the form URL, so a relative "/done" becomes an absolute
        // URL on the same host and port.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The form must already be URL-encoded, as the callers' "%40" for "@" is; the body is
            // sent when the response code is requested.
            out.write(form.getBytes("UTF-8"));
        }
        assertEquals(302, connection.getResponseCode());
        return new URL(new URL(url), connection.getHeaderField("Location")).toString();
    }

    /** The web view of a web screen follows a link, as a page the user submitted would. */
    private void follow(DFWebViewFragment page, String url) throws Exception {
        // Calls the web view client's URL hook directly with a null view, so the client must not
        // use its view argument.
        ShadowWebView web = shadowOf((android.webkit.WebView) page.getView().findViewById(R.id.browser));
        web.getWebViewClient().shouldOverrideUrlLoading(null, url);
        settle();
    }

    @Test
    public void userAsksForAPasswordReset() throws Exception {
        register("cleo@club.test", "secret1");
        launch();
        click(R.id.button_login_email);
        click(R.id.login_forgot_password);
        assertTrue(String.valueOf(content()), content() instanceof ResetPassword);
        ShadowWebView web = shadowOf((android.webkit.WebView) content().getView().findViewById(R.id.browser));
        // The reset form loads in the screen's own web view. The test posts the form itself and
        // feeds the redirect back through `follow`, and the success dialog then appears.
        assertEquals("http://127.0.0.1:8089/password/reset", web.getLastLoadedUrl());

        follow((DFWebViewFragment) content(), submitForm(web.getLastLoadedUrl(), "email=cleo%40club.test"));
        // The server counts exactly one reset request for that email.
        assertEquals(1, BackendServer.passwordResetRequests("cleo@club.test"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.password_reset_success_message), message(dialog));
        pressOk(dialog);
        assertTrue(String.valueOf(content()), content() instanceof LoginEmail);
    }

    @Test
    public void customSignupOnTheClubsPage() throws Exception {
        launch();
        // This button opens a web page whose form creates the account. Following the form's
        // redirect shows the success dialog, and OK returns to the login choice.
        click(R.id.button_alternative_signup);
        assertTrue(String.valueOf(content()), content() instanceof CustomSignup);
        ShadowWebView web = shadowOf((android.webkit.WebView) content().getView().findViewById(R.id.browser));
        follow((DFWebViewFragment) content(), submitForm(web.getLastLoadedUrl(), "email=dan%40club.test&password=secret1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alternative_signup_success_message), message(dialog));
        pressOk(dialog);
        assertTrue(String.valueOf(content()), content() instanceof LoginSelect);
        // the account made on the page logs in
        logInByEmail("dan@club.test", "secret1");
        assertEquals(activity.getString(R.string.signuplogin_success_message), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void userLogsInThroughFacebook() throws Exception {
        AppConfig.analyticsEnabled = true; // a build with Facebook login
        launch();
        click(R.id.button_login_facebook);
        // logged in, the app goes on to the front page at once
        assertEquals(activity.getString(R.string.signuplogin_success_message), message(ShadowDialog.getLatestDialog()));
        assertTrue(String.valueOf(content()), content() instanceof FrontPageFragmentsHolder);
        // The stored auth type records which way the user logged in.
        assertEquals("authtype.facebook", VelratoAppBase.settings.getAuthType());
    }

    @Test
    public void logoutFromSettingsReturnsToTheStartScreen() throws Exception {
        register("eve@club.test", "secret1");
        launch();
        logInByEmail("eve@club.test", "secret1");
        pressOk(ShadowDialog.getLatestDialog());

        // the drawer's header opens the settings of a logged-in user
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened and closed without animation, so no slide is still pending when
        // `settle()` runs; its header icon leads to `Settings`.
        click(R.id.menu_user_icon);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        settle();
        assertTrue(String.valueOf(content()), content() instanceof Settings);
        // Logout asks for confirmation. OK clears authentication and returns to `LoginSelect`.
        click(R.id.button_logout);
        pressOk(ShadowDialog.getLatestDialog());

        assertTrue(String.valueOf(content()), content() instanceof LoginSelect);
        assertFalse(VelratoAppBase.settings.isAuthenticated());
    }
}
