/*
 * Sends a text message as a JSON body with a PUT to a URL the caller supplies, and passes the raw
 * response to a listener on the UI thread.
 */
package velrato.android.virtuagym.callbacks;

import android.os.AsyncTask;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSendTask extends AsyncTask<Void, Void, VitalenceResponse> {

    /**
     * Required, because onSent calls it without a null check.
     */
    private SendListener listener;
    private String message;
    private String url;

    public MessageSendTask(SendListener listener, String message, String url) {
        this.listener = listener;
        this.message = message;
        this.url = url;
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return sendMessage(params);
    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        onSent(response);
    }

    protected VitalenceResponse sendMessage(Void... params) {
        // Build the request
        JSONObject body = new JSONObject();
        try {
            // The text goes under the "message" key, which is the only field of the body.
            body.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Perform the request
        return VelratoAppBase.sessionStore.put(url, body.toString());
    }

    protected void onSent(VitalenceResponse response) {
        // Both success and failure reach the listener, so the caller must check the response
        // itself.
        listener.onResult(response);
    }

}
