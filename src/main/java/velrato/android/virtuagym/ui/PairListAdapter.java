/*
 * List adapter over (int, String) pairs kept in the order they are added with addItem. Rows show
 * the string, getItemId reports the int, and findPositionById maps an int back to its position.
 * The two layout resources given to the constructor inflate the collapsed view and the drop-down
 * rows.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple adapter that takes (int, String) pairs.
 */

class PairListAdapter extends BaseAdapter {

	private List<Pair<Integer, String>> items = new ArrayList<Pair<Integer, String>>(5);
	private final LayoutInflater inflater;
	private final int dropDownResId;
	private final int itemResId;
	
	public PairListAdapter(Context context, int dropDownResId, int simpleResId) {
		super();
		this.dropDownResId = dropDownResId;
		this.itemResId = simpleResId;			
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows are inflated from the third constructor argument. A recycled view is
		// reused as it is, and the cast below requires the layout's root to be a TextView.
		View view = convertView == null ? inflater.inflate(itemResId, parent, false) : convertView;
		((TextView)view).setText((String) getItem(position));
		return view;
	}

	public void addItem(int value, String text) {
		items.add(new Pair<Integer, String>(value, text));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns only the label, which both views cast to String.
		return items.get(position).second;
	}

	@Override
	public long getItemId(int position) {
		// The id is the pair's int. hasStableIds holds as long as each value is added only once.
		return items.get(position).first;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The collapsed view uses the second constructor argument, and its root must also be a
		// TextView.
		View view = convertView == null ? inflater.inflate(dropDownResId, parent, false) : convertView;
		((TextView)view).setText((String) getItem(position));
		return view;
	}

	public int findPositionById(long id) {
		int i = 0;
		for (Pair<Integer, String> item : items) {
			if (id == item.first) {
				return i;
			}
			i++;
		}
		// An unknown id returns position 0, and with duplicate ids the first match wins. For
		// example, ids 3, 7, 7 looked up with 7 give position 1.
		return 0;
	}
}
