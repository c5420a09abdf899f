/*
 * On the club contact screen, forwards each new vertical scroll position t of the observable
 * scroll view to the ParallaxingImageView as its current translation. The horizontal and previous
 * offsets are ignored.
 */
package velrato.android.virtuagym.ui;

import fenterix.android.common.ui.ObservableScrollView;
import fenterix.android.common.ui.OnScrollChangedListener;
import fenterix.android.common.ui.ParallaxingImageView;

class ParallaxScrollListener implements OnScrollChangedListener {
  final ClubinfoContact contact;
  final ParallaxingImageView imageView;
  ParallaxScrollListener(ClubinfoContact contact, ParallaxingImageView imageView) {
    this.contact = contact;
    this.imageView = imageView;
  }

  @Override public void onScrollChanged(ObservableScrollView observableScrollView, int l, int t, int oldl, int oldt) {
    imageView.setCurrentTranslation(t);
  }
}
