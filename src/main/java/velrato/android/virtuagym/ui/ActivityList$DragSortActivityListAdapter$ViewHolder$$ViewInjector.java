/*
 * Fills the seven view fields of an activity-list row holder from one row view. thumbnailView,
 * titleView, subtitle and checkbox are cast to their field types, while done, pro and note keep
 * the plain View. Every lookup is required, so a row layout lacking any of these ids fails during
 * inject, and the quoted field name appears in the error. Reset nulls all seven fields, so the
 * holder drops its references to the row's views.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ActivityList$DragSortActivityListAdapter$ViewHolder$$ViewInjector<T extends ActivityList.DragSortActivityListAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnailView'");
    target.thumbnailView = finder.castView(view, R.id.thumbnail, "field 'thumbnailView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = view;
    view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
    target.pro = view;
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = view;
  }

  @Override public void reset(T target) {
    target.thumbnailView = null;
    target.titleView = null;
    target.subtitle = null;
    target.checkbox = null;
    target.done = null;
    target.pro = null;
    target.note = null;
  }
}
