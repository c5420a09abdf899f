package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Holds one equipment row and a link back to the fragment that created it.
 */
class FilterEquipment$EquipmentItemViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.text)
		TextView text;
		
		final FilterEquipment owner;

		
		public FilterEquipment$EquipmentItemViewHolder(FilterEquipment owner, View v) {
			super(v);
			
			this.owner = owner;
			
			// Must run after super(v), so that text is set before the holder is used.
			ButterKnife.inject(this, v);
		}
	}
