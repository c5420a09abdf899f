/*
 * Opens the login selection screen when no user is signed in, or the pro signup screen otherwise,
 * in both cases passing About's fragment class and arguments so About becomes the parent.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.SignupPro;

class AboutLoginClickListener implements View.OnClickListener {

    final About about;

    AboutLoginClickListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View view) {
        if (!VelratoAppBase.settings.isAuthenticated()) {
            about.host.showFragmentWithParent(LoginSelect.class, about.fragmentClass, about.arguments, true, false);
        } else {
            about.host.showFragmentWithParent(SignupPro.class, about.fragmentClass, about.arguments, true, false);
        }
    }

}
