/*
 * Presents the sign-in choices: Facebook login, an optional alternative signup page, email signup,
 * email login and skip, each shown or hidden by AppConfig flags. When analyticsEnabled is set, a
 * Facebook UiLifecycleHelper is created in onCreate, and each lifecycle method forwards to it
 * under the same flag. Session changes come back through LoginSelectSessionCallback into
 * onSessionStateChanged, which starts LoginFacebookTask once a session opens. The fragment
 * arguments supply the skip target and, if none is set yet, the target after login.
 */
package velrato.android.virtuagym.ui;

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
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.util2.DebugLog;

public class LoginSelect extends BaseFragment {
	/**
	 * Null unless analyticsEnabled. Every use checks the same flag, so the flag must not change
	 * between onCreate and onDestroy.
	 */
	private UiLifecycleHelper fbHelper;
	/**
	 * Read from "target_on_skip"; stays null when there are no arguments.
	 */
	Class<? extends Fragment> skipTarget;
	private View rootView;
	private Session.StatusCallback sessionCallback = new LoginSelectSessionCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppConfig.analyticsEnabled) {
			fbHelper = new UiLifecycleHelper(getActivity(), sessionCallback);
			fbHelper.onCreate(savedInstanceState);
		}

		// check to what screen we need to go next
		if (arguments != null) {
			// The value is cast without a check, so anything other than a Class under this key
			// throws here.
			skipTarget = (Class<? extends Fragment>) arguments.get("target_on_skip");
		}

		// Check done target
		if (arguments != null && fragmentClass == null) {
			fragmentClass = (Class<? extends Fragment>) arguments.get("target_on_done");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.login_select, container, false);

		LoginButton fbLoginButton = (LoginButton) rootView.findViewById(R.id.button_login_facebook);
		if (AppConfig.analyticsEnabled) {
			fbLoginButton.setVisibility(View.VISIBLE);
			// Tying the button to this fragment routes the login result to onActivityResult here,
			// which passes it on to fbHelper.
			fbLoginButton.setFragment(this);
			fbLoginButton.setReadPermissions(VelratoAppBase.readPermissions);
		} else {
			fbLoginButton.setVisibility(View.GONE);
		}

		Button altSignupBtn = (Button) rootView.findViewById(R.id.button_alternative_signup);
		// The page address is built from the current domain. When the resource formats to an empty
		// string, the button is hidden.
		String alternativeSignupUrl = getString(R.string.alternative_signup_page, VelratoAppBase.getDomain());
		if (alternativeSignupUrl.length() > 0) {
			altSignupBtn.setVisibility(View.VISIBLE);
			altSignupBtn.setOnClickListener(new LoginSelectCustomSignupListener(this, alternativeSignupUrl));
		} else {
			altSignupBtn.setVisibility(View.GONE);
		}

		// Non-Facebook signup
		View signUpButton = rootView.findViewById(R.id.button_signup_email);
		// Email signup is offered only when crashReportingEnabled is set.
		if (AppConfig.crashReportingEnabled) {
			signUpButton.setOnClickListener(new LoginSelectSignupListener(this));
		} else {
			signUpButton.setVisibility(View.GONE);
		}

		View noRegistration = rootView.findViewById(R.id.loginselect_no_registration);
		// The notice appears only when both the email signup and the Facebook button are hidden.
		noRegistration.setVisibility((!AppConfig.crashReportingEnabled && !AppConfig.analyticsEnabled) ? View.VISIBLE : View.GONE);

		View signInButton = rootView.findViewById(R.id.button_login_email);
		signInButton.setOnClickListener(new LoginSelectLoginListener(this));

		View skipButton = rootView.findViewById(R.id.loginselect_skip);
		// Skip is hidden in debug mode and shown otherwise.
		if (AppConfig.debugMode) {
			skipButton.setVisibility(View.GONE);
		} else {
			skipButton.setVisibility(View.VISIBLE);
			skipButton.setOnClickListener(new LoginSelectActionListener(this));
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.analyticsEnabled) {
			fbHelper.onResume();
		}

		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		ActionBar actionBar = appCompatActivity.getSupportActionBar();
		// Same transparent, untitled bar as the email login screen; onPause restores the normal
		// style.
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		actionBar.setTitle(null);
	}

	// Facebook

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (AppConfig.analyticsEnabled) {
			// Forwarding the result lets the Facebook session finish a login started from the
			// button.
			fbHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (AppConfig.analyticsEnabled) {
			fbHelper.onPause();
		}

		VelratoAppBase.applyActionBarStyle(((AppCompatActivity) getActivity()).getSupportActionBar(), getResources());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (AppConfig.analyticsEnabled) {
			fbHelper.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (AppConfig.analyticsEnabled) {
			fbHelper.onDestroy();
		}
	}

	/**
	 * An opened session starts LoginFacebookTask with it, a closed one is only logged, and all
	 * other states are ignored.
	 */
	final void onSessionStateChanged(Session session, SessionState state, Exception exception) {
		if (state.isOpened()) {
			DebugLog.logInfo("LoginSelect", "Logged in...");
			// Handle a new FB login
			LoginFacebookTask task = new LoginFacebookTask(this);
			task.execute(session);
		} else if (state.isClosed()) {
			DebugLog.logInfo("LoginSelect", "Logged out...");
		}
	}
}
