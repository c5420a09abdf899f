// Stand-in for the Facebook SDK's login button (a sign-in service that can't be had here): a click
// opens a session with a stand-in token, as a completed Facebook login would.
package com.facebook.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

import java.util.Date;
import java.util.List;

public class LoginButton extends Button implements View.OnClickListener {
    /** The token the stand-in's sign-in hands out; the backend stand-in accepts it. */
    public static final String STAND_IN_TOKEN = "facebook-stand-in-token";
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setFragment(Fragment fragment) {
    }

    public void setReadPermissions(List<String> permissions) {
    }

    @Override
    public void onClick(View v) {
        Session.openActiveSession(STAND_IN_TOKEN, new Date(System.currentTimeMillis() + ONE_DAY));
    }
}
