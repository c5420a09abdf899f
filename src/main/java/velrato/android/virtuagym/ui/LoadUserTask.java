/*
 * Loads one user's profile on a worker thread into the profile fragment's userInfo, then on the
 * main thread shows it and hands it to the adapter. The loading view is hidden whether or not the
 * request succeeded, but only while the fragment is still added.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.db.UserInfo;

import java.io.IOException;

class LoadUserTask extends AsyncTask<Void, Void, VitalenceResponse> {

    private int userId;
    final UserProfile profile;

    public LoadUserTask(UserProfile profile, int userId) {
        this.profile = profile;
        this.userId = userId;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return fetchUser(params);
    }

    protected VitalenceResponse fetchUser(Void... params) {
        // Sends a GET to /user/<id> with no query parameters.
        VitalenceResponse apiResponse = VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath("/user/" + this.userId, new String[0]));
        if (apiResponse.isSuccess()) {
            // A parse failure leaves userInfo as it was while the response still counts as
            // success, so onUserLoaded still shows that userInfo.
            try {
                this.profile.userInfo = LoganSquare.parse(apiResponse.data.toString(), UserInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return apiResponse;
    }

    @Override
    protected void onPostExecute(VitalenceResponse apiResponse) {
        onUserLoaded(apiResponse);
    }

    protected void onUserLoaded(VitalenceResponse apiResponse) {
        // When the fragment is detached, nothing is shown or hidden.
        if (this.profile.isAdded()) {
            if (apiResponse.isSuccess()) {
                this.profile.showUserInfo();
                this.profile.adapter.setOwner(profile.userInfo);
                this.profile.adapter.notifyDataSetChanged();
            }
            this.profile.mLoadingHolder.setVisibility(View.GONE);
        }
    }

}
