/*
 * Builds the login and signup choices according to AppConfig flags and wires most of them to
 * listener objects that hold this fragment. When AppConfig.analyticsEnabled is set, a Facebook
 * UiLifecycleHelper is created in onCreate and onResume, onPause, onActivityResult,
 * onSaveInstanceState and onDestroy are forwarded to it, and an opened session starts a
 * SessionLoginTask. The targets for finishing and for skipping come from the fragment arguments.
 */
package velrato.android.common.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;

import velrato.android.common.AppConfig;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;
import velrato.android.common.StringIds;
import fenterix.android.common.util2.DebugLog;

/**
 * Screen to do a login or set up a new account.
 *
 */
public class LoginSelect extends BaseFragment {
	/**
	 * Session callback built with this fragment; it is handed to the Facebook helper in onCreate.
	 */
	private Session.StatusCallback sessionCallback = new SessionCallback(this);
	/**
	 * Exists only when analyticsEnabled is set, which is why each forwarding call checks the same
	 * flag.
	 */
	private UiLifecycleHelper facebookHelper;
	private View rootView;

    /**
     * Fragment class read from the target_on_skip argument; null when none was passed.
     */
    Class<? extends Fragment> skipTarget = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AppConfig.analyticsEnabled) {
            facebookHelper = new UiLifecycleHelper(getActivity(), sessionCallback);
            facebookHelper.onCreate(savedInstanceState);
        }
        if(arguments != null) {
            skipTarget = (Class<? extends Fragment>) arguments.get("target_on_skip");
        }
        // A fragmentClass that is already set is kept; the target_on_done argument only fills it
        // when empty.
        if(arguments!=null && fragmentClass == null) {
            fragmentClass = (Class<? extends Fragment>) arguments.get("target_on_done");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.login_select, container, false);
        LoginButton loginButton = (LoginButton) rootView.findViewById(IdResources.button_login_facebook);
        if(AppConfig.analyticsEnabled) {
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setFragment(this);
            // Tying the button to this fragment makes the login result come back through
            // onActivityResult here.
            loginButton.setReadPermissions(VelratoAppBase.readPermissions);
        } else {
            loginButton.setVisibility(View.GONE);
        }

        Button alternativeSignupButton = (Button) rootView.findViewById(IdResources.button_alternative_signup);
        // The page address is a string resource formatted with the app domain; an empty result
        // hides the alternative signup button.
        String signupPage = getString(StringIds.alternative_signup_page, VelratoAppBase.getDomain());
        if (signupPage.length() > 0) {
            alternativeSignupButton.setVisibility(View.VISIBLE);
            alternativeSignupButton.setOnClickListener(new AlternativeSignupClickListener(this, signupPage));
        } else {
            alternativeSignupButton.setVisibility(View.GONE);
        }

        View signupEmail = rootView.findViewById(IdResources.button_signup_email);
        if(AppConfig.crashReportingEnabled) {
            signupEmail.setOnClickListener(new EmailSignupClickListener(this));
        } else {
            signupEmail.setVisibility(View.GONE);
        }

        // The no-registration note is shown only when both email signup and Facebook login are
        // switched off.
        rootView.findViewById(IdResources.loginselect_no_registration).setVisibility(AppConfig.crashReportingEnabled || AppConfig.analyticsEnabled ? View.GONE : View.VISIBLE);

        rootView.findViewById(IdResources.button_login_email).setOnClickListener(new LoginEmailClickListener(this));

        View skipNode = rootView.findViewById(IdResources.loginselect_skip);
        if(AppConfig.debugMode) {
            skipNode.setVisibility(View.GONE);
        } else {
            skipNode.setVisibility(View.VISIBLE);
            skipNode.setOnClickListener(new SkipClickListener(this));
        }
        return rootView;
    }

    @Override
	public void onResume() {
		super.onResume();
        if(AppConfig.analyticsEnabled) {
            facebookHelper.onResume();
        }
        AppCompatActivity compatActivity = ((AppCompatActivity) getActivity());
        ActionBar bar = compatActivity.getSupportActionBar();
        // Set on every resume and undone in onPause through applyActionBarStyle.
        bar.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        bar.setTitle(null);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(AppConfig.analyticsEnabled) {
            // Forwarding lets the Facebook SDK finish the login flow started by the button.
            facebookHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(AppConfig.analyticsEnabled) {
            facebookHelper.onPause();
        }
        AppCompatActivity activity = ((AppCompatActivity)getActivity());
        ActionBar actionBar = activity.getSupportActionBar();
        VelratoAppBase.applyActionBarStyle(actionBar, getResources());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(AppConfig.analyticsEnabled) {
            // The helper saves its session state into the same bundle.
            facebookHelper.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(AppConfig.analyticsEnabled) {
            facebookHelper.onDestroy();
        }
    }

    final void onSessionStateChange(Session session, SessionState state, Exception exception) {
		// An opened session starts SessionLoginTask with it; a closed session is only logged, and
		// other states are ignored.
		if (state.isOpened()) {
            DebugLog.logInfo("LoginSelect", "Logged in...");
            new SessionLoginTask(this).execute(session);
		} else if (state.isClosed()) {
			DebugLog.logInfo("LoginSelect", "Logged out...");
		}
	}

}
