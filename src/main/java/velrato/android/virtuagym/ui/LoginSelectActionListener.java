package velrato.android.virtuagym.ui;

import android.view.View;

class LoginSelectActionListener implements View.OnClickListener {

    final LoginSelect select;

    LoginSelectActionListener(LoginSelect paramLoginSelect) {
        this.select = paramLoginSelect;
    }

    @Override
    public void onClick(View paramView) {
        // Opens skipTarget with no parent and no arguments.
        this.select.host.showFragmentWithParent(this.select.skipTarget, null, null, true, false);
    }
}
