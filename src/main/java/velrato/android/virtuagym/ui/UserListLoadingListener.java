/*
 * When loading is done, hides the user list dialog's loading view; it does nothing if that view is
 * null.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.virtuagym.callbacks.DoneListener;

class UserListLoadingListener implements DoneListener {

    final UserListDialog dialog;

    UserListLoadingListener(UserListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        if (dialog.mLoader != null) {
            dialog.mLoader.setVisibility(View.GONE);
        }
    }

}
