/*
 * Pager adapter for the About screen. Each page is inflated from one layout and filled with the
 * image and the text found at the same index of the two arrays it was given.
 */
package velrato.android.virtuagym.ui;

import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.pro.gymcandifitness.R;

class AboutPagerAdapter extends PagerAdapter {
  final About about;
  private final TypedArray images;
  private final String[] texts;
  public AboutPagerAdapter(About about, TypedArray images, String[] texts) {
    this.about = about;
    this.images = images;
    this.texts = texts;
  }

  @Override
  public int getCount() {
    // The page count comes from the text array alone, and images are read at the same positions.
    return texts.length;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the inflated page view itself, so the view also serves as the page's
    // key object.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The view is inflated without attaching it (false), because it is added to the pager
    // explicitly below and then returned as the key.
    View aboutPage = about.layoutInflater.inflate(R.layout.about_page, container, false);
    ((ImageView) aboutPage.findViewById(R.id.about_image)).setImageDrawable(images.getDrawable(position));
    ((TextView) aboutPage.findViewById(R.id.about_text)).setText(texts[position]);

    ((ViewPager)container).addView(aboutPage, 0);
    return aboutPage;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager)container).removeView((View)object);
  }
}
