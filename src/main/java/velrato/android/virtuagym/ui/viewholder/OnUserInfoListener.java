/*
 * Callback that receives a loaded user together with the activity to act in.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;

import velrato.android.virtuagym.db.UserInfo;

public interface OnUserInfoListener {
    void onUserInfo(UserInfo user, Activity activity);
}
