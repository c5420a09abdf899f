/*
 * Debounced click handler for the back control on the become-pro screen. Each accepted click calls
 * goBack on the fragment it was built with.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BecomeProBackClickListener extends DebouncingOnClickListener {
  final BecomeProFragment$$ViewInjector injector;
  final BecomeProFragment fragment;
  BecomeProBackClickListener(BecomeProFragment$$ViewInjector injector,
      BecomeProFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.goBack();
  }
}
