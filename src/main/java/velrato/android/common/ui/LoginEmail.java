/*
 * Email login screen with a login button that is enabled only while the email and password lengths
 * are in range, a forgot-password link, and listeners that carry this fragment. While resumed it
 * gives the action bar a ColorDrawable background and no title, focuses the email field and forces
 * the soft keyboard open; onPause restores the app's action bar style.
 */
package velrato.android.common.ui;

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
import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;
import velrato.android.common.StringIds;

public class LoginEmail extends BaseFragment {
    private View rootView;
    private Button loginButton;
    EditText emailInput;
    EditText passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.signup_login_email, container, false);

        rootView.findViewById(IdResources.login_forgot_password).setVisibility(View.VISIBLE);
        loginButton = (Button) rootView.findViewById(IdResources.button_signup_login);
        loginButton.setText(StringIds.signuplogin_button_login_my_account);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));

        LoginTextWatcher textWatcher = new LoginTextWatcher(this);
        emailInput = (EditText) rootView.findViewById(IdResources.input_email);
        emailInput.addTextChangedListener(textWatcher);

        passwordInput = (EditText) rootView.findViewById(IdResources.input_password);
        passwordInput.addTextChangedListener(textWatcher);

        rootView.findViewById(IdResources.login_forgot_password).setOnClickListener(new ForgotPasswordClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity compatActivity = ((AppCompatActivity) getActivity());
        ActionBar bar = compatActivity.getSupportActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        bar.setTitle(null);
        // Computes the initial button state before any text change is reported.
        updateLoginButton();
        emailInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; HIDE_IMPLICIT_ONLY
        // applies when the toggle closes it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    final void updateLoginButton() {
        int emailLen = emailInput.getText().length();
        int passwordLen = passwordInput.getText().length();
        // Enabled only for 3 to 50 email characters and 6 to 30 password characters, bounds
        // included; for example a 3-character email with a 6-character password enables it, while
        // a 5-character password does not.
        loginButton.setEnabled((emailLen >= 3)
                && (emailLen <= 50)
                && (passwordLen >= 6)
                && (passwordLen <= 30));
    }

    @Override
    public void onPause() {
        super.onPause();
        AppCompatActivity activity = ((AppCompatActivity)getActivity());
        ActionBar actionBar = activity.getSupportActionBar();
        // Undoes the background and title change from onResume before the next screen appears.
        VelratoAppBase.applyActionBarStyle(actionBar, getResources());
    }
}
