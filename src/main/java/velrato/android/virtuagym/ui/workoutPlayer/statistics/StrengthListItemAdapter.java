/*
 * Plugs the strength variant into the shared statistics list: each cursor row becomes a
 * StrengthStatisticsItem, displayed by ListItemStrengthViewHolder.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;
import android.view.View;

class StrengthListItemAdapter extends ListItemAdapter {

    @Override
    StatisticsItem createItem(Cursor cursor) {
        return new StrengthStatisticsItem(cursor);
    }

    @Override
    ListItemViewHolder createItemViewHolder(View view) {
        return new ListItemStrengthViewHolder(view);
    }
}
