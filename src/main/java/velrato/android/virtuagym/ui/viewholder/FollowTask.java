/*
 * Toggles whether the current user follows the profile shown in a ProfileInfoViewHolder.
 * doInBackground sends a PUT to /user/<id>/follow carrying the opposite of the holder's
 * userFollowing flag. onPostExecute runs on the UI thread: on success it flips that flag and
 * animates the button icon, and in every case it sets the button text. The holder's userInfo is
 * read on the worker thread and written on the UI thread.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import org.json.JSONException;
import org.json.JSONObject;

class FollowTask extends AsyncTask<Void, Void, VitalenceResponse> {

    final ProfileInfoViewHolder holder;

    FollowTask(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return sendFollowRequest();
    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        onFollowResult(response);
    }

    /**
     * Runs on the worker thread; the body is {"follow":1} when the user is not following yet and
     * {"follow":0} otherwise.
     */
    protected VitalenceResponse sendFollowRequest() {
        // setup local vars
        String url = holder.userInfo.userId + "/follow";

        // create the url string
        String query = VelratoAppBase.sessionStore.buildPath("/user/" + url, new String[]{});

        // 1 to follow or 0 to unfollow
        int follow = (holder.userInfo.userFollowing) ? 0 : 1;

        // setup the js_content
        JSONObject js_content = new JSONObject();

        try {
            js_content.put("follow", follow);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // execute the command on the API
        VitalenceResponse response = VelratoAppBase.sessionStore.put(query, js_content.toString());

        return response;
    }

    protected void onFollowResult(VitalenceResponse response) {
        // On failure the flag keeps its old value, and the text set below is still taken from it.
        if (response.isSuccess()) {
            // toggle the follow status
            holder.userInfo.userFollowing = !holder.userInfo.userFollowing;

            // play the icon animation
            TransitionDrawable transition = (TransitionDrawable) holder.followButton.getCompoundDrawables()[0];
            // The button's first compound drawable must be a TransitionDrawable; startTransition
            // fades to its second layer after a follow and reverseTransition fades back after an
            // unfollow, each over 300 ms.
            transition.setCrossFadeEnabled(true);
            if (holder.userInfo.userFollowing) {
                transition.startTransition(300);
            } else {
                transition.reverseTransition(300);
            }
        }

        holder.followButton.setText((holder.userInfo.userFollowing) ?
                R.string.social_user_profile_unfollow : R.string.social_user_profile_follow);
    }
}
