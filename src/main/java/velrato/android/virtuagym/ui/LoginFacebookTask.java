/*
 * Logs in with a Facebook session in three steps. Before running, it shows an indeterminate
 * progress dialog. In the background it hands the session token and expiry to the shared requester
 * and fetches "user/current", saving the returned settings when the reply is a JSON object. On the
 * UI thread it dismisses the progress dialog and shows one of four feedback dialogs, chosen by the
 * outcome. Each dialog that has a button gets a listener that dismisses the "dialog.feedback" tag
 * from the same child fragment manager.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;

import com.facebook.Session;

import velrato.android.common.AnalyticsUtils;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.common.ui.DialogHelper;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.Date;

import fenterix.android.common.util2.DebugLog;

import org.json.JSONObject;

class LoginFacebookTask extends AsyncTask<Session, Void, VitalenceResponse> {

    final LoginSelect fragment;

    LoginFacebookTask (LoginSelect fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute () {
        // The progress dialog's tag must match the one dismissed in handleLoginResult, or the
        // dialog stays on screen.
        DialogHelper.showDialog(fragment.getChildFragmentManager(), "dialog.progress_indeterminate", fragment.getString(R.string.signuplogin_registering));
    }

    @Override
    protected VitalenceResponse doInBackground(Session... params) {
        return fetchFacebookUser(params);
    }

    protected VitalenceResponse fetchFacebookUser(Session... params) {
        // The requester is a shared static store, so the credentials set below apply to every
        // later request made through it, not only to this fetch.
        VitalenceRequester vr = VelratoAppBase.sessionStore;

        // Only the first session is read, so execute must be given at least one session or this
        // throws.
        String token = params[0].getAccessToken();
        long expiration = params[0].getExpirationDate().getTime();
        DebugLog.logDebug("LoginSelect", "doInBackground: got token, expires=" + new Date(expiration));
        vr.setFacebookCredentials(token, expiration);

        String fetchString = vr.buildPath("user/current");
        VitalenceResponse response = vr.get(fetchString);

        // Settings are saved only when the call succeeds and its payload is a JSON object. Any
        // other reply is just logged and returned, and the UI thread branches on it.
        if (response.isSuccess() && response.isJsonObject()) {
            JSONObject json = (JSONObject) response.data;
            VelratoAppBase.instance.saveSettings(json);
            // A successful fetch clears the "acount_error" flag that the needsLogin branch in
            // handleLoginResult sets.
            VelratoAppBase.settings.removePref("acount_error");
            VelratoAppBase.setCrashReporterData();
        } else {
            DebugLog.logDebug("LoginSelect", "doInBackground: " + response.describe());
        }
        return response;
    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        handleLoginResult(response);
    }

    protected void handleLoginResult(VitalenceResponse response) {
        // The progress dialog is dismissed before any branch runs, so every outcome, including a
        // null response, replaces it with feedback.
        DialogHelper.dismissDialog(fragment.getChildFragmentManager(), "dialog.progress_indeterminate");

        // The three non-null branches are checked in order: success, then needsLogin, then every
        // other failure, which is treated as a network error.
        if (response != null) {
            if (response.isSuccess()) {
                DialogHelper.showDialogWithButton(fragment.getChildFragmentManager(), "dialog.feedback", fragment.getString(R.string.signuplogin_success_message), R.string.dialog_button_ok, new LoginSuccessClickListener(this));
                AnalyticsUtils.trackEventWithMetrics("LoginFacebook", "LoginFacebookSuccess", null, 0);
                VelratoAppBase.settings.setString("profile.authtype", "authtype.facebook");

                // The task can finish after the fragment has been detached, when getActivity would
                // give null, so onLoggedIn runs only while the fragment is attached.
                if (fragment.isAdded()) {
                    ((MainActivity) fragment.getActivity()).onLoggedIn();
                }
            } else if (response.needsLogin()) {
                DebugLog.logError("LoginSelect", "onPostExecute: " + response.describe());
                AnalyticsUtils.trackEventWithMetrics("LoginFacebook", "LoginFacebookError", response.describe(), response.statusCode);
                // Marks the account as failed until a later successful fetch removes the flag.
                VelratoAppBase.settings.setBoolean("acount_error", true);
                DialogHelper.showDialogWithButton(fragment.getChildFragmentManager(), "dialog.feedback", fragment.getString(R.string.signuplogin_login_error_message), R.string.dialog_button_ok, new LoginErrorClickListener(this));
            } else {
                DebugLog.logError("LoginSelect", "onPostExecute: " + response.describe());
                AnalyticsUtils.trackEventWithMetrics("LoginFacebook", "LoginFacebookError", response.describe(), response.statusCode);
                DialogHelper.showDialogWithButton(fragment.getChildFragmentManager(), "dialog.feedback", fragment.getString(R.string.signuplogin_error_network_message), R.string.dialog_button_ok, new NetworkErrorClickListener(this));
            }
        } else {
            // With no response at all, the dialog is shown without a button or listener, unlike
            // the other outcomes.
            DialogHelper.showDialog(fragment.getChildFragmentManager(), "dialog.feedback", fragment.getString(R.string.signuplogin_login_facebook_error_message));
            AnalyticsUtils.trackEventWithMetrics("LoginFacebook", "LoginFacebookError", "NoResponseFromServer", 0);
        }
        // Refreshes the crash reporter data after every outcome, including failures, in addition
        // to the refresh done after a successful fetch.
        VelratoAppBase.setCrashReporterData();
    }
}
