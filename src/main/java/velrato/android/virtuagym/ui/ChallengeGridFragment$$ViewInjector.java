/*
 * Ties the swipe-refresh layout and the grid list of ChallengeGridFragment to their views in the
 * given source, failing with the field name when either id is missing; reset nulls both.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ChallengeGridFragment$$ViewInjector<T extends ChallengeGridFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
		target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
		view = finder.findRequiredView(source, R.id.grid, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.grid, "field 'mRecyclerView'");
	}

	@Override public void reset(T target) {
		target.mSwipeRefresh = null;
		target.mRecyclerView = null;
	}
}
