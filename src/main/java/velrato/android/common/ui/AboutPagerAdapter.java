/*
 * Supplies pages to a ViewPager, one per title. Each page is inflated from the about_page layout
 * and filled with the icon at the same index in the typed array and the title text. The page is
 * added to the container when created and removed when destroyed. The page view itself is the key
 * object the pager tracks.
 */
package velrato.android.common.ui;

import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;

/**
 * Small class which creates views for the about page pager widget
 */
class AboutPagerAdapter extends PagerAdapter {
    final About about;

    private final TypedArray icons;
    private final String[] titles;

    public AboutPagerAdapter(About about, TypedArray icons, String[] titles) {
        this.about = about;
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Page count follows titles alone, so icons is expected to hold an entry for every title
        // index.
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the pager explicitly below.
        View about_page = about.inflater.inflate(LayoutResources.about_page, container, false);

        ImageView about_image = (ImageView) about_page.findViewById(IdResources.about_image);
        about_image.setImageDrawable(icons.getDrawable(position));

        TextView about_text = (TextView) about_page.findViewById(IdResources.about_text);
        about_text.setText(titles[position]);

        ((ViewPager) container).addView(about_page, 0);
        return about_page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
