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
     * Reads the fragment's groupId at load time, so a changed id is used on the next load.
     */
    public Cursor loadInBackground() {
        return Virtuagym.database.getSocialUpdates(this.fragment.groupId);
    }
}
