/*
 * Background cursor loader that fetches groups from the app database, ordered by joined state,
 * with the argument picked from the search fragment's post mode flag at load time.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.virtuagym.Virtuagym;

class SearchGroupsLoader extends CursorLoader {

    final SearchGroupsFragment fragment;

    SearchGroupsLoader(SearchGroupsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Cursor loadInBackground() {
        // Post mode passes 1 to getGroupsSortedByJoined and any other mode passes -1.
        return Virtuagym.database.getGroupsSortedByJoined(fragment.postMode ? 1 : -1);
    }
}
