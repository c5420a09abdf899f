package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import velrato.android.virtuagym.Virtuagym;

/**
 * Loads cached social updates from the local database off the main thread: the rows that the
 * stream's SocialUpdateTask stored under its stream type.
 */
class SocialUpdatesCursorLoader extends CursorLoader {

    final SocialUpdatesFragment fragment;

    SocialUpdatesCursorLoader(SocialUpdatesFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Cursor loadInBackground() {
        return Virtuagym.database.getSocialUpdates(fragment.loadedCount);
    }

}
