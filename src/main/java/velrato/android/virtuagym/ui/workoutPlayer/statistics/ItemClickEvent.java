/*
 * Payload of a list item click: the clicked view holder and its adapter position at the time of
 * the click.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class ItemClickEvent {

    final ListItemViewHolder holder;
    private int position;

    protected ItemClickEvent(ListItemViewHolder holder, int position) {
        this.holder = holder;

        this.position = position;
    }

    protected int getPosition() {
        return position;
    }
}
