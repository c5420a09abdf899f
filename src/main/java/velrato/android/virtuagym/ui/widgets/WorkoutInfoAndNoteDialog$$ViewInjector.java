/*
 * Extends the parent injector: super.inject binds the instructions list first, then the note view
 * is bound. reset clears the parent's field before clearing the note.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;

import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutInfoAndNoteDialog$$ViewInjector<T extends velrato.android.virtuagym.ui.widgets.WorkoutInfoAndNoteDialog> extends velrato.android.virtuagym.ui.widgets.WorkoutInfoDialog$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.note = null;
  }
}
