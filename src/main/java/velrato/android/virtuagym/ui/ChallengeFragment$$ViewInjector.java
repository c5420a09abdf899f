/*
 * Fills the toolbar, collapsing toolbar, cover image and progress bar fields of ChallengeFragment
 * from the given source, failing with the field name when an id is missing or its view is of
 * another type; reset sets all four back to null.
 */
package velrato.android.virtuagym.ui;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ChallengeFragment$$ViewInjector<T extends ChallengeFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
		target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
		view = finder.findRequiredView(source, R.id.cover_image, "field 'mCoverImage'");
		target.mCoverImage = finder.castView(view, R.id.cover_image, "field 'mCoverImage'");
		// This is the bar that bindChallenge sets to the challenge's progress percentage.
		view = finder.findRequiredView(source, R.id.challenge_progress, "field 'mProgress'");
		target.mProgress = finder.castView(view, R.id.challenge_progress, "field 'mProgress'");
	}

	@Override public void reset(T target) {
		target.mToolbar = null;
		target.mCollapsingToolbarLayout = null;
		target.mCoverImage = null;
		target.mProgress = null;
	}
}
