/*
 * Opens the post creation screen for the shown profile, passing the profile's userInfo serialized
 * to JSON with Gson under the key "user" in a bundle handed to the host's showFragment.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

class CreatePostClickListener implements View.OnClickListener {

    final UserProfile profile;

    CreatePostClickListener(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(final View view) {
        Bundle data = new Bundle();
        data.putString("user", new Gson().toJson(this.profile.userInfo));
        profile.host.showFragment(CreatePostFragment.class, data, true, false);
    }

}
