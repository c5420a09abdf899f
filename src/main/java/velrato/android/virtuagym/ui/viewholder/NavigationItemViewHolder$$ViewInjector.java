/*
 * Assigns the four view fields of a NavigationItemViewHolder from the views with matching ids in
 * the source, and nulls the same four fields in reset. findRequiredView fails when an id is
 * absent.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class NavigationItemViewHolder$$ViewInjector<T extends NavigationItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_avatar, "field 'item_avatar'");
    target.item_avatar = finder.castView(view, R.id.item_avatar, "field 'item_avatar'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    // touch_view is the view that bind later gives the holder itself as click listener.
    view = finder.findRequiredView(source, R.id.touch_view, "field 'touch_view'");
    target.touch_view = finder.castView(view, R.id.touch_view, "field 'touch_view'");
    view = finder.findRequiredView(source, R.id.text_background, "field 'text_background'");
    target.text_background = finder.castView(view, R.id.text_background, "field 'text_background'");
  }

  @Override public void reset(T target) {
    // Clears exactly the fields inject set, leaving the holder without view references.
    target.item_avatar = null;
    target.item_title = null;
    target.touch_view = null;
    target.text_background = null;
  }
}
