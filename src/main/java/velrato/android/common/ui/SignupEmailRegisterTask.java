/*
 * Registers a new account by email in the background. onPreExecute shows a progress dialog and
 * reads the email and password fields on the UI thread. doRegistration sends a JSON body to the
 * "user" path through the session store. handleResult turns the response into a feedback dialog.
 * On a successful JSON-object response, the credentials and returned profile are stored and the
 * session is switched to basic credentials before the UI is told.
 */
package velrato.android.common.ui;

import android.content.res.Resources;
import android.os.AsyncTask;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import velrato.android.common.AnalyticsUtils;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.IntegerResources;
import velrato.android.common.StringIds;
import velrato.android.common.network.VitalenceResponse;
import fenterix.android.common.util.JsonUtils;
import fenterix.android.common.util.NetUtils;

class SignupEmailRegisterTask extends AsyncTask<Void, Void, VitalenceResponse> {
    final SignupEmail signupEmail;
    /**
     * Captured in onPreExecute so the background step never reads the input views.
     */
    String email;
    String password;

    SignupEmailRegisterTask(SignupEmail myEmailSignupFragment) {
        this.signupEmail = myEmailSignupFragment;
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return doRegistration(params);
    }

    @Override
    protected void onPostExecute(VitalenceResponse result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        DialogHelper.showDialog(signupEmail.getChildFragmentManager(), "dialog.progress_indeterminate",
                                signupEmail.getString(StringIds.signuplogin_registering)
        );

        // Read here, before doInBackground runs, because the input widgets belong to the UI
        // thread.
        email = signupEmail.emailInput.getText().toString();
        password = signupEmail.passwordInput.getText().toString();

        AnalyticsUtils.trackEventWithMetrics("RegisterBasicAuth", "RegisterBasicAuthStart", null, 0L);
    }

    protected VitalenceResponse doRegistration(Void... params) {
        Resources resources = signupEmail.getResources();
        // The public IP lookup uses the connect and read timeouts from integer resources.
        String ipAddress = NetUtils.fetchPublicIp(
                resources.getInteger(IntegerResources.vitalence_connect_timeout),
                resources.getInteger(IntegerResources.vitalence_read_timeout));

        Locale defaultLocale = Locale.getDefault();
        String languageCode = defaultLocale.getLanguage();
        // toString gives the full locale, such as "en_US", while getLanguage gives only "en".
        String locale = defaultLocale.toString();
        String timezone = TimeZone.getDefault().getID();

        String postData = JsonUtils.newObject()
                .put("email", email)
                .put("password", password)
                .put("lang", languageCode)
                .put("locale", locale)
                .put("timezone", timezone)
                .put("origin", "android")
                .putIfDifferent(null, "ipaddress", ipAddress)
                .build();

        String vitalenceUrl = VelratoAppBase.sessionStore.buildPath("user");
        VitalenceResponse request = VelratoAppBase.sessionStore.put(vitalenceUrl, postData);
        // Credentials and profile are saved only on success with a JSON object body, the same test
        // handleResult uses to show the success dialog.
        if (request.isSuccess() && request.isJsonObject()) {
            VelratoAppBase.settings.setEmail(email);
            VelratoAppBase.settings.setPassword(password);
            VelratoAppBase.sessionStore.setBasicCredentials(email, password);

            // The cast relies on the isJsonObject check above.
            JSONObject jsonResult = (JSONObject) request.data;
            VelratoAppBase.settings.saveProfileFromJson(jsonResult);

            VelratoAppBase.setCrashReporterData();
        }

        return request;
    }

    protected void handleResult(VitalenceResponse request) {
        // The progress dialog from onPreExecute is dismissed first on every outcome.
        DialogHelper.dismissDialog(signupEmail.getChildFragmentManager(), "dialog.progress_indeterminate");

        // A null response is treated as a network failure: the password field is cleared and the
        // event is logged under the LoginBasicAuth category.
        if (request == null) {
            DialogHelper.showDialog(signupEmail.getChildFragmentManager(), "dialog.feedback",
                                    signupEmail.getString(StringIds.signuplogin_error_network_message)
            );
            signupEmail.passwordInput.setText(null);
            AnalyticsUtils.trackEventWithMetrics("LoginBasicAuth", "LoginError", "NoResponseFromServer", 0L);
        } else if (request.isSuccess() && request.isJsonObject()) {
            DialogHelper.showDialogWithButton(signupEmail.getChildFragmentManager(), "dialog.feedback",
                                              signupEmail.getString(StringIds.signuplogin_signup_success), StringIds.dialog_button_ok,
                                              new RegisterSuccessListener(this)
            );

            AnalyticsUtils.trackEventWithMetrics("RegisterBasicAuth", "RegisterBasicAuthSuccess", null, 0L);
            // Marks the stored profile as using basic authentication.
            VelratoAppBase.settings.setString("profile.authtype", "authtype.basicauth");
        } else {
            // Any other response shows the server's status message and reports it with the status
            // code; the error listener only closes the dialog, so the user can try again.
            DialogHelper.showDialogWithButton(signupEmail.getChildFragmentManager(), "dialog.feedback",
                                              request.statusMessage, StringIds.dialog_button_ok,
                                              new RegisterErrorListener(this)
            );

            AnalyticsUtils.trackEventWithMetrics("RegisterBasicAuth", "RegisterBasicAuthError", request.statusMessage, request.statusCode);
        }
    }
}
