/*
 * Pairs a graph item's view holder with the integer value its bar represents. The value is fixed
 * once constructed.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class GraphBarValue {

    private int value;
    final GraphItemViewHolder holder;

    public GraphBarValue(GraphItemViewHolder holder, int value) {
        this.holder = holder;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
