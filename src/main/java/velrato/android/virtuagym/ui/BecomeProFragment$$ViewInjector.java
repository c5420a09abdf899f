/*
 * Binds the five text fields of BecomeProFragment to views found in the given source, and routes
 * taps on the become-pro and no-thanks buttons to its becomePro and goBack methods; reset clears
 * only the field references and leaves the click listeners on the views.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class BecomeProFragment$$ViewInjector<T extends BecomeProFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails, with the quoted field name in its message, when the source has
		// no view with this id; castView then hands the view over as the field's declared type.
		view = finder.findRequiredView(source, R.id.ultimate_tracking, "field 'mUltimateTracking'");
		target.mUltimateTracking = finder.castView(view, R.id.ultimate_tracking, "field 'mUltimateTracking'");
		view = finder.findRequiredView(source, R.id.extra_exercies, "field 'mExtraExercies'");
		target.mExtraExercies = finder.castView(view, R.id.extra_exercies, "field 'mExtraExercies'");
		view = finder.findRequiredView(source, R.id.better_tracking, "field 'mBetterTracking'");
		target.mBetterTracking = finder.castView(view, R.id.better_tracking, "field 'mBetterTracking'");
		view = finder.findRequiredView(source, R.id.ad_free, "field 'mAdFree'");
		target.mAdFree = finder.castView(view, R.id.ad_free, "field 'mAdFree'");
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");

		view = finder.findRequiredView(source, R.id.become_pro, "method 'becomePro'");
		// The debouncing listener drops clicks that come in quick succession after the first, so a
		// double tap does not run becomePro twice.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.becomePro();
			}
		});
		view = finder.findRequiredView(source, R.id.no_thanks, "method 'goBack'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.goBack();
			}
		});
	}

	/**
	 * Only the fields are cleared here; the listeners set in inject stay on the button views.
	 */
	@Override public void reset(T target) {
		target.mUltimateTracking = null;
		target.mExtraExercies = null;
		target.mBetterTracking = null;
		target.mAdFree = null;
		target.mTitle = null;
	}
}
