/*
 * Cursor loader for the menu fragment. It loads the menu navigation rows from the app database,
 * with the query depending on whether pro status is active.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.virtuagym.Virtuagym;

class MenuCursorLoader extends CursorLoader {

    final MenuFragment fragment;

    MenuCursorLoader(MenuFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Cursor loadInBackground() {
        // Runs on the loader's worker thread. Pro status is read at load time, so a reload is
        // needed to pick up a change.
        return Virtuagym.database.getMenuNavigationItems(Virtuagym.settings.isProUserActive());
    }
}
