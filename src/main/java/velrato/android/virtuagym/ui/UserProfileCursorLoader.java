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
        // userId is read when the load runs, so the cursor follows the profile's current user.
        return Virtuagym.database.getSocialUpdates(this.profile.userId);
    }

}
