package fenterix.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that pages without end: its PagerAdapter keeps three pages, and whenever the pager
 * comes to rest on a side page the adapter shifts and the pager returns to the middle one.
 */
public class InfiniteViewPager extends ViewPager {

	private InfinitePageChangeListener listener;
	private int restingPosition = 1;

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new PageChangeForwarder());
	}

	@Override
	public void setAdapter(android.support.v4.view.PagerAdapter adapter) {
		super.setAdapter(adapter);
		setCurrentItem(1, false);
	}

	public void setOnInfinitePageChangeListener(InfinitePageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the given item as the selected page.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void setCurrentIndicator(Object item) {
		PagerAdapter adapter = (PagerAdapter) getAdapter();
		adapter.setCurrentItem(item);
		setCurrentItem(1, false);
		if (listener != null) {
			listener.onPageSelected(item);
		}
	}

	private PagerAdapter<?> pagerAdapter() {
		return (PagerAdapter<?>) getAdapter();
	}

	private class PageChangeForwarder implements OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (listener != null && getAdapter() != null) {
				listener.onPageScrolled(pagerAdapter().getPageDate(position), positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			restingPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == SCROLL_STATE_IDLE && restingPosition != 1 && getAdapter() != null) {
				pagerAdapter().shift(restingPosition - 1);
				restingPosition = 1;
				setCurrentItem(1, false);
				if (listener != null) {
					listener.onPageSelected(pagerAdapter().getCurrentItem());
				}
			}
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
		}
	}
}
