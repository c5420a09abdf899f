/*
 * Fetches one group's info from the server in the background and stores it on the fragment and in
 * the local database. On the UI thread, a successful fetch then shows the group and loads its
 * first page, and the loading view is hidden either way.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.GroupInfo;

import java.io.IOException;

class FetchGroupTask extends AsyncTask {
    final GroupFragment fragment;
    private int groupId;

    public FetchGroupTask(GroupFragment fragment, int groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }

    /**
     * Requests the path /group/<id> with no extra parameters. On success it parses response.data
     * as GroupInfo, sets localGroupType to 1 and saves it. A parse IOException is printed and
     * ignored and the response is still returned, so handleResult can see success while the
     * fragment keeps its previous groupInfo.
     */
    protected VitalenceResponse fetchGroup(Void... params) {
        VitalenceResponse response = VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath("/group/" + this.groupId, new String[0]));
        if(response.isSuccess()) {
            try {
                this.fragment.groupInfo = LoganSquare.parse(response.data.toString(), GroupInfo.class);
                this.fragment.groupInfo.localGroupType = 1;
                this.fragment.groupInfo.save(Virtuagym.database.getReadableDatabase());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    protected Object doInBackground(Object[] params) {
        // execute() without arguments hands an Object[], which no cast makes a Void[]
        return this.fetchGroup();
    }

    protected void onPostExecute(Object result) {
        this.handleResult((VitalenceResponse)result);
    }

    /**
     * On success it shows the group info and requests page 1 with an empty string. The loading
     * holder is hidden on failure too, but only if it exists.
     */
    protected void handleResult(VitalenceResponse response) {
        if(response.isSuccess()) {
            this.fragment.showGroupInfo();
            this.fragment.loadPage(1, "");
        }

        if(this.fragment.mLoadingHolder != null) {
            this.fragment.mLoadingHolder.setVisibility(View.GONE);
        }

    }
}
