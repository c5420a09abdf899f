/*
 * Debounced click handler that calls becomePro on the given fragment; the injector argument is
 * accepted but not stored.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BecomeProClickListener extends DebouncingOnClickListener {
	final BecomeProFragment fragment;

	BecomeProClickListener(BecomeProFragment$$ViewInjector injector, BecomeProFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.becomePro();
	}
}
