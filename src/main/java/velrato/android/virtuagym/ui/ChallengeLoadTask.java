/*
 * Loads one challenge by id. The background step requests it from the session store and parses the
 * payload into the fragment's challenge field, and then the main thread asks the fragment to bind
 * it. A failed request leaves the fragment untouched.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.db.ChallengeInfo;

import java.io.IOException;

class ChallengeLoadTask extends AsyncTask<Void, Void, VitalenceResponse> {
	final ChallengeFragment fragment;
	
	private int challengeId;
	
	public ChallengeLoadTask(ChallengeFragment fragment, int challengeId) {
	  super();
    this.fragment = fragment;
		this.challengeId = challengeId;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected VitalenceResponse doInBackground(Void... params) {
    return loadChallenge(params);
  }

	@Override
	protected void onPostExecute(VitalenceResponse result) {
		handleLoadResult(result);
  }

	protected VitalenceResponse loadChallenge(Void... params) {
    // The path is "/challenge/" plus the id; for example, id 17 gives /challenge/17.
    VitalenceResponse challengeResponse = VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath("/challenge/" + challengeId));

    if (challengeResponse.isSuccess()) {
      try {
        // The parsed challenge is written to the fragment from the background thread. Binding
        // happens later on the main thread in handleLoadResult.
        fragment.challenge = LoganSquare.parse(challengeResponse.data.toString(), ChallengeInfo.class);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return challengeResponse;
  }

	protected void handleLoadResult(VitalenceResponse result) {
    // Binding is keyed on the success of the response, not on whether parsing succeeded.
    if (result.isSuccess()) {
      fragment.bindChallenge();
    }
  }
}
