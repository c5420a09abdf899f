/*
 * Background cursor loader that searches joined groups for the fragment's query, passing 1 in post
 * mode and -1 otherwise; both are read when the load runs.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.virtuagym.Virtuagym;

class SearchGroupsQueryLoader extends CursorLoader {

    final SearchGroupsFragment fragment;

    SearchGroupsQueryLoader(SearchGroupsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Cursor loadInBackground() {
        return Virtuagym.database.searchJoinedGroups(fragment.query, fragment.postMode ? 1 : -1);
    }
}
