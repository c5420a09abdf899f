// Stand-in for the Facebook SDK's session (a sign-in service that can't be had here). There is no
// active session until one is opened, by the stand-in LoginButton or by openActiveSession; it
// carries a token that the backend stand-in accepts as a Facebook login.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;
    private static final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

    private final String accessToken;
    private final Date expirationDate;
    private SessionState state = SessionState.OPENED;

    private Session(String accessToken, Date expirationDate) {
        this.accessToken = accessToken;
        this.expirationDate = expirationDate;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * Opens a session with the given token and tells every registered callback.
     */
    public static Session openActiveSession(String accessToken, Date expirationDate) {
        activeSession = new Session(accessToken, expirationDate);
        notifyCallbacks(activeSession, SessionState.OPENED);
        return activeSession;
    }

    static void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    static void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    private static void notifyCallbacks(Session session, SessionState state) {
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(session, state, null);
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
        if (activeSession == this) {
            activeSession = null;
        }
        notifyCallbacks(this, SessionState.CLOSED);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
