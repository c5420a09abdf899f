/*
 * Handles a tap on one row of the equipment filter list. It recolors that row, records the row's
 * equipment name as the fragment's current filter, and posts a FilterChangedEvent with that name
 * through the shared instance.
 */
package velrato.android.virtuagym.ui;

import android.text.TextUtils;
import android.view.View;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.events.FilterChangedEvent;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class EquipmentClickListener implements View.OnClickListener {
    final String equipmentName;
    final FilterEquipmentAdapter adapter;
    final FilterEquipment.EquipmentItemViewHolder holder;

    EquipmentClickListener(FilterEquipmentAdapter adapter, String equipmentName, FilterEquipment.EquipmentItemViewHolder holder) {
        this.adapter = adapter;
        this.equipmentName = equipmentName;
        this.holder = holder;
    }

    public void onClick(View view) {
        int color;
        // The comparison uses the filter from before this click, because the filter is only
        // written below. TextUtils.equals treats two nulls as equal, so tapping the "all" row
        // (null name) while no filter is set gives color 0.
        if(TextUtils.equals(this.equipmentName, this.adapter.filterEquipment.filter)) {
            color = 0;
        } else {
            color = this.adapter.filterEquipment.getResources().getColor(R.color.equipmentlist_selected_bg);
        }

        this.holder.itemView.setBackgroundColor(color);
        this.adapter.filterEquipment.filter = this.equipmentName;
        SharedInstanceHolder.getSharedInstance().post(new FilterChangedEvent(this.equipmentName));
    }
}
