/*
 * Loads one page of social updates, either a group's message wall or a user's update stream. It
 * stores them in the local database, tagged with the stream type, and returns a cursor over all
 * stored updates of that type. Loading page 1 first clears the stored updates of that type, so the
 * first page replaces the stream and later pages add to it. The cursor goes to an optional
 * listener after the refresh indicator stops, and it is null when the request fails.
 */
package velrato.android.virtuagym.callbacks;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.Message;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.SocialUpdateAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SocialUpdateTask extends AsyncTask<Void, Void, Cursor> {

	private final View view;
	/**
	 * Stream type: 2 requests group messages and converts them to updates, while any other value
	 * requests the user's updates endpoint with the content filter.
	 */
	int type;
	int page = 1;
	String contentType;
	int ownerId;
	SwipeRefreshLayout refreshLayout;
	SocialUpdateAdapter adapter;
	CursorListener listener;

	private boolean showDetails = true;

	public SocialUpdateTask(View view, int page, SocialUpdateAdapter adapter, int type) {
		this.view = view;
		this.page = page;
		this.adapter = adapter;
		this.type = type;
	}

	/**
	 * Whether group messages are converted to updates with their details. Defaults to true.
	 */
	public void setShowDetails(boolean showDetails) {
		this.showDetails = showDetails;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	public void setListener(CursorListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		// Show the refresh icon when loading the first page
		if (page == 1 && refreshLayout != null) {
			refreshLayout.setRefreshing(true);
		}

		adapter.setShowEmptyState(true);
		adapter.notifyItemChanged(adapter.getItemCount());
	}

	@Override
	protected Cursor doInBackground(Void... params) {
		return loadUpdates(params);
	}

	@Override
	protected void onPostExecute(Cursor cursor) {
		showCursor(cursor);
	}

	/**
	 * Number of updates parsed from the last successful page; it keeps its previous value when the
	 * request or the parsing fails.
	 */
	int resultCount = 0;

	protected Cursor loadUpdates(Void... params) {
		VitalenceRequester requester = VelratoAppBase.sessionStore;

		VitalenceResponse response;

		// Both requests ask for 10 results per page. For ownerId 42 and page 3, the group request
		// builds "/group/42/messages" with max_results=10 and page=3.
		if (type == 2) {
			response = requester.get(requester.buildPath("/group/" + ownerId + "/messages",
					"max_results=10",
					"page=" + page
			));
		} else {
			response = requester.get(requester.buildPath("/user/" + ownerId + "/updates",
					"max_results=10",
					"page=" + page,
					"content=" + contentType
			));
		}

		Cursor cursor = null;
		if (response.isSuccess()) {
			try {
				List<SocialUpdate> data = new ArrayList<>();

				// Convert message (group wall) create an update
				if (type == 2) {
					List<Message> messages = LoganSquare.parseList(response.data.toString(), Message.class);
					for (Message message : messages) {
						data.add(message.toSocialUpdate(showDetails));
					}
				} else {
					data = LoganSquare.parseList(response.data.toString(), SocialUpdate.class);
				}

				// Purge the local db when loading the first page
				if (page == 1) {
					Log.e("frontpage", "clearSocialUpdates type: " + type);
					// The purge happens only after parsing has succeeded, so a parse error on page
					// 1 keeps the old stream.
					Virtuagym.database.deleteSocialUpdates(type);
				}

				for (SocialUpdate update : data) {
					update.streamType = type;
				}

				Virtuagym.database.saveSocialUpdates(data);

				// Count the results
				resultCount = data.size();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Return all updates of this type, regardless of succes or not
			cursor = Virtuagym.database.getSocialUpdates(type);
		} else {
			try {
				Snackbar.make(view, R.string.api_get_connection_error, Snackbar.LENGTH_LONG).show();
			} catch (Exception e) {
				Log.e("GetTask", e.getMessage());
			}
		}

		// A null value here means the request itself failed.
		return cursor;
	}

	protected void showCursor(Cursor cursor) {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}

		if (listener != null) {
			listener.onCursorLoaded(cursor);
		}
	}
}
