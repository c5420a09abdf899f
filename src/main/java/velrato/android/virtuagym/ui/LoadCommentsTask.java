/*
 * Fetches up to 50 comments of one update or message on a worker thread, then on the main thread
 * swaps them into the detail fragment's comment list and adapter. The loadedComments field carries
 * the parsed list from fetchComments to showComments.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.db.Comment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class LoadCommentsTask extends AsyncTask<Void, Void, VitalenceResponse> {

    final SocialUpdateDetailFragment fragment;

    private List<Comment> loadedComments;

    public LoadCommentsTask(SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return fetchComments(params);
    }

    protected VitalenceResponse fetchComments(Void... params) {
        // Messages and updates have separate endpoints: update 42 gives "/update/42/comments", a
        // message "/message/42/comments".
        String apiName = fragment.update.derivedFromMessage ? "/message/" : "/update/";
        apiName = apiName + fragment.update.updateId + "/comments";

        VitalenceResponse apiResponse = VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath(apiName, new String[]{"max_results=50", "page=1"}));

        // After a failed request, loadedComments stays null.
        if (apiResponse.isSuccess()) {

            try {
                // A parse error leaves the list empty rather than holding the old comments.
                loadedComments = new ArrayList<>();
                loadedComments = LoganSquare.parseList(apiResponse.data.toString(), Comment.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return apiResponse;
    }

    @Override
    protected void onPostExecute(VitalenceResponse apiResponse) {
        showComments(apiResponse);
    }


    protected void showComments(VitalenceResponse apiResponse) {

        // The old count is taken before the list is replaced, so the old rows can be reported as
        // removed.
        int previousCount = fragment.comments.size();
        // A null list keeps the current comments, but the notify calls below still run.
        if (loadedComments != null) {
            fragment.comments.clear();
            fragment.comments.addAll(loadedComments);
            fragment.adapter.setComments(fragment.comments);
        }
        if (!fragment.commentsEnabled) {
            // Comment rows start at adapter position 1: for example, 3 old comments are removed at
            // positions 1 to 3, then the new count is inserted from position 1.
            fragment.adapter.notifyItemRangeRemoved(1, previousCount);
        }
        fragment.adapter.notifyItemRangeInserted(1, fragment.comments.size());

        if (fragment.commentsEnabled && fragment.comments.size() > 0) {
        }
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        // After the first call commentsEnabled is false, so every later call takes the removal
        // branch.
        fragment.commentsEnabled = false;
    }

}
