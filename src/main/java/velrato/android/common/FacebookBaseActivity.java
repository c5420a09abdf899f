/*
 * Builds a Facebook UiLifecycleHelper in onCreate and relays the create, resume, pause, save-state
 * and destroy calls to it, each only while isFacebookAuth() returns true at that moment. Session
 * status changes flow from the helper's callback through SessionCallback into
 * onSessionStateChanged and on to the app base class. Activity results go to whatever session is
 * active, with no auth check.
 */
package velrato.android.common;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

/**
 * A {@link BaseActivity} that forwards its lifecycle to Facebook's {@link UiLifecycleHelper}
 * when Facebook authentication is in use.
 */
public abstract class FacebookBaseActivity extends BaseActivity {

    private UiLifecycleHelper facebookHelper;
    /**
     * The helper captures this in onCreate, so reassigning it afterwards does not reach the
     * helper.
     */
    protected Session.StatusCallback sessionCallback = new SessionCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created whatever the flag says, so facebookHelper is non-null in every later lifecycle
        // method.
        facebookHelper = new UiLifecycleHelper(this, sessionCallback);
        if (VelratoAppBase.isFacebookAuth()) {
            facebookHelper.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (VelratoAppBase.isFacebookAuth()) {
            facebookHelper.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (VelratoAppBase.isFacebookAuth()) {
            facebookHelper.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (VelratoAppBase.isFacebookAuth()) {
            facebookHelper.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (VelratoAppBase.isFacebookAuth()) {
            facebookHelper.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Unlike the other overrides this has no auth check; it only needs a non-null active
        // session.
        Session activeSession = Session.getActiveSession();
        if (activeSession != null) {
            activeSession.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Reached through SessionCallback; an override that skips the super call stops the app base
     * class from seeing session changes.
     */
    protected void onSessionStateChanged(Session session, SessionState state, Exception exception) {
        VelratoAppBase.onFacebookSessionStateChanged(session, state, exception);
    }
}
