package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.CursorRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import android.widget.TextView;
/**
 * Fragment that lists the available equipment.
 */
public class FilterEquipment 
	extends Fragment
	implements LoaderManager.LoaderCallbacks<Cursor> {
		
	private CursorRecyclerAdapter adapter;	
	
	@InjectView(R.id.equipment_list)
	RecyclerView equipmentList;
	
	String filter = null;

	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout
		View rootView = inflater.inflate(R.layout.equipment_list, container, false);

		// View injection
		ButterKnife.inject(this, rootView);
		
		return rootView;
	}

    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Our content is a recycler view
        equipmentList.setLayoutManager(new LinearLayoutManager(getActivity()));
    
        // Create an empty adapter we will use to display the loaded data.
        adapter = new FilterEquipmentAdapter(this);
        equipmentList.setAdapter(adapter);
    }    

    
    @Override
    public void onResume() {
    	super.onResume();        

    	// Start the equipment loader.
    	getLoaderManager().initLoader(0, null, this);
    }
    
    
	/**
	 * Creates the equipment loader.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The loader gets this fragment and the host activity.
		return new EquipmentCursorLoader(this, getActivity());
	}
	

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		loadEquipment(loader, data);
	}
	

	/**
	 * Picks up the result of the equipment loader
	 */
	public void loadEquipment(Loader<Cursor> loader, Cursor data) {
		
		// We will split the equipment items per comma, so we can save some space.
		// The TreeSet will ensure equipment names are not repeated and sorted.
		SortedSet<String> treeSet = new TreeSet<String>();
		
		// We'll move through each row of the result, split them by ", " [note the space]
		// and add the sub strings to a treeset to avoid adding duplicates.
		while(data.moveToNext()) {
			// Column 0 holds one equipment string per row, which may hold several items.
			String equipmentRow = data.getString(0);
			
			if (!TextUtils.isEmpty(equipmentRow)) {
				
				// A comma at index 0 does not count, so such a row is added whole.
				if (equipmentRow.indexOf(',') > 0) {
					// Splits on ", " only. "Dumbbell, Bench" gives two items, but "Bar,Mat" stays
					// one item.
					String[] equipmentArray = equipmentRow.split(", ");
					Collections.addAll(treeSet, equipmentArray);
				} else {
					treeSet.add(equipmentRow);
				}
			}
		}
		
		// Close this cursor.
		data.close();
		
		// Add the 'none' entry.
		treeSet.add(getResources().getString(R.string.activitysearch_filter_equipment_none));
		
		// Sort the equipment list.
		List<String> sortedList = new ArrayList<>();
		// The "none" entry is sorted among the names, not pinned first.
		sortedList.addAll(treeSet);
		Collections.sort(sortedList);
		
		// Turn it into a matrix cursor
		MatrixCursor matrixCursor = new MatrixCursor(new String[] { "_id", "equipment" });
		for (int x=0; x<sortedList.size(); x++) {
			// _id is the list position. For three names it is "0", "1" and "2", reassigned on
			// every load, so ids are not stable across loads.
			matrixCursor.addRow(new Object[] {Long.toString(x), sortedList.get(x)});
		}
		
		// The cursor is built in memory and replaces the adapter's data on every load.
		adapter.swapCursor(matrixCursor);
	}
	
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// This is called when the last Cursor provided to onLoadFinished()
		// above is about to be closed.  We need to make sure we are no
		// longer using it.
		adapter.swapCursor(null);
	}
	
	
	/**
	 * Record the kind of filter we want
	 * @param newFilter
	 */
	public void setFilter(String newFilter) {
		filter = newFilter;
	}	

    /**
     * Holds one equipment row and a link back to the fragment that created it.
     */
    static class EquipmentItemViewHolder extends RecyclerView.ViewHolder {

    		@InjectView(R.id.text)
    		TextView text;

    		final FilterEquipment owner;


    		public EquipmentItemViewHolder(FilterEquipment owner, View v) {
    			super(v);

    			this.owner = owner;

    			// Must run after super(v), so that text is set before the holder is used.
    			ButterKnife.inject(this, v);
    		}
    	}
}
