/*
 * Binds the single list field of ChallengeRankingFragment to the view with id list, failing with
 * the field name when it is missing; reset sets it back to null.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ChallengeRankingFragment$$ViewInjector<T extends ChallengeRankingFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
	}

	@Override public void reset(T target) {
		target.mRecyclerView = null;
	}
}
