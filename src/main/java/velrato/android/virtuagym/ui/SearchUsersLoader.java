/*
 * Background cursor loader that searches users in the app database with the fragment's query, read
 * each time a load runs, so a changed query applies on reload.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.virtuagym.Virtuagym;

class SearchUsersLoader extends CursorLoader {

    final SearchUsersFragment fragment;

    SearchUsersLoader(SearchUsersFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Cursor loadInBackground() {
        return Virtuagym.database.searchUsers(fragment.query);
    }
}
