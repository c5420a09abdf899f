/*
 * Common parent type for the workout detail view holders; it only passes the row view up.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class WorkoutDetailBaseViewHolder extends RecyclerView.ViewHolder {
	public WorkoutDetailBaseViewHolder(View itemView) {
		super(itemView);
	}
}
