package fenterix.android.view;

/**
 * A PagerAdapter over plain objects.
 */
public abstract class InfinitePagerAdapter extends PagerAdapter<Object> {

	public InfinitePagerAdapter(Object current) {
		super(current);
	}
}
