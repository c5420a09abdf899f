package fenterix.android.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for an InfiniteViewPager. It holds three pages: slot 0 shows the item before the
 * selected one, slot 1 the selected item and slot 2 the item after it. When the pager settles on
 * a side slot the items shift, so that slot 1 always holds the selected item and the pages never
 * run out. Views are created once per slot and bound again after every shift.
 */
public abstract class PagerAdapter<T> extends android.support.v4.view.PagerAdapter {

	private final Object[] items = new Object[3];
	private final ViewGroup[] views = new ViewGroup[3];

	public PagerAdapter(T current) {
		setCurrentItem(current);
	}

	/** The item before the selected one. */
	public abstract T getPreviousItem();

	/** The item after the selected one. */
	public abstract T getNextItem();

	public abstract ViewGroup createView(T item);

	public abstract void bindView(T item, ViewGroup view);

	public abstract String getItemTitle(T item);

	public abstract T itemFromString(String s);

	public String itemToString(T item) {
		return String.valueOf(item);
	}

	@SuppressWarnings("unchecked")
	public T getCurrentItem() {
		return (T) items[1];
	}

	public T getSelectedPage() {
		return getCurrentItem();
	}

	/**
	 * Makes the given item the selected one and its neighbours the side pages.
	 */
	public void setCurrentItem(T current) {
		items[1] = current;
		items[0] = getPreviousItem();
		items[2] = getNextItem();
		for (int i = 0; i < 3; i++) {
			bind(i);
		}
	}

	/**
	 * Moves the selection by the given number of slots (-1 or 1).
	 */
	@SuppressWarnings("unchecked")
	void shift(int direction) {
		if (direction != 0) {
			setCurrentItem((T) items[1 + direction]);
		}
	}

	@SuppressWarnings("unchecked")
	public T getPageDate(int slot) {
		return (T) items[slot];
	}

	public ViewGroup getPageView(int slot) {
		return views[slot];
	}

	public ViewGroup getPageViewById(int slot) {
		return getPageView(slot);
	}

	/**
	 * @return the slot that shows the given item, or -1 when none does.
	 */
	public int getPositionForPage(T item) {
		for (int i = 0; i < 3; i++) {
			if (item != null && item.equals(items[i])) {
				return i;
			}
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	private void bind(int slot) {
		if (views[slot] != null) {
			bindView((T) items[slot], views[slot]);
		}
	}

	@Override
	public int getCount() {
		return 3;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (views[position] == null) {
			views[position] = createView((T) items[position]);
			bind(position);
		}
		if (views[position].getParent() == null) {
			container.addView(views[position]);
		}
		return views[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_UNCHANGED;
	}

	@SuppressWarnings("unchecked")
	@Override
	public CharSequence getPageTitle(int position) {
		return getItemTitle((T) items[position]);
	}

	@Override
	public Parcelable saveState() {
		Bundle state = new Bundle();
		state.putString("current", itemToString(getCurrentItem()));
		return state;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if (state instanceof Bundle && ((Bundle) state).getString("current") != null) {
			setCurrentItem(itemFromString(((Bundle) state).getString("current")));
		}
	}
}
