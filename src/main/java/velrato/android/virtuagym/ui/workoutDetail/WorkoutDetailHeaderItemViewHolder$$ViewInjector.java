/*
 * Connects WorkoutDetailHeaderItemViewHolder's seven fields to views of the header layout: inject
 * looks up each id as a required view and stores it, and reset sets every field back to null.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutDetailHeaderItemViewHolder$$ViewInjector<T extends WorkoutDetailHeaderItemViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.workout_background, "field 'backgroundView'");
        // Stored without castView because backgroundView is a plain View; descriptionViewContainer
        // below is handled the same way.
        target.backgroundView = view;
        view = finder.findRequiredView(source, R.id.workout_level_icon, "field 'levelIconView'");
        // castView turns the found view into the field's type, using the id and field name to
        // report a mismatch.
        target.levelIconView = finder.castView(view, R.id.workout_level_icon, "field 'levelIconView'");
        view = finder.findRequiredView(source, R.id.workout_level, "field 'levelView'");
        target.levelView = finder.castView(view, R.id.workout_level, "field 'levelView'");
        view = finder.findRequiredView(source, R.id.workout_equipment, "field 'equipmentView'");
        target.equipmentView = finder.castView(view, R.id.workout_equipment, "field 'equipmentView'");
        view = finder.findRequiredView(source, R.id.workout_duration, "field 'durationView'");
        target.durationView = finder.castView(view, R.id.workout_duration, "field 'durationView'");
        view = finder.findRequiredView(source, R.id.workout_description_container, "field 'descriptionViewContainer'");
        target.descriptionViewContainer = view;
        view = finder.findRequiredView(source, R.id.workout_description, "field 'descriptionView'");
        target.descriptionView = finder.castView(view, R.id.workout_description, "field 'descriptionView'");
    }

    @Override public void reset(T target) {
        // Clearing every field lets the holder drop its views once it is reset.
        target.backgroundView = null;
        target.levelIconView = null;
        target.levelView = null;
        target.equipmentView = null;
        target.durationView = null;
        target.descriptionViewContainer = null;
        target.descriptionView = null;
    }
}
