/*
 * Debounced click handler for the contact-us control on the club info overview. Each accepted
 * click calls onClickedContactUs on the overview.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClubinfoContactUsClickListener extends DebouncingOnClickListener {
  final ClubinfoOverview$$ViewInjector injector;
  final ClubinfoOverview overview;
  ClubinfoContactUsClickListener(ClubinfoOverview$$ViewInjector injector,
      ClubinfoOverview overview) {
    this.injector = injector;
    this.overview = overview;
  }

  @Override public void doClick(View view) {
    overview.onClickedContactUs();
  }
}
