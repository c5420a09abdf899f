package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.virtuagym.Virtuagym;

class UserProfileCursorLoader extends CursorLoader {

    final UserProfile profile;

    UserProfileCursorLoader(UserProfile profile, Context context) {
        super(context);
        this.profile = profile;
    }

    @Override
    public Cursor loadInBackground() {
        // The rows that the profile's SocialUpdateTask stored under its stream type; page 1 of
        // each user's stream replaces them.
        return Virtuagym.database.getSocialUpdates(this.profile.loadedCount);
    }

}
