/*
 * Runs an email and password login against the server and reports the outcome in dialogs.
 * onPreExecute shows a progress dialog and copies the typed email and password on the main thread.
 * login then runs in the background: it requests user/current with basic credentials and, on
 * success, saves the credentials and profile and pulls primary club data and images. onPostExecute
 * dismisses the progress dialog and shows one feedback dialog, chosen by the kind of response.
 * username and password are written in onPreExecute before the background step reads them, so that
 * order is required.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;

import velrato.android.common.AnalyticsUtils;
import velrato.android.common.AppConfig;
import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.common.network.ClubSync;
import velrato.android.common.network.RequestException;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.common.ui.DialogHelper;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.sync.VitalenceSync;
import fenterix.android.common.util.AssetDownloader;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.ui.UiUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class LoginEmailTask extends AsyncTask<Void, Void, VitalenceResponse> {

    final LoginEmail email;
    /**
     * One downloader is shared by both club image downloads of a login.
     */
    private AssetDownloader httpClient = new AssetDownloader(5000, 5000);
    private String password;
    private String username;

    LoginEmailTask(LoginEmail loginEmail) {
        this.email = loginEmail;
    }

    @Override
    protected VitalenceResponse doInBackground(Void[] params) {

        return login(params);

    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        onLoginFinished(response);
    }

    @Override
    protected void onPreExecute() {
        DialogHelper.showDialog(this.email.getChildFragmentManager(), "dialog.progress_indeterminate", this.email.getString(R.string.signuplogin_logging_in));
        // The input text is read here on the main thread, because the background step must not
        // touch views.
        this.username = this.email.emailInput.getText().toString();
        this.password = this.email.passwordInput.getText().toString();
        AnalyticsUtils.trackEventWithMetrics("LoginBasicAuth", "LoginStart", null, 0L);
    }

    protected VitalenceResponse login(Void[] params) {
        String clubParameter;
        VitalenceRequester requester = VelratoAppBase.sessionStore;
        // The shared session requester receives the typed credentials before the request path is
        // built.
        requester.setBasicCredentials(this.username, this.password);
        String[] query = new String[1];
        // Example: a buildVariant of 42 gives the query club_id=42; 0 or less gives an empty
        // parameter.
        if (AppConfig.buildVariant > 0) {
            clubParameter = "club_id=" + AppConfig.buildVariant;
        } else {
            clubParameter = "";
        }
        query[0] = clubParameter;
        VitalenceResponse response = requester.get(requester.buildPath("user/current", query));
        // Only a success with a JSON object body counts. A success with any other body goes to the
        // debug log branch and nothing is saved.
        if ((response.isSuccess()) && (response.isJsonObject())) {
            VelratoAppBase.settings.setEmail(this.username);
            VelratoAppBase.settings.setPassword(this.password);
            // Removes the acount_error flag that a 450 response sets, once a login succeeds.
            VelratoAppBase.settings.removePref("acount_error");
            JSONObject json = (JSONObject) response.data;
            VelratoAppBase.settings.saveProfileFromJson(json);
            // With a primary club, the club list, logo, background and possibly club info are
            // fetched. Without one, the stored club and feature state are cleared.
            if (VelratoAppBase.settings.hasPrimaryClub()) {
                try {
                    ClubSync.downloadClubs(requester, VelratoAppBase.settings.getPrimaryClub());
                    String logoUrl = VelratoAppBase.settings.getOptionalString("primary_club.logo");
                    // Each image is fetched only when its URL is present and AssetLoader does not
                    // report it as already downloaded for ACTIVITY_STILL.
                    if ((logoUrl != null) && (!AssetLoader.isAssetDownloaded(ImageType.ACTIVITY_STILL, logoUrl))) {
                        downloadAsset(logoUrl);
                    }
                    String backgroundUrl = VelratoAppBase.settings.getOptionalString("primary_club.logo_bg");
                    if ((backgroundUrl != null) && (!AssetLoader.isAssetDownloaded(ImageType.ACTIVITY_STILL, backgroundUrl))) {
                        downloadAsset(backgroundUrl);
                    }
                    // Club info is fetched when either the custom homescreen or the custom menu
                    // flag is on, with the bundled resource value passed as the default.
                    if (VelratoAppBase.settings.getBooleanOrInit("feature.enable_custom_homescreen", this.email.getResources().getBoolean(R.bool.feature_enable_custom_homescreen))
                            || VelratoAppBase.settings.getBooleanOrInit("feature.enable_custom_menu", this.email.getResources().getBoolean(R.bool.feature_enable_custom_menu))) {
                        VitalenceSync.downloadClubInfo(VelratoAppBase.settings.getPrimaryClub());
                    }
                } catch (JSONException e) {
                    DebugLog.logErrorWithThrowable("LoginEmail", "doInBackground: ", e);
                } catch (IOException e) {
                    DebugLog.logErrorWithThrowable("LoginEmail", "doInBackground: ", e);
                } catch (RequestException e) {
                    DebugLog.logErrorWithThrowable("LoginEmail", "doInBackground: ", e);
                }
            } else {
                VelratoAppBase.clearPrimaryClub();
                VelratoAppBase.clearFeatures();
            }
        } else {
            DebugLog.logDebug("LoginEmail", "doInBackground: " + response.describe());
        }

        return response;
    }

    private void downloadAsset(String url) {
        // The target file is named from the URL under the MISC type. The response code is only
        // logged, so a failed download does not change the login result.
        File file = AssetLoader.getAssetFile(ImageType.MISC, AssetLoader.getAssetFileName(url));
        DebugLog.logDebug("LoginEmail", "downloadAsset: downloading asset " + url + " to " + file);
        DebugLog.logDebug("LoginEmail", "downloadAsset: response code=" + this.httpClient.download(url, file, null));
    }

    /**
     * Runs on the main thread after the background step. The progress dialog is dismissed first,
     * then each branch shows exactly one feedback dialog.
     */
    protected void onLoginFinished(VitalenceResponse response) {
        FragmentManager fragmentManager = this.email.getChildFragmentManager();
        DialogHelper.dismissDialog(fragmentManager, "dialog.progress_indeterminate");
        // With no response, the password field is cleared and the feedback dialog is shown without
        // a button listener.
        if (response == null) {
            DialogHelper.showDialog(fragmentManager, "dialog.feedback", this.email.getString(R.string.signuplogin_login_error_message));
            this.email.passwordInput.setText(null);
            AnalyticsUtils.trackEventWithMetrics("LoginBasicAuth", "LoginError", "NoResponseFromServer", 0L);
        } else if (response.isSuccess()) {
            DialogHelper.showDialogWithButton(fragmentManager, "dialog.feedback", this.email.getString(R.string.signuplogin_success_message), R.string.dialog_button_ok, new LoginEmailSuccessListener(this, fragmentManager));
            AnalyticsUtils.trackEventWithMetrics("LoginBasicAuth", "LoginSuccess", null, 0L);
            // Records basic auth as the profile's auth type.
            VelratoAppBase.settings.setString("profile.authtype", "authtype.basicauth");
            // The menu is refreshed only while the fragment is attached, because getActivity
            // returns null once it is detached.
            if (this.email.isAdded()) {
                ((MainActivity) this.email.getActivity()).refreshMenu();
            }
        } else if (response.needsLogin()) {
            DebugLog.logError("LoginEmail", "onPostExecute: " + response.describe());
            AnalyticsUtils.trackEventWithMetrics("LoginBasicAuth", "LoginError", response.describe(), response.statusCode);
            DialogHelper.showDialogWithButton(fragmentManager, "dialog.feedback", this.email.getString(R.string.signuplogin_login_error_message), R.string.dialog_button_ok, new LoginEmailErrorListener(this, fragmentManager));
            // The keyboard is hidden only when the fragment is attached and has a view, because
            // the window token comes from that view.
            if (this.email.isAdded() && this.email.getView() != null) {
                UiUtils.hideSoftInput(this.email.getActivity(), this.email.getView().getWindowToken());
            }
        } else if (response.statusCode == 450) {
            // Status 450 sets acount_error, which a later successful login removes.
            VelratoAppBase.settings.setBoolean("acount_error", true);
            AnalyticsUtils.trackEventWithMetrics("LoginBasicAuth", "LoginError", response.describe(), response.statusCode);
            DialogHelper.showDialogWithButton(fragmentManager, "dialog.feedback", this.email.getString(R.string.sync_status_error_too_many_failed_logins), R.string.dialog_button_ok, new LoginEmailTooManyLoginsListener(this, fragmentManager));
        } else {
            // Any other failure is reported with the network error message.
            DebugLog.logError("LoginEmail", "onPostExecute: " + response.describe());
            AnalyticsUtils.trackEventWithMetrics("LoginBasicAuth", "LoginError", response.describe(), response.statusCode);
            DialogHelper.showDialogWithButton(fragmentManager, "dialog.feedback", this.email.getString(R.string.signuplogin_error_network_message), R.string.dialog_button_ok, new LoginEmailNetworkErrorListener(this, fragmentManager));
        }
        // Crash reporter data is updated after every outcome, including failures.
        VelratoAppBase.setCrashReporterData();
    }
}
