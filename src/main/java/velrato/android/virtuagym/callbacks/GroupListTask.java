/*
 * Loads a list of groups from a URL, tags each one with the caller's mode, writes them to the
 * local database and passes a mode-specific cursor from that database to an optional listener.
 * Only the network request runs in doInBackground; parsing, storing and the cursor queries run in
 * onPostExecute on the UI thread. A failed or empty response shows a connection error snackbar,
 * but the listener still receives a cursor over whatever is stored locally. The refresh indicator
 * starts before the request and stops before the listener is called.
 */
package velrato.android.virtuagym.callbacks;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.io.IOException;
import java.util.List;

public class GroupListTask extends AsyncTask<Void, Void, VitalenceResponse> {

    private View view;
    private SwipeRefreshLayout refreshLayout;
    private String url;
    private CursorCallback listener;
    /**
     * Mode 1 also records a sync time and reads through getJoinedGroups. Mode 2 purges stored
     * groups of that type before saving. Mode 3 reads through getGroupsSortedByJoined. Any other
     * value reads groups of that type.
     */
    private int mode;

    public GroupListTask(View view, String url, int mode) {
        this.view = view;
        this.url = url;
        this.mode = mode;
    }

    public void setListener(CursorCallback listener) {
        this.listener = listener;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    protected void onPreExecute() {
        // Show the refresh icon
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return loadGroups(params);
    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        showGroups(response);
    }


    protected VitalenceResponse loadGroups(Void... params) {
        // Perform the request
        VitalenceRequester requester = VelratoAppBase.sessionStore;
        return requester.get(url);
    }

    protected void showGroups(VitalenceResponse response) {
        if (response.isSuccess() && response.data != null) {

            // Parse JSON data
            List<GroupInfo> groups = null;
            try {
                groups = LoganSquare.parseList(response.data.toString(), GroupInfo.class);

                // Set mode
                for (GroupInfo group : groups) {
                    // The mode is written onto every parsed group so that later queries by type
                    // and the mode-2 purge match these rows.
                    group.localGroupType = mode;
                }

                // Purge the local groups of this mode first
                if (mode == 2) {
                    Virtuagym.database.deleteGroupsByType(mode);
                }

                // Stick the data into our local database
                Virtuagym.database.saveGroups(groups);

                // manual update timestamp.
                if (mode == 1) {
                    // The response timestamp is multiplied by 1000L, so the product is computed as
                    // a long before it is stored under the "fitgroup" key.
                    VelratoAppBase.instance.setLastSync("fitgroup", response.timestamp * 1000L);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Exceptions from the snackbar are swallowed, so a problem with the view does not
                // stop the cursor from being delivered.
                Snackbar.make(view, R.string.api_get_connection_error, Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {

            }
        }

        // Get a cursor
        Cursor cursor;
        if (mode == 3) {
            cursor = Virtuagym.database.getGroupsSortedByJoined(-1);
        } else if (mode == 1) {
            cursor = Virtuagym.database.getJoinedGroups();
        } else {
            cursor = Virtuagym.database.getGroups(mode, -1);
        }

        // Hide the refresh icon
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Notify the listener (if any) of this finished action
        if (listener != null) {
            listener.onCursorLoaded(cursor);
        }
    }

}
