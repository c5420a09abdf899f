/*
 * Reuses the email login layout for signup: hides the forgot-password link, relabels the button,
 * and rechecks both fields on each edit through one shared watcher.
 */
package velrato.android.common.ui;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;
import velrato.android.common.StringIds;

/**
 * Signup by email address and password. The register button is enabled once the address looks
 * like an email address and the password has 6 to 30 characters.
 */
public class SignupEmail extends BaseFragment {

    EditText emailInput;
    EditText passwordInput;
    private Button registerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.signup_login_email, container, false);
        rootView.findViewById(IdResources.login_forgot_password).setVisibility(View.GONE);
        registerButton = (Button) rootView.findViewById(IdResources.button_signup_login);
        registerButton.setText(StringIds.register_free_title);
        registerButton.setOnClickListener(new SignupEmailClickListener(this));
        SignupEmailTextWatcher watcher = new SignupEmailTextWatcher(this);
        emailInput = (EditText) rootView.findViewById(IdResources.input_email);
        emailInput.addTextChangedListener(watcher);
        passwordInput = (EditText) rootView.findViewById(IdResources.input_password);
        passwordInput.addTextChangedListener(watcher);
        // Runs once at creation so the button state matches the fields before any edit.
        validateEmail();
        return rootView;
    }

    /**
     * Needs onCreateView to have run, since it reads the views it set. The whole address must
     * match the pattern, and the length counts characters: a 5-character password keeps the button
     * off, 6 to 30 turns it on when the address is valid.
     */
    final void validateEmail() {
        int passwordLength = passwordInput.getText().length();
        registerButton.setEnabled(Patterns.EMAIL_ADDRESS.matcher(emailInput.getText()).matches()
                && passwordLength >= 6 && passwordLength <= 30);
    }
}
