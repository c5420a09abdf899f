/*
 * Binds a GroupGridFragment's grid RecyclerView from the given source by its id when views are
 * injected, and sets that field back to null on reset.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class GroupGridFragment$$ViewInjector<T extends GroupGridFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		target.mRecyclerView =  (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.grid, "field 'mRecyclerView'"), R.id.grid, "field 'mRecyclerView'");
	}

	@Override
	public void reset(T target) {
		target.mRecyclerView =  null;
	}
}
