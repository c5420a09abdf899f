/*
 * Turns each history row into a WorkoutSetStatistics bar, so GraphAdapter gets strength values.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;

class StrengthGraphAdapter extends GraphAdapter {
    @Override
    GraphStatisticsItem createItem(Cursor cursor) {
        return new WorkoutSetStatistics(cursor);
    }
}
