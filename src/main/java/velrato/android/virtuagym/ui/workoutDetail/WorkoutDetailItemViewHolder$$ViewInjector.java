/*
 * Connects WorkoutDetailItemViewHolder's four fields to the thumbnail, pro, title and subtitle
 * views of an activity row, and reset clears them again.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutDetailItemViewHolder$$ViewInjector<T extends WorkoutDetailItemViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnailView'");
        target.thumbnailView = finder.castView(view, R.id.thumbnail, "field 'thumbnailView'");
        view = finder.findRequiredView(source, R.id.pro, "field 'proView'");
        // proView is a plain View, so it is stored as found, while the other three are cast to
        // their image and text types.
        target.proView = view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitleView'");
        target.subtitleView = finder.castView(view, R.id.subtitle, "field 'subtitleView'");
    }

    @Override public void reset(T target) {
        // Nulling the fields lets a reset holder drop its views.
        target.thumbnailView = null;
        target.proView = null;
        target.titleView = null;
        target.subtitleView = null;
    }
}
