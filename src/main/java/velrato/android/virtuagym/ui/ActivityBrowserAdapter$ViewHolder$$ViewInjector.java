/*
 * Binds the six view fields of ActivityBrowserAdapter.ViewHolder to the views with matching ids
 * inside a list row, and clears them again on reset. It runs when the holder's constructor calls
 * ButterKnife.inject. findRequiredView throws if an id is absent from the row, and castView checks
 * the type for the typed fields.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ActivityBrowserAdapter$ViewHolder$$ViewInjector<T extends ActivityBrowserAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.thumbnailView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnailView'"), R.id.thumbnail, "field 'thumbnailView'");
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'");
        target.subtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'");
        // pro and done are declared as plain View, so they need no cast check.
        target.pro = (View) finder.findRequiredView(source, R.id.pro, "field 'pro'");
        target.done = (View) finder.findRequiredView(source, R.id.done, "field 'done'");
        target.checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
    }

    /**
     * Nulls every bound field, dropping the holder's references to the row's views.
     */
    @Override public void reset(T target) {
        target.thumbnailView = null;
        target.titleView = null;
        target.subtitle = null;
        target.pro = null;
        target.done = null;
        target.checkbox = null;
    }
}
