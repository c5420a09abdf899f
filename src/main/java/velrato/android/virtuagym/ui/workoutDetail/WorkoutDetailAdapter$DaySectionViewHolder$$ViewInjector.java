/*
 * Binds DaySectionViewHolder's sectionTextView to the section_text view in inject and clears it in
 * reset; the quoted field name is what the library reports if the view is missing.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutDetailAdapter$DaySectionViewHolder$$ViewInjector<T extends WorkoutDetailAdapter.DaySectionViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.section_text, "field 'sectionTextView'");
        target.sectionTextView = finder.castView(view, R.id.section_text, "field 'sectionTextView'");
    }

    @Override public void reset(T target) {
        target.sectionTextView = null;
    }
}
