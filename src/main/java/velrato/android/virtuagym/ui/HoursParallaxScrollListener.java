/*
 * On the club hours screen, forwards each new vertical scroll position t of the observable scroll
 * view to the ParallaxingImageView as its current translation. The horizontal and previous offsets
 * are ignored.
 */
package velrato.android.virtuagym.ui;

import fenterix.android.common.ui.ObservableScrollView;
import fenterix.android.common.ui.OnScrollChangedListener;
import fenterix.android.common.ui.ParallaxingImageView;

class HoursParallaxScrollListener implements OnScrollChangedListener {
  final ClubinfoHours hours;
  final ParallaxingImageView imageView;
  HoursParallaxScrollListener(ClubinfoHours hours, ParallaxingImageView imageView) {
    this.hours = hours;
    this.imageView = imageView;
  }

  @Override public void onScrollChanged(ObservableScrollView observableScrollView, int l, int t, int oldl, int oldt) {
    imageView.setCurrentTranslation(t);
  }
}
