/*
 * Turns a click on a graph item into a GraphBarValue that carries the holder and its current
 * adapter position. The value is posted through the shared instance.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.view.View;

import velrato.android.virtuagym.SharedInstanceHolder;

class GraphItemClickListener implements View.OnClickListener {

	final GraphItemViewHolder holder;

	GraphItemClickListener(GraphItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The position is read at click time, not at bind time, so it follows any moves of the
		// item.
		SharedInstanceHolder.getSharedInstance().post(new GraphBarValue(holder, holder.getAdapterPosition()));
	}

}
