/*
 * Holds an item's id and list position, plus an order value that is only readable.
 */
package velrato.android.virtuagym.ui.workoutDetail;

class SortableItem {
	public int id;
	public int position;

	private int order;

	public SortableItem(int position, int order) {
		this.position = position;
		this.order = order;
	}

	public int getOrder() {
		return order;
	}
}
