package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.widget.CompoundButton;

import velrato.android.common.ui.BaseListFragment;

/**
 * Generic list fragment that is able to do contextual actions
 */
public abstract class MutableActivityListFragment extends BaseListFragment implements
	LoaderCallbacks<Cursor>, ActionMode.Callback {
	protected ActionMode actionMode;
	protected ActivityListAdapter adapter;
	protected boolean selectionActive;

	/**
	 * When there is at least one item selected show the ActionMode,
	 * otherwise hide it.
	 */
	protected void onItemCheckedChanged(CompoundButton compoundButton, boolean isChecked, long id) {
		// Only the first checked item starts the action mode; later checks reuse it.
		if(isChecked) {
			if(actionMode == null) {
				// Start contextual actionbar as Support-ActionMode
				actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode((ActionMode.Callback) this);
			}
		} else {
			// Uses the adapter's selection count, so unchecking one of several items keeps the
			// mode open.
			if(adapter.getSelectedIds().size() == 0) {
				if(actionMode != null) {
					actionMode.finish();
				}
				// Reset so that the next check starts a new action mode.
				actionMode = null;
			}
		}
	}
}
