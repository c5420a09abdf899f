/*
 * Runs the email login screen on the shared signup layout, showing the forgot-password link and
 * relabelling the button for login. One text watcher observes both inputs, and the login button is
 * enabled only while both lengths are within range. onResume makes the action bar transparent and
 * untitled, focuses the email field and forces the keyboard up. onPause restores the app's normal
 * action bar style.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class LoginEmail extends BaseFragment {
	EditText emailInput;
	EditText passwordInput;
	private View rootView;
	private Button loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.signup_login_email, container, false);

		rootView.findViewById(R.id.login_forgot_password).setVisibility(View.VISIBLE);

		loginButton = (Button) rootView.findViewById(R.id.button_signup_login);
		loginButton.setText(R.string.signuplogin_button_login_my_account);
		loginButton.setOnClickListener(new LoginEmailSubmitListener(this));

		// A single watcher instance is attached to both fields.
		LoginEmailTextWatcher textWatcher = new LoginEmailTextWatcher(this);
		emailInput = (EditText) rootView.findViewById(R.id.input_email);
		emailInput.addTextChangedListener(textWatcher);
		passwordInput = (EditText) rootView.findViewById(R.id.input_password);
		passwordInput.addTextChangedListener(textWatcher);

		rootView.findViewById(R.id.login_forgot_password).setOnClickListener(new LoginEmailResetListener(this));

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		ActionBar actionBar = appCompatActivity.getSupportActionBar();
		// The transparent, untitled bar lasts only while this screen is resumed; onPause undoes
		// it.
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		actionBar.setTitle(null);

		// Recomputes the button state so it matches any text already in the fields when the screen
		// returns.
		updateLoginButton();
		emailInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
	}

	/**
	 * Inclusive limits: the email must be 3 to 50 characters and the password 6 to 30. For
	 * example, a 2-character email or a 31-character password leaves the button disabled.
	 */
	final void updateLoginButton() {
		int l1 = emailInput.getText().length();
		int l2 = passwordInput.getText().length();
		loginButton.setEnabled(l1 >= 3 && l1 <= 50
			&& l2 >= 6 && l2 <= 30);
	}

	@Override
	public void onPause() {
		super.onPause();
		VelratoAppBase.applyActionBarStyle(((AppCompatActivity) getActivity()).getSupportActionBar(), getResources());
	}
}
