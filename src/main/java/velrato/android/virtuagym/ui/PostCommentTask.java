/*
 * Posts the text from the detail fragment's comment box as a new comment, then clears the box on
 * success or shows the server's message on failure. onPreExecute locks the send button and starts
 * the refresh spinner, postComment makes the network call on a worker thread, and onCommentPosted
 * unlocks the button in both outcomes.
 */
package velrato.android.virtuagym.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;

import org.json.JSONException;
import org.json.JSONObject;

class PostCommentTask extends AsyncTask<Void, Void, VitalenceResponse> {

    final SocialUpdateDetailFragment fragment;

    PostCommentTask(SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.mSendCommentButton.setEnabled(false);
        fragment.mSwipeRefreshLayout.setRefreshing(true);

        // The keyboard is hidden only while the fragment is attached, since getActivity supplies
        // the input service.
        if (fragment.isAdded()) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.mCommentEditText.getWindowToken(), 0);
        }
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return postComment(params);
    }

    protected VitalenceResponse postComment(Void... params) {
        JSONObject json = new JSONObject();

        try {
            // The body is {"comment": <text>}; if put throws, the object stays empty and is still
            // sent.
            json.put("comment", fragment.mCommentEditText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String apiName = fragment.update.derivedFromMessage ? "/message/" : "/update/";
        apiName = apiName + fragment.update.updateId + "/comment";

        // Sends a PUT to /update/<id>/comment, or to /message/<id>/comment for a message.
        VitalenceResponse apiResponse = VelratoAppBase.sessionStore.put(VelratoAppBase.sessionStore.buildPath(apiName, new String[0]), json.toString());
        if (apiResponse.isSuccess()) {
            // Success triggers a comment reload before the result reaches the main thread.
            fragment.loadComments();
        }
        return apiResponse;
    }

    @Override
    protected void onPostExecute(VitalenceResponse apiResponse) {
        onCommentPosted(apiResponse);
    }

    protected void onCommentPosted(VitalenceResponse apiResponse) {

        // On success the spinner is not stopped here.
        if (apiResponse.isSuccess()) {
            fragment.mCommentEditText.setText("");
        } else {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(fragment.getActivity(), apiResponse.statusMessage, Toast.LENGTH_SHORT).show();
        }
        fragment.mSendCommentButton.setEnabled(true);
    }

}
