/*
 * Posts the tag of the clicked workout item to the shared instance from SharedInstanceHolder, so
 * that code listening there can act on the item's position and index.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

import velrato.android.virtuagym.SharedInstanceHolder;

class ItemClickListener implements View.OnClickListener {

    private final WorkoutDetailItemViewHolder holder;
    private final WorkoutItemTag item;

    ItemClickListener(WorkoutDetailItemViewHolder holder, WorkoutItemTag item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SharedInstanceHolder.getSharedInstance().post(item);
    }
}
