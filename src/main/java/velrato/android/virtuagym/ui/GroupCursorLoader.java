package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.virtuagym.Virtuagym;

class GroupCursorLoader extends CursorLoader {
    final GroupFragment fragment;

    GroupCursorLoader(GroupFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Reads the rows that the group's SocialUpdateTask stored under its stream type.
     */
    public Cursor loadInBackground() {
        return Virtuagym.database.getSocialUpdates(this.fragment.loadedCount);
    }
}
