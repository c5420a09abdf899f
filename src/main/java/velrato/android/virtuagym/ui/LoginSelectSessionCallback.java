package velrato.android.virtuagym.ui;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Forwards every Facebook session change, with any error as the exception, to LoginSelect.
 */
class LoginSelectSessionCallback implements Session.StatusCallback {

    final LoginSelect select;

    LoginSelectSessionCallback(LoginSelect paramLoginSelect) {
        this.select = paramLoginSelect;
    }

    @Override
    public void call(Session paramSession, SessionState paramSessionState, Exception paramException) {
        this.select.onSessionStateChanged(paramSession, paramSessionState, paramException);
    }
}
