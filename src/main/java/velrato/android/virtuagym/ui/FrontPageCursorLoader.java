/*
 * Queries the home navigation items on the loader's background thread. The query is filtered by
 * whether pro is active and by the primary club, both read from settings at load time, so every
 * reload picks up changes.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;

class FrontPageCursorLoader extends CursorLoader {
    final CustomNavigationFrontPage page;

    FrontPageCursorLoader(CustomNavigationFrontPage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public Cursor loadInBackground() {
        return Virtuagym.database.getHomeNavigationItems(Virtuagym.settings.isProUserActive(), Virtuagym.settings.getPrimaryClub());
    }
}
