/*
 * Adapts the equipment cursor to a RecyclerView list whose first row is a synthetic "all
 * equipment" entry, shifting every cursor row down by one. Each bound row gets the selected
 * background when its equipment name equals the fragment's current filter, and a new
 * EquipmentClickListener that changes that filter. Item count and ids follow the same one-row
 * offset.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.CursorRecyclerAdapter;

class FilterEquipmentAdapter extends CursorRecyclerAdapter {
    final FilterEquipment filterEquipment;

    FilterEquipmentAdapter(FilterEquipment filterEquipment) {
        this.filterEquipment = filterEquipment;
    }

    /**
     * Holders are created by createEquipmentViewHolder, so the cast matches.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindEquipmentItem((FilterEquipment.EquipmentItemViewHolder)holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createEquipmentViewHolder(parent, viewType);
    }

    public FilterEquipment.EquipmentItemViewHolder createEquipmentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.equipment_list_entry, parent, false);
        return new FilterEquipment.EquipmentItemViewHolder(this.filterEquipment, view);
    }

    public void bindEquipmentItem(FilterEquipment.EquipmentItemViewHolder holder, int position) {
        String equipment;
        int color;
        // position 0 is the "all equipment" entry, the cursor rows follow it
        if(position == 0) {
            // Null stands for "no filter", so this row is highlighted whenever the fragment's
            // filter is null.
            equipment = null;
            holder.text.setText(this.filterEquipment.getString(R.string.activitysearch_filter_equipment_all));
        } else {
            // Example: position 3 reads cursor row 2.
            this.cursor.moveToPosition(position - 1);
            equipment = this.cursor.getString(this.cursor.getColumnIndex("equipment"));
            holder.text.setText(equipment);
        }

        if(TextUtils.equals(equipment, this.filterEquipment.filter)) {
            color = this.filterEquipment.getResources().getColor(R.color.equipmentlist_selected_bg);
        } else {
            color = 0;
        }

        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new EquipmentClickListener(this, equipment, holder));
    }

    /**
     * One more than the cursor's rows, for the leading "all" entry; for example, 5 cursor rows
     * give 6 items.
     */
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    public long getItemId(int position) {
        // Position 0, and any adapter without an id column (idColumn -1), uses the position itself
        // as the id. Every other position reads the id from cursor row position - 1.
        if(this.idColumn != -1 && position != 0) {
            this.cursor.moveToPosition(position - 1);
            return this.cursor.getLong(this.idColumn);
        }
        return (long)position;
    }
}
