/*
 * Loader that reads the groups, sorted by joined state, from the local database for display in the
 * group grid fragment.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.virtuagym.Virtuagym;

class GroupGridLoader extends CursorLoader {

    final GroupGridFragment fragment;

    GroupGridLoader(GroupGridFragment groupGridFragment, Context context) {
        super(context);
        this.fragment = groupGridFragment;
    }

    @Override
    public Cursor loadInBackground() {
        // Called on the loader's worker thread, so this database query stays off the main thread.
        return Virtuagym.database.getGroupsSortedByJoined(-1);
    }
}
