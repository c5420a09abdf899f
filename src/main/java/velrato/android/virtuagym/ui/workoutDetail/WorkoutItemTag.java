/*
 * Pairs a workout detail view holder with the item's position and index; ItemClickListener posts
 * it when the item is clicked.
 */
package velrato.android.virtuagym.ui.workoutDetail;

public class WorkoutItemTag {

	final WorkoutDetailItemViewHolder holder;

	private final int position;
	private final int index;

	public WorkoutItemTag(WorkoutDetailItemViewHolder holder, int position, int index) {
		this.holder = holder;
		this.position = position;
		this.index = index;
	}

	public int getPosition() {
		return position;
	}

	public int getIndex() {
		return index;
	}
}
