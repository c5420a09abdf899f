/*
 * Maps PagerAdapter's item hooks onto date-named ones; titles and saved state both come from
 * formatDate, so parseDate must read back what formatDate writes.
 */
package fenterix.android.view;

import android.view.ViewGroup;

/**
 * A PagerAdapter over dates: each page is one date, and its neighbours are the dates before and
 * after it.
 */
public abstract class DatePagerAdapter<T> extends PagerAdapter<T> {

	public DatePagerAdapter(T currentDate) {
		// The superclass constructor calls previousDate and nextDate, so they run before any
		// subclass field is initialised.
		super(currentDate);
	}

	public abstract T nextDate();

	public abstract T previousDate();

	public abstract ViewGroup createItem(T date);

	public abstract void bindItem(T date, ViewGroup item);

	public abstract String formatDate(T date);

	public abstract T parseDate(String dateString);

	/**
	 * Same as getCurrentItem, the date in the middle slot.
	 */
	public T getCurrentDate() {
		return getCurrentItem();
	}

	@Override
	public T getPreviousItem() {
		return previousDate();
	}

	@Override
	public T getNextItem() {
		return nextDate();
	}

	@Override
	public ViewGroup createView(T item) {
		return createItem(item);
	}

	@Override
	public void bindView(T item, ViewGroup view) {
		bindItem(item, view);
	}

	@Override
	public String getItemTitle(T item) {
		return formatDate(item);
	}

	@Override
	public String itemToString(T item) {
		return formatDate(item);
	}

	@Override
	public T itemFromString(String s) {
		return parseDate(s);
	}
}
