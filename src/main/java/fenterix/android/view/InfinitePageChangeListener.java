package fenterix.android.view;

/**
 * Page changes of an InfiniteViewPager, told by item rather than by position.
 */
public interface InfinitePageChangeListener {
	void onPageScrolled(Object item, float positionOffset, int positionOffsetPixels);

	void onPageSelected(Object item);

	void onPageScrollStateChanged(int state);
}
