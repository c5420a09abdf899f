/*
 * Forwards every Facebook session status change, with any exception, to the login selection
 * screen's onSessionStateChanged.
 */
package velrato.android.virtuagym.ui;

import com.facebook.Session;
import com.facebook.SessionState;

class LoginSelectSessionCallback implements Session.StatusCallback {

    final LoginSelect select;

    LoginSelectSessionCallback(LoginSelect loginSelect) {
        this.select = loginSelect;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception exception) {
        this.select.onSessionStateChanged(session, sessionState, exception);
    }
}
