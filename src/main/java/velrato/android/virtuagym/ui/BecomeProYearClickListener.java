/*
 * Debounced click handler for the yearly option on the become-pro period screen. Each accepted
 * click is forwarded to onBuyYearClick on the fragment it was built with.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BecomeProYearClickListener extends DebouncingOnClickListener {
  final BecomeProPeriodFragment$$ViewInjector injector;
  final BecomeProPeriodFragment fragment;
  BecomeProYearClickListener(BecomeProPeriodFragment$$ViewInjector injector,
      BecomeProPeriodFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onBuyYearClick();
  }
}
