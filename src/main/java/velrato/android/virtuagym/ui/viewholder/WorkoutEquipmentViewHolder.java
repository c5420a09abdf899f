/*
 * Row for one piece of workout equipment, shown as a checkbox. bind tints and labels the checkbox,
 * sets its state, and then attaches an EquipmentCheckedListener that updates the stored settings.
 * A tap anywhere on the row toggles the checkbox and so fires that listener.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.CheckBoxTinter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutEquipmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@InjectView(R.id.equipment) CheckBox equipmentNameCheckbox;

	public WorkoutEquipmentViewHolder(View itemView) {
		super(itemView);
		// Fills equipmentNameCheckbox through the generated view injector.
		ButterKnife.inject(this, itemView);

		itemView.setOnClickListener(this);
	}

	public void bind(String equipmentName, boolean isChecked, Context context) {
		CheckBoxTinter.tintCheckBoxDrawable(Virtuagym.getGradientEndColor(context), equipmentNameCheckbox);
		equipmentNameCheckbox.setText(equipmentName);
		// The old listener is removed before setChecked, so restoring a recycled row's state does
		// not write settings for the previous equipment name.
		equipmentNameCheckbox.setOnCheckedChangeListener(null);
		equipmentNameCheckbox.setChecked(isChecked);

		equipmentNameCheckbox.setOnCheckedChangeListener(new EquipmentCheckedListener(this, equipmentName));
	}

	@Override
	public void onClick(View v) {
		// Toggling through setChecked fires the checked-change listener that bind attached, so a
		// row tap also updates the settings.
		equipmentNameCheckbox.setChecked(!equipmentNameCheckbox.isChecked());
	}
}
