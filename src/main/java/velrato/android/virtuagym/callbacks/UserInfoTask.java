/*
 * Fetches users from a URL, replaces all locally stored users with the parsed result and swaps a
 * cursor over them into the search adapter. The request runs in the background, while storing,
 * querying and the adapter update happen in onPostExecute. A failed or empty response shows a
 * connection error snackbar and leaves the adapter unchanged. The optional listener is told it is
 * done in every case.
 */
package velrato.android.virtuagym.callbacks;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.UserSearchAdapter;

import java.io.IOException;
import java.util.List;

public class UserInfoTask extends AsyncTask<Void, Void, VitalenceResponse> {

	private View view;
	private UserSearchAdapter adapter;
	private String url;

	private DoneListener listener;

	public UserInfoTask(View view, UserSearchAdapter adapter, String url) {
		this.view = view;
		this.adapter = adapter;
		this.url = url;
	}

	public void setListener(DoneListener listener) {
		this.listener = listener;
	}

	@Override
	protected VitalenceResponse doInBackground(Void... params) {
		return loadUser(params);
	}

	@Override
	protected void onPostExecute(VitalenceResponse response) {
		showUser(response);
	}


	protected VitalenceResponse loadUser(Void... params) {
		return VelratoAppBase.sessionStore.get(url);
	}

	protected void showUser(VitalenceResponse result) {
		if (result.isSuccess() && result.data != null) {

			// The table is cleared before parsing, so if parsing throws, the adapter receives a
			// cursor over an emptied table.
			Virtuagym.database.deleteAllUsers();

			// Parse JSON data
			List<UserInfo> users = null;
			try {
				users = LoganSquare.parseList(result.data.toString(), UserInfo.class);

				Virtuagym.database.saveUsers(users);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Stick it in the display
			Cursor cursor = Virtuagym.database.getAllUsers();
			adapter.swapCursor(cursor);
		} else {
			try {
				Snackbar.make(view, R.string.api_get_connection_error, Snackbar.LENGTH_LONG).show();
			} catch (Exception e) {

			}
		}

		// This runs after both outcomes.
		if (listener != null) {
			listener.onDone();
		}
	}
}
