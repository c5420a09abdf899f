/*
 * Binds the equipment fragment's RecyclerView for Butter Knife. inject finds the required
 * equipment_list view in the given source and casts it into the field, and reset sets that field
 * back to null.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class FilterEquipment$$ViewInjector<T extends FilterEquipment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.equipment_list, "field 'equipmentList'");
    target.equipmentList = finder.castView(view, R.id.equipment_list, "field 'equipmentList'");
  }

  @Override public void reset(T target) {
    target.equipmentList = null;
  }
}
