/*
 * Binds ActivityBrowser's annotated view fields to views in the inflated layout and attaches click
 * listeners to the two filter toggles. inject finds each view by id through the Finder, passing a
 * field description that appears in the error if a required view is missing, and casts the view
 * where the field has a narrower type. reset nulls the same five fields, so the fragment holds no
 * views once they are gone. ActivityBrowser reaches these methods through ButterKnife.inject in
 * onCreateView and ButterKnife.reset in onDestroyView.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ActivityBrowser$$ViewInjector<T extends velrato.android.virtuagym.ui.ActivityBrowser> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.filterButtonBar = finder.findRequiredView(source, R.id.filters_buttonbar, "field 'filterButtonBar'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_filter_equipment, "field 'equipmentFilterToggle' and method 'toggleEquipmentFilterPane'");
    target.equipmentFilterToggle = finder.castView(view, R.id.btn_filter_equipment, "field 'equipmentFilterToggle'");
    view.setOnClickListener(
      new ActivityBrowserFilterPaneClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_filter_musclegroups, "field 'musclegroupsFilterToggle' and method 'toggleMusclegroupsFilterPane'");
    target.musclegroupsFilterToggle = finder.castView(view, R.id.btn_filter_musclegroups, "field 'musclegroupsFilterToggle'");
    view.setOnClickListener(
      new ActivityBrowserClickListener(this, target)
    );
    target.activitiesList = finder.castView(finder.findRequiredView(source, R.id.activity_browser_list, "field 'activitiesList'"), R.id.activity_browser_list, "field 'activitiesList'");
    target.noContent = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
  }

  @Override public void reset(T target) {
    target.filterButtonBar = null;
    target.equipmentFilterToggle = null;
    target.musclegroupsFilterToggle = null;
    target.activitiesList = null;
    target.noContent = null;
  }
}
