/*
 * Flips a social update's like state right away and saves it in the local database, then sends the
 * new state to the server. If the request fails, it shows a toast and flips the state back. The
 * update object is shared with the caller and changed in place. Each local change is saved and
 * reported to the listener through onLiked.
 */
package velrato.android.virtuagym.callbacks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeTask extends AsyncTask<Void, Void, VitalenceResponse> {

    SocialUpdate update;
    private LikeListener listener;
    private Context context;

    public LikeTask(SocialUpdate update, LikeListener listener, Context context) {
        this.update = update;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        // Optimistically toggle the like state before the request is sent
        setLiked((update.userLiked == 0) ? 1 : 0);
    }

    @Override
    protected VitalenceResponse doInBackground(Void... params) {
        return likeInBackground(params);
    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        onLikeResult(response);
    }

    /**
     * Messages and updates use different path prefixes, chosen by derivedFromMessage, followed by
     * the update id and "/like".
     */
    protected VitalenceResponse likeInBackground(Void... params) {
        // Build the request
        JSONObject body = new JSONObject();
        // This runs after onPreExecute, so userLiked already holds the flipped value and the
        // server gets the new state: 0 flipped to 1 sends {"like":1}.
        int liked = (update.userLiked == 0) ? 0 : 1;
        try {
            body.put("like", liked);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Perform the request
        return VelratoAppBase.sessionStore.put(VelratoAppBase.sessionStore.buildPath((update.derivedFromMessage ? "message/" : "update/") + update.updateId + "/like"), body.toString());
    }

    private void setLiked(int liked) {
        // Store locally
        update.userLiked = liked;

        // Update localcount, too
        if (liked == 1) {
            // The count moves with the flag, so a flip and its revert cancel out: 5 becomes 6 on a
            // like and goes back to 5 on the revert.
            update.likesCount++;
        } else {
            update.likesCount--;
        }
        update.save(Virtuagym.database.getWritableDatabase());

        // Notify listener
        if (listener != null) {
            listener.onLiked();
        }
    }

    protected void onLikeResult(VitalenceResponse response) {
        if (listener != null) {
            listener.onFailed();
        }

        // On failure, the current flag picks the toast text and the opposite value is applied.
        if (!response.isSuccess()) {
            if (update.userLiked == 1) {
                Toast.makeText(context, context.getString(R.string.social_error_cant_like), Toast.LENGTH_SHORT).show();
                setLiked(0);
            } else {
                Toast.makeText(context, context.getString(R.string.social_error_cant_unlike), Toast.LENGTH_SHORT).show();
                setLiked(1);
            }
        }
    }
}
