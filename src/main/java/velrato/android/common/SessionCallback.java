/*
 * Relays each Facebook session status change, unchanged, to the owning FacebookBaseActivity's
 * onSessionStateChanged, which subclasses may override.
 */
package velrato.android.common;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionCallback implements Session.StatusCallback {
    final FacebookBaseActivity activity;

    SessionCallback(FacebookBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        activity.onSessionStateChanged(session, state, exception);
    }
}
