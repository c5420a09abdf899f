package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.CheckBoxTinter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class ActivityList$ActivityListAdapterOld2$ViewHolder {

		final ActivityList$ActivityListAdapterOld2 activityListAdapter;
		@InjectView(R.id.thumbnail)
		ImageView thumbnailView;
		@InjectView(R.id.title)
		TextView titleView;
		@InjectView(R.id.subtitle)
		TextView subtitle;
		@InjectView(R.id.checkbox)
		CheckBox checkbox;
		@InjectView(R.id.done)
		View done;
		@InjectView(R.id.pro)
		View pro;
		@InjectView(R.id.note)
		View note;

		public ActivityList$ActivityListAdapterOld2$ViewHolder(ActivityList$ActivityListAdapterOld2 activityListAdapter, View v) {
			this.activityListAdapter = activityListAdapter;
			ButterKnife.inject(this, v);
			// Hidden at creation; bindView then sets it for each row.
			done.setVisibility(View.GONE);

			// Needs the list fragment attached, because the tint colour comes from its activity.
			CheckBoxTinter.tintCheckBoxDrawable(
				Virtuagym.getGradientEndColor(activityListAdapter.activityList.getActivity()), checkbox);
		}
	}
