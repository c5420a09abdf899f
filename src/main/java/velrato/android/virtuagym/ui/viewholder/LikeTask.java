/*
 * Toggles the like on the profile shown in a ProfileInfoViewHolder. doInBackground sends a PUT to
 * /user/<id>/like carrying the opposite of userLiked. onPostExecute flips userLiked and adjusts
 * nrLikes on success, then rebinds the like views in every case.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.os.AsyncTask;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LikeTask extends AsyncTask<Void, Void, VitalenceResponse> {

    final ProfileInfoViewHolder holder;

    LikeTask(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    protected VitalenceResponse doInBackground(Void... values) {
        return sendLikeRequest();
    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        onLikeResult(response);
    }

    /**
     * Runs on the worker thread; the body is {"like":1} when the profile is not liked yet and
     * {"like":0} otherwise.
     */
    protected VitalenceResponse sendLikeRequest() {
        // setup local vars
        String url = holder.userInfo.userId + "/like";

        // create the url string
        String query = VelratoAppBase.sessionStore.buildPath("/user/" + url, new String[]{});

        // 1 for like or 0 for unlike
        int like = (holder.userInfo.userLiked) ? 0 : 1;

        // setup the js_content
        JSONObject js_content = new JSONObject();

        try {
            js_content.put("like", like);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // execute the command on the API
        VitalenceResponse response = VelratoAppBase.sessionStore.put(query, js_content.toString());

        return response;
    }

    protected void onLikeResult(VitalenceResponse response) {
        // The count follows the new state, so 7 likes become 8 after a like and 6 after an unlike;
        // on failure both fields stay unchanged and bindLikes just redraws them.
        if (response.isSuccess()) {
            // toggle the like status
            holder.userInfo.userLiked = !holder.userInfo.userLiked;

            // update the number of likes
            holder.userInfo.nrLikes = holder.userInfo.nrLikes + ((holder.userInfo.userLiked) ? 1 : -1);
        }

        // update view
        holder.bindLikes(holder.userInfo);
    }
}
