/*
 * Fetches challenges from a URL on a background thread and stores any list that parses in the
 * local database. It then hands a cursor over all locally stored challenges to the adapter. The
 * refresh indicator, if one was set before execution, is turned on in onPreExecute and turned off
 * once the cursor is shown. The local cursor is returned whether or not the request or the parsing
 * succeeded, so the list falls back to stored data.
 */
package velrato.android.virtuagym.callbacks;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.ui.adapter.ChallengeAdapter;

import java.io.IOException;
import java.util.List;

public class ChallengeSyncTask extends AsyncTask<Void, Void, Cursor> {

    private ChallengeAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private String url;

    /**
     * Must be called before execute for the indicator to appear, since onPreExecute reads this
     * field.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public ChallengeSyncTask(ChallengeAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        // Show the refresh icon
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected Cursor doInBackground(Void... params) {
        // Get the servers version of the list
        VitalenceResponse response = VelratoAppBase.sessionStore.get(url);

        // Save them
        if (response.isSuccess()) {
            // Parse data
            List<ChallengeInfo> challenges = null;
            try {
                challenges = LoganSquare.parseList(response.data.toString(), ChallengeInfo.class);

                Virtuagym.database.saveChallenges(challenges);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Return all challenges from our local DB
        return Virtuagym.database.getChallenges();
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        // This runs on the UI thread, so swapping the adapter's cursor here is allowed.
        showCursor(cursor);
    }

    protected void showCursor(Cursor cursor) {
        // Stick it in the display
        adapter.swapCursor(cursor);

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
