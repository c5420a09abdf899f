/*
 * Uploads the current user's profile as JSON with a PUT to "user/current", stamped with the edit
 * time, and reports the response to an optional listener.
 */
package velrato.android.virtuagym.callbacks;

import android.os.AsyncTask;
import android.widget.Toast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateTask extends AsyncTask<Void, Void, VitalenceResponse> {

	JSONObject body;
	UpdateListener listener;

	public void setListener(UpdateListener listener) {
		this.listener = listener;
	}

	public UserUpdateTask(JSONObject json) {
		body = json;
	}

	@Override
	protected VitalenceResponse doInBackground(Void... params) {
		return uploadUser(params);
	}

	@Override
	protected void onPostExecute(VitalenceResponse vitalenceResponse) {
		onUploaded(vitalenceResponse);
	}

	protected VitalenceResponse uploadUser(Void... params) {
		// Add timestamp
		try {
			// The time is stored in seconds, so 1,500,000 ms becomes 1500. This writes into the
			// caller's JSONObject, because the field holds the same reference.
			body.put("timestamp_edit", System.currentTimeMillis() / 1000L);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return VelratoAppBase.sessionStore.put(
				VelratoAppBase.sessionStore.buildPath("user/current"),
				body.toString());
	}

	protected void onUploaded(VitalenceResponse result) {
		// Any status other than exactly 200 shows the server's status message, including other 2xx
		// codes such as 201.
		if (result.statusCode != 200) {
			Toast.makeText(
					Virtuagym.instance.getApplicationContext(),
					result.statusMessage, Toast.LENGTH_LONG).show();
		}
		if (listener != null) {
			listener.onUploaded(result);
		}
	}
}
