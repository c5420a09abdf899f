/*
 * Connects the profile picture and the two price labels of BecomeProPeriodFragment to their views
 * in the given source, and routes taps on the year and month buy buttons to its purchase handlers;
 * reset nulls the three fields only.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.ui.CircularImageView;

public class BecomeProPeriodFragment$$ViewInjector<T extends BecomeProPeriodFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		// A missing id makes findRequiredView fail with the quoted field name; castView then gives
		// the view as the CircularImageView that mProfilePic is declared as.
		view = finder.findRequiredView(source, R.id.profile_pic, "field 'mProfilePic'");
		target.mProfilePic = finder.castView(view, R.id.profile_pic, "field 'mProfilePic'");
		view = finder.findRequiredView(source, R.id.price_per_month, "field 'mPricePerMonth'");
		target.mPricePerMonth = finder.castView(view, R.id.price_per_month, "field 'mPricePerMonth'");
		view = finder.findRequiredView(source, R.id.price_per_year, "field 'mPricePerYear'");
		target.mPricePerYear = finder.castView(view, R.id.price_per_year, "field 'mPricePerYear'");

		view = finder.findRequiredView(source, R.id.buy_year, "method 'onBuyYearClick'");
		// Debounced, so a quick double tap starts the yearly purchase flow once rather than twice.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onBuyYearClick();
			}
		});
		view = finder.findRequiredView(source, R.id.buy_month, "method 'onBuyMonthClick'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
					android.view.View p0
			) {
				target.onBuyMonthClick();
			}
		});
	}

	@Override public void reset(T target) {
		target.mProfilePic = null;
		target.mPricePerMonth = null;
		target.mPricePerYear = null;
	}
}
