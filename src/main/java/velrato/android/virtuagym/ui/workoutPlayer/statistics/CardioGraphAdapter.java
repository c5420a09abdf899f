/*
 * Turns each history row into a cardio graph item, so GraphAdapter gets cardio values.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;

class CardioGraphAdapter extends GraphAdapter {
    @Override
    GraphStatisticsItem createItem(Cursor cursor) {
        return new CardioSetStatistics(cursor);
    }
}
