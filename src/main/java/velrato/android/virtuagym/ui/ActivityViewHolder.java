/*
 * Caches the child views of one activity list row so bindView doesn't search the layout each time;
 * it is stored as the row view's tag.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.pro.gymcandifitness.R;

class ActivityViewHolder {
	final ActivityListAdapter adapter;
	public ImageView thumbnail;
	public TextView title;
	public TextView subtitle;
	public View doneView;
	public CheckBox checkBox;

	public ActivityViewHolder(ActivityListAdapter adapter, View v) {
		this.adapter = adapter;
		this.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
		this.title = (TextView) v.findViewById(R.id.title);
		this.subtitle = (TextView) v.findViewById(R.id.subtitle);
		this.doneView = v.findViewById(R.id.done);
		// Done marker starts hidden; bindView shows it for completed activities.
		this.doneView.setVisibility(View.GONE);
		this.checkBox = (CheckBox) v.findViewById(R.id.checkbox);
	}
}
