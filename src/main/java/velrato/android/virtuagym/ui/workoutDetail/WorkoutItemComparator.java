/*
 * Orders SortableItem objects by ascending position for sorting workout items.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import java.util.Comparator;

class WorkoutItemComparator implements Comparator {

    private final WorkoutDetailAdapter adapter;

    WorkoutItemComparator(WorkoutDetailAdapter detailAdapter) {
        adapter = detailAdapter;
    }

    @Override
    public int compare(Object left, Object right) {
        // Both arguments must be SortableItem, or the cast throws ClassCastException.
        return this.compareItems((SortableItem) left, (SortableItem) right);
    }

    public int compareItems(SortableItem left, SortableItem right) {
        // Equal positions compare as 0; otherwise the lower position sorts first.
        if (left.position == right.position) {
            return 0;
        }
        return left.position < right.position ? -1 : 1;
    }
}
