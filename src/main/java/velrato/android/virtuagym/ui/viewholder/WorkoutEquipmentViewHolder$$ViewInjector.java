/*
 * ButterKnife injector for WorkoutEquipmentViewHolder. inject finds the required view with id
 * equipment in the source and casts it into equipmentNameCheckbox, and reset clears that field.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutEquipmentViewHolder$$ViewInjector<T extends velrato.android.virtuagym.ui.viewholder.WorkoutEquipmentViewHolder> implements butterknife.ButterKnife.Injector<T> {

	@Override
	public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the view is missing, and its message names the field it was
		// looking for.
		view = finder.findRequiredView(source, R.id.equipment, "field 'equipmentNameCheckbox'");
		target.equipmentNameCheckbox = finder.castView(view, R.id.equipment, "field 'equipmentNameCheckbox'");
	}

	@Override
	public void reset(T target) {

		target.equipmentNameCheckbox = null;
	}

}
