/*
 * Plugs the cardio variant into the shared statistics list: each cursor row becomes a
 * CardioStatisticsItem, displayed by a ListItemCardioViewHolder.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;
import android.view.View;

class CardioListItemAdapter extends ListItemAdapter {

    @Override
    StatisticsItem createItem(Cursor cursor) {
        return new CardioStatisticsItem(cursor);
    }

    @Override
    ListItemViewHolder createItemViewHolder(View view) {
        return new ListItemCardioViewHolder(view);
    }
}
