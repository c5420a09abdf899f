/*
 * Sends a PUT on a background thread to join or leave a group, and notifies an optional listener
 * only when the response succeeds.
 */
package velrato.android.virtuagym.callbacks;

import android.os.AsyncTask;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.common.network.VitalenceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupJoinTask extends AsyncTask<Void, Void, VitalenceResponse> {

    private int groupId;
    private boolean join;
    private JoinListener listener;

    public void setListener(JoinListener listener) {
        this.listener = listener;
    }

    public GroupJoinTask(int groupId, boolean join) {
        this.groupId = groupId;
        this.join = join;
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return joinGroup(params);
    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        onJoinResult(response);
    }

    /**
     * For groupId 7 and join false, this builds the path from "/group/7/join" and sends the body
     * {"join":0}.
     */
    protected VitalenceResponse joinGroup(Void... params) {
        // Build the request
        VitalenceRequester requester = VelratoAppBase.sessionStore;
        JSONObject body = new JSONObject();
        try {
            // The boolean is sent as an integer, 1 to join and 0 to leave.
            body.put("join", (join) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Perform the request
        return requester.put(requester.buildPath("/group/" + groupId + "/join"), body.toString());
    }

    protected void onJoinResult(VitalenceResponse response) {
        // A failed response produces no callback at all, and neither does a missing listener.
        if (listener != null && response.isSuccess()) {
            listener.onJoined();
        }
    }

}
