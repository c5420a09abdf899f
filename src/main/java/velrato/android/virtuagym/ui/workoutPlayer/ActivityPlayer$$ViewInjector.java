/*
 * Binds the workout player's layout views to the matching fields of an ActivityPlayer by resource
 * id, and clears them again. inject looks up each required view, casts it to the field's type
 * where needed, and also attaches the add-to-calendar click listener. reset nulls the same fields
 * once the views are torn down.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * The type parameter lets the same injector fill any ActivityPlayer subclass, because it assigns
 * the package-visible fields directly.
 */
public class ActivityPlayer$$ViewInjector<T extends ActivityPlayer> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails injection at
   * this point, and the quoted string names the field in the error. Views stored as plain View
   * skip castView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.videoframe, "field 'videoFrameView'");
    target.videoFrameView = view;
    view = finder.findRequiredView(source, R.id.button_play_pause, "field 'playPauseButton'");
    target.playPauseButton = finder.castView(view, R.id.button_play_pause, "field 'playPauseButton'");
    view = finder.findRequiredView(source, R.id.still, "field 'stillView'");
    target.stillView = finder.castView(view, R.id.still, "field 'stillView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progress, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.sets, "field 'setsView'");
    target.setsView = finder.castView(view, R.id.sets, "field 'setsView'");
    view = finder.findRequiredView(source, R.id.button_add_set, "field 'addSetButton'");
    target.addSetButton = finder.castView(view, R.id.button_add_set, "field 'addSetButton'");
    view = finder.findRequiredView(source, R.id.pro_only, "field 'proOnly'");
    target.proOnly = view;
    // The description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.button_add_to_calendar, "field 'addToCalendarButton' and method 'clickedAddToCalendar'");
    target.addToCalendarButton = view;
    // The listener holds this injector and the target, so the button's clicks reach the fragment
    // only through it.
    view.setOnClickListener(new AddToCalendarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.youtube_fragment, "field 'youTubePlayerFragment'");
    target.youTubePlayerFragment = view;
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = finder.castView(view, R.id.loader, "field 'loader'");
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no references to destroyed views; its
   * null checks on these fields rely on this.
   */
  @Override public void reset(T target) {
    target.videoView = null;
    target.videoFrameView = null;
    target.playPauseButton = null;
    target.stillView = null;
    target.progressView = null;
    target.setsView = null;
    target.addSetButton = null;
    target.proOnly = null;
    target.addToCalendarButton = null;
    target.youTubePlayerFragment = null;
    target.loader = null;
  }
}
