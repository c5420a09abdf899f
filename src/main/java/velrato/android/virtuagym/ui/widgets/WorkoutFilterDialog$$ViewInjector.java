/*
 * Binds WorkoutFilterDialog's four spinners and equipment list from the given source by view id.
 * findRequiredView raises an error naming the field if an id is absent, and castView does the same
 * if the view has the wrong type. reset sets every bound field back to null.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutFilterDialog$$ViewInjector<T extends velrato.android.virtuagym.ui.widgets.WorkoutFilterDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sort_by_spinner, "field 'sortSpinner'");
    target.sortSpinner = finder.castView(view, R.id.sort_by_spinner, "field 'sortSpinner'");
    view = finder.findRequiredView(source, R.id.level_spinner, "field 'levelSpinner'");
    target.levelSpinner = finder.castView(view, R.id.level_spinner, "field 'levelSpinner'");
    view = finder.findRequiredView(source, R.id.goal_spinner, "field 'goalSpinner'");
    target.goalSpinner = finder.castView(view, R.id.goal_spinner, "field 'goalSpinner'");
    view = finder.findRequiredView(source, R.id.day_spinner, "field 'daySpinner'");
    target.daySpinner = finder.castView(view, R.id.day_spinner, "field 'daySpinner'");
    view = finder.findRequiredView(source, R.id.equipment_list, "field 'equipmentRecyclerView'");
    target.equipmentRecyclerView = finder.castView(view, R.id.equipment_list, "field 'equipmentRecyclerView'");
  }

  @Override public void reset(T target) {
    target.sortSpinner = null;
    target.levelSpinner = null;
    target.goalSpinner = null;
    target.daySpinner = null;
    target.equipmentRecyclerView = null;
  }
}
