package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.content.Context;
import android.database.Cursor;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

/**
 * Loads the history of one activity: its sets for strength activities, its times and distances
 * for cardio ones, oldest first for the graph and newest first for the list.
 */
class HistoryLoader extends CursorAsyncLoader {
    private final int activityDefinitionId;
    private final boolean cardio;
    private final boolean descending;

    HistoryLoader(Context context, int activityDefinitionId, boolean cardio, boolean descending) {
        super(context);
        this.activityDefinitionId = activityDefinitionId;
        this.cardio = cardio;
        this.descending = descending;
    }

    @Override
    public Cursor loadCursor() {
        return cardio
                ? Virtuagym.database.getActivityInstanceStats(activityDefinitionId, descending)
                : Virtuagym.database.getActivityInstanceHistory(activityDefinitionId, descending);
    }
}
