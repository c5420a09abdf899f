package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.DebugLog;

import java.util.Set;

import android.support.v4.app.DialogFragment;
import android.view.WindowManager;
import android.widget.EditText;
import butterknife.ButterKnife;
import butterknife.InjectView;
import fenterix.android.common.util2.StringUtils;
/**
 * Edit workout plan page. Allows adding, reordering and deleting activities,
 * and saving the workout with a name and a description.
 */
public class EditWorkout extends MutableActivityListFragment {
		
	String workoutName;
	String workoutDescription;	
	/**
	 * Stays 0 unless "plan_id" is found in the saved state or the arguments, and every read of the
	 * key also falls back to 0.
	 */
	long planId = 0;
	
	private Button addActivityButton;
	private Button saveButton;
	
	private View rootView;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		// Super...
		super.onActivityCreated(savedInstanceState);
		
		// Single choice mode.
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);		
		
		// Sets up a new adapter.
		adapter = new ActivityListAdapter(getActivity(), null, 0);
		// The listener receives this fragment so row checkbox changes reach the selection logic
		// here.
		adapter.setOnCheckedListener(new EditWorkoutRowCheckedListener(this));		
		
		setListAdapter(adapter);

		// Handle item clicks
		getListView().setOnItemClickListener( new EditWorkoutItemClickListener(this) );
						
		// Set this list for drag and drop
		DragSortListView lv = (DragSortListView) getActivity().findViewById(android.R.id.list);
		// The cast requires the layout's list to be a DragSortListView. Order changes made by
		// dragging are written back in onStop.
		lv.setDragEnabled(true);		
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.workout_create, container, false);

		// Set up the button to add an activity
		addActivityButton = (Button) rootView.findViewById(R.id.button_add_activity);
		addActivityButton.setOnClickListener(new EditWorkoutPlanClickListener(this));
		
		// Set up the button to save the workout
		saveButton = (Button) rootView.findViewById(R.id.button_save_workoutplan);
		saveButton.setOnClickListener(new EditWorkoutClickListener(this));		
		
		// Allow this fragment to have its own menu items (appBar items)
		setHasOptionsMenu(true);
		
		// Keep the saved state, so the plan id can be restored on resume.
		if (savedInstanceState != null) {
			// Replacing arguments with the saved state makes onResume read "plan_id" from it. This
			// overrides the value from onCreate.
			arguments = savedInstanceState;
		}

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		// Restore the plan id from the saved state.
		if (savedInstanceState != null) {
			// onResume overwrites this value whenever arguments is non-null, falling back to 0 if
			// "plan_id" is missing there.
			planId = savedInstanceState.getLong("plan_id", 0);			
		}		
		
		// Initialize the list loader
		getLoaderManager().initLoader(1, null, this);
	}
		
	/**
	 * Pauses background work, and onPause resumes it, so each pause call has exactly one matching
	 * resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// Restore workout plan id.
		if (arguments!=null) {
			// If arguments lacks "plan_id", this resets planId to 0 even when onCreate restored
			// another value.
			planId = (arguments.getLong("plan_id", 0));	
		}

		// Suspend background work while this screen is shown.
		Virtuagym.pauseBackgroundWork();
				
		// Change the actionbar title.
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.editworkout_title_create);

		// Trigger an activity table reload
		getLoaderManager().restartLoader(0, null, this);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Now we resume background work.
		Virtuagym.resumeBackgroundWork();
		
		// If we're in selection mode, finish it.
		if (actionMode != null) {
			// Finishing leads to onDestroyActionMode, which clears the selection and reloads the
			// list.
			actionMode.finish();
		}
	}
	
	
	@Override
	public void onStop() {
		super.onStop();

		// Runs on every stop, so the current row order is written even when nothing was dragged.
		new ActivityListReorderTask(this).execute();
	}
		
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The id is ignored. Loader 1 (onCreate, onDestroyActionMode) and loader 0 (onResume) both
		// build this loader type and both report to updateCursor.
		return new EditWorkoutCursorLoader(this, getActivity());
	}
	
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		updateCursor(loader, data);
	}
	
	
	/**
	 * Shows the loaded activities and enables the save button when there is
	 * at least one of them.
	 */
	public void updateCursor(Loader<Cursor> loader, Cursor data) {
		// Swap the new cursor in.  (The framework will take care of closing the
		// old cursor once we return.)
		adapter.swapCursor(data);
		
		// Enable the SAVE button if we have at least one activity
		saveButton.setEnabled(data != null && data.getCount() > 0);
		
		// Back to the top...
		setSelection(0);
	}
	
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// This is called when the last Cursor provided to onLoadFinished()
		// above is about to be closed.  We need to make sure we are no
		// longer using it.
		adapter.swapCursor(null);
	}
	
	
    /**
     * We don't want a sync button here.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        
        // Hides the sync button.
        MenuItem syncButton = menu.findItem(R.id.menu_sync);
        if (syncButton != null) {
        	// The sync item stays in the menu but goes to the overflow instead of the app bar.
        	MenuItemCompat.setShowAsAction(syncButton, MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }    
    
    
    // ************************************************************************
    // ANDROID Action Mode callbacks (check all/none + delete)
    // ************************************************************************
        
    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
    	// Get the layout inflater and populate the action bar with our menu
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.create_workout, menu);
						
		// Returning true lets the action mode start.
		return true;
    }
    
    
    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
    	// false: the menu is left unchanged.
    	return false;
	};
	
	
    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
		// We handled this click event
		boolean handled = true;
				
		// Get the item id to find which action was triggered...
		int id = item.getItemId();
		
		// Flips between checking all rows and unchecking all. The title always shows the action
		// the next tap will take.
		if (id == R.id.toggle_all_none) {    			

			// Toggle the select-all...
			selectionActive = !selectionActive ? true : false;	
			
			// Change the item title
			item.setTitle( selectionActive ? R.string.menu_uncheck_all : R.string.menu_check_all );
			
			// Set or clear the selection.
			if ( selectionActive ) {
    			adapter.selectAll();
    		} else {
    			adapter.clearSelection();			
    		}

		} else if (id == R.id.menu_delete) {
			
			// The ids must be read before mode.finish(), because onDestroyActionMode clears the
			// adapter selection.
			Set<Long> rowIds = adapter.getSelectedIds();

			// Delete the selected activities 
			deleteActivities(rowIds);

			// Close the contextual action bar
			mode.finish(); 
			// Cleared only after finish(), so onDestroyActionMode still sees a non-null actionMode
			// and clears the selection and reloads.
			actionMode = null;
			// The next action mode starts in "check all" state.
			selectionActive = false;

		} else {
			
			// We did not handle this click event
			handled = false;
		}
		
		return handled;
	}	
    
    
    
	/**
	 * When the action mode is about to be destroyed, 
	 * we will now deselect the lines [we need to reload the list, 
	 * as we we may have just deleted some rows]
	 */
	@Override
	public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
		// Acts only once per mode. Later calls after actionMode is nulled do nothing.
		if (actionMode != null) {

			adapter.clearSelection();
					
			// Reload the list.
			getLoaderManager().restartLoader(1, null, this);				
			
			// Remove the selection action bar.
			actionMode = null;
		}
	}	
    
    
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		DebugLog.logDebug("EditWorkout", "onListItemClick: position=" + position + ", id=" + id);
		// The row cursor must have an "_id" column. If it is missing, getColumnIndex gives -1 and
		// getLong fails.
		Cursor processedRow = (Cursor)l.getItemAtPosition(position);
		long rowId = processedRow.getLong(processedRow.getColumnIndex("_id"));
		DebugLog.logDebug("EditWorkout", "onListItemClick: activityInstance rowId=" + rowId);		

		// If there's a selection going on, honor the checkbox toggle.
		if (actionMode != null) {
			CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkbox);
			boolean shouldSelect = !checkbox.isChecked();			
			checkbox.setChecked(shouldSelect);
			
			// Reports the new state with the row id, just as a direct checkbox tap would.
			this.onItemCheckedChanged(checkbox, shouldSelect, rowId);
		}
	}
	
	
	/**
	 * Shows the save dialog with the current workout data.
	 */
	final void showSaveDialog() {
		
		// Instantiate a new class dialog and set the workout name and description data
		EditWorkout.SaveWorkoutDialog saveWorkoutDialog = new EditWorkout.SaveWorkoutDialog();
		saveWorkoutDialog.workoutDescription = workoutDescription;
		saveWorkoutDialog.workoutName = workoutName;
		// The dialog gets the current name, description and plan id as plain fields before it is
		// shown.
		saveWorkoutDialog.planId = planId;
		
		// This dialog cannot be canceled by an outside touch event
		saveWorkoutDialog.setCancelable(false);
		
		// Show the dialog
		saveWorkoutDialog.show(getChildFragmentManager(), "saveworkout");
	}
	
	/**
	 * Deletes the selected activities.
	 * @param selectedIds	Set of row ids to delete.
	 */
	public void deleteActivities(Set<Long> selectedIds) {
		// Deletion runs on its own thread, and this method returns before it finishes.
		new SaveWorkoutThread(this, selectedIds).start();
	}

    public static class SaveWorkoutDialog extends DialogFragment {

    		public long planId;
    		public String workoutName;
    		public String workoutDescription;

    		@InjectView(R.id.name)
    		EditText mWorkoutNameField;

    		@InjectView(R.id.description)
    		EditText mWorkoutDescriptionField;

    		@InjectView(R.id.button_ok)
    		View mOkButton;

    		@InjectView(R.id.button_cancel)
    		View mCancelButton;

    		@Override
    		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    			// getDialog() is only non-null when this fragment is shown as a dialog.
    			getDialog().setTitle(R.string.editworkout_save);

    			// Instantiate the layout.
    			View fragmentLayout = inflater.inflate(R.layout.dialog_save_workout, container, false);
    			// Must run before any m* field is used below.
    			ButterKnife.inject(this, fragmentLayout);

    			// Populate the name field of the dialog.
    			mWorkoutNameField.setText(workoutName);

    			// Watch the name field for changes.
    			mWorkoutNameField.addTextChangedListener(new SaveWorkoutDialogTextWatcher(this));

    			// Default the description field
    			mWorkoutDescriptionField.setText(workoutDescription);

    			// Set button listeners
    			mOkButton.setOnClickListener(new SaveWorkoutListener(this));
    			mCancelButton.setOnClickListener(new CancelWorkoutListener(this));

    			// Show the soft keyboard
    			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    			return fragmentLayout;
    		}

    		@Override
    		public void onResume() {
    			super.onResume();
    			// Sets the OK state for the prefilled name, which the text watcher never saw.
    			updateOkButtonState(mWorkoutNameField);
    		}

    		/**
    		 * Enables the 'OK' button only when the given {@link EditText} view
    		 * is not blank; disables it otherwise.
    		 * 
    		 * @param nameField
    		 *            - EditText object to check for empty content
    		 */
    		final void updateOkButtonState(EditText nameField) {
    			View okButton = mOkButton;
    			// A blank name such as "   " disables OK, the same as an empty one.
    			okButton.setEnabled(StringUtils.isNotBlank(nameField.getText().toString()));
    		}
    	}
}
