/*
 * Binds the three views that a Preload fragment needs. inject looks up each id in the source,
 * fails with the quoted field name when a required view is absent, and casts the match into its
 * field. reset sets the same three fields back to null so the fragment no longer holds its views.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class Preload$$ViewInjector<T extends Preload> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.banners_pager, "field 'bannerPager'");
    target.bannerPager = finder.castView(view, R.id.banners_pager, "field 'bannerPager'");
    view = (View) finder.findRequiredView(source, R.id.preload_feedback, "field 'preloadFeedback'");
    target.preloadFeedback = finder.castView(view, R.id.preload_feedback, "field 'preloadFeedback'");
    view = (View) finder.findRequiredView(source, R.id.preload_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.preload_progressbar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.bannerPager = null;
    target.preloadFeedback = null;
    target.progressBar = null;
  }
}
