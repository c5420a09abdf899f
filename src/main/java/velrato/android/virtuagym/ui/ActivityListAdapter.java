/*
 * Binds activity rows from a database cursor to list entries that show a thumbnail, title, done
 * marker, optional checkbox and a one-line summary. Column indexes are cached whenever the cursor
 * changes, so bindView can read fields without a lookup per row. Selection lives in a set of row
 * ids shared with ActivityCheckListener, which writes to it when a checkbox toggles. Whether
 * checkboxes show at all depends on a checked listener having been set.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortCursorAdapter;

import velrato.android.common.AssetLoader;
import velrato.android.virtuagym.ArrayByteConverter;
import velrato.android.virtuagym.DurationFormatter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.DebugLog;

import java.util.HashSet;
import java.util.Set;

public class ActivityListAdapter extends DragSortCursorAdapter {
	private StringBuilder summaryBuilder;
	/**
	 * Row ids of checked entries; keyed by id, not position, so the selection survives reordering
	 * and view recycling.
	 */
	Set<Long> selectedIds;
	/**
	 * When null, checkboxes are hidden and no check listener is attached in bindView.
	 */
	OnActivityCheckedListener checkedListener;
	public LayoutInflater inflater;

	private Resources resources;
	/**
	 * idColumn and instanceIdColumn use getColumnIndex and may be -1; the other columns use
	 * getColumnIndexOrThrow and must exist in every cursor given to this adapter.
	 */
	private	int idColumn;
	private int instanceIdColumn;
	private int nameColumn;
	private int thumbnailColumn;
	private int activityTypeColumn;
	private int repsColumn;
	private int stepsColumn;
	private int durationColumn;
	private int doneColumn;
	private int kcalColumn;

	public ActivityListAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
		summaryBuilder = new StringBuilder();
		selectedIds = new HashSet<Long>(4);
		this.resources = context.getResources();
		this.inflater =
			(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		updateColumnIndexes(c);
	}

	/**
	 * True loads thumbnails from the remote path through Virtuagym; false reads bundled assets and
	 * falls back to a type-based default image.
	 */
	private boolean useRemoteThumbnails = true;

	public void setRemoteThumbnails(boolean use) {
		useRemoteThumbnails = use;
	}

	/**
	 * Returns a copy, so callers can iterate or change it while the user keeps toggling rows.
	 */
	public Set<Long> getSelectedIds() {
		final Set<Long> result = new HashSet<Long>();
		result.addAll(selectedIds);
		return result;
	}

	public void clearSelection() {
		selectedIds.clear();
		notifyDataSetChanged();
	}

	/**
	 * Reads ids through getItemId for every position of the current cursor, replacing any earlier
	 * selection, then redraws so each checkbox picks up its state in bindView.
	 */
	public void selectAll() {
		selectedIds.clear();
		for (int i = 0; i < getCount(); i ++) {
			selectedIds.add(getItemId(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public void changeCursor(Cursor cursor) {
		// Indexes are refreshed after the base class has switched cursors, before the next bind.
		super.changeCursor(cursor);
		updateColumnIndexes(cursor);
	}

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		// Indexes are refreshed before the swap because swapping can trigger a rebind that reads
		// them.
		updateColumnIndexes(newCursor);
		return super.swapCursor(newCursor);
	}

	/**
	 * A null cursor keeps the previous indexes; they are only used again once a non-null cursor
	 * arrives.
	 */
	private void updateColumnIndexes(Cursor cursor) {
		if (cursor != null) {
			idColumn = cursor.getColumnIndex("_id");
			instanceIdColumn = cursor.getColumnIndex("actinstid");
			nameColumn = cursor.getColumnIndexOrThrow("name");
			thumbnailColumn = cursor.getColumnIndexOrThrow("thumbnail");
			activityTypeColumn = cursor.getColumnIndexOrThrow("activitytype");
			repsColumn = cursor.getColumnIndexOrThrow("reps");
			stepsColumn = cursor.getColumnIndexOrThrow("steps");
			durationColumn = cursor.getColumnIndexOrThrow("duration");
			doneColumn = cursor.getColumnIndexOrThrow("done");
			kcalColumn = cursor.getColumnIndexOrThrow("kcal");
		}
	}

	/**
	 * Ids come from the _id column, which lets the list keep checked and dragged rows attached to
	 * the right entries.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	public void setOnCheckedListener(OnActivityCheckedListener listener) {
		checkedListener = listener;
	}

	/**
	 * Makes a new view to hold the data pointed to by cursor.
	 * @param context
	 *            Interface to application's global information
	 * @param cursor
	 *            The cursor from which to get the data. The cursor is already
	 *            moved to the correct position.
	 * @param parent
	 *            The parent to which the new view is attached to
	 * @return the newly created view.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final View v = inflater.inflate(R.layout.activitylist_entry, parent, false);
		final ActivityViewHolder holder = new ActivityViewHolder(this, v);
		v.setTag(holder);
		return v;
	}

	/**
	 * Bind an existing view to the data pointed to by cursor
	 * @param view
	 *            Existing view, returned earlier by newView
	 * @param context
	 *            Interface to application's global information
	 * @param cursor
	 *            The cursor from which to get the data. The cursor is already
	 *            moved to the correct position.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The instance id is only used for logging; -1 marks a cursor without that column.
		final int instanceId = instanceIdColumn >= 0 ? cursor.getInt(instanceIdColumn) : -1;
		final long rowId = cursor.getLong(idColumn);
		DebugLog.logDebug("ActivityListAdapter", "bindView: instanceId=" + instanceId);

		final ActivityViewHolder holder = (ActivityViewHolder) view.getTag();
		holder.title.setText(cursor.getString(nameColumn));

		final String thumbnailId = cursor.getString(thumbnailColumn);

		// The remote path hands the view to Virtuagym.loadThumbnail and sets no fallback image
		// here.
		if (useRemoteThumbnails)
			Virtuagym.loadThumbnail(context, holder.thumbnail, "/activity/thumb/hd", thumbnailId);
		else {
			final Bitmap thumbnail = AssetLoader.getActivityThumbnail(thumbnailId);
			if (thumbnail != null) {
				holder.thumbnail.setImageBitmap(thumbnail);
			} else {
				DebugLog.logDebug("ActivityListAdapter", "bindView: no thumbnail id=" + thumbnailId);
				final int activityType = cursor.getInt(activityTypeColumn);
				// Type 0 gets the cardio placeholder; every other type gets the strength one.
				holder.thumbnail.setImageResource(activityType == 0
					? R.drawable.img_activity_default_thumb_cardio : R.drawable.img_activity_default_thumb_strength);
			}
		}

		final boolean isDone = cursor.getInt(doneColumn) != 0;
		holder.doneView.setVisibility(isDone ? View.VISIBLE : View.GONE);
		// The row's own listener is attached before setChecked, so if recycling changes the
		// checkbox state the listener fires with this row's id, whose membership in selectedIds
		// already matches.
		holder.checkBox.setVisibility(checkedListener != null ? View.VISIBLE : View.GONE);
		if (checkedListener != null)
			holder.checkBox.setOnCheckedChangeListener(new ActivityCheckListener(this, rowId));
		holder.checkBox.setChecked(selectedIds.contains(rowId));

		// One builder is reused across rows; clearing it first keeps the previous row's text out.
		summaryBuilder.setLength(0);

		// reps
		final int[] reps = ArrayByteConverter.bytesToInts(cursor.getBlob(repsColumn));
		if (reps != null && reps.length > 0) {
			for (int setReps : reps) {
				summaryBuilder.append(resources.getString(R.string.reps, setReps)).append(' ');
			}
		} else {
			// steps
			final long steps = cursor.getLong(stepsColumn);
			if (steps > 0) {
				summaryBuilder.append(context.getString(R.string.steps, steps)).append(' ');
			} else {
				// duration
				final long durationSec = cursor.getLong(durationColumn);
				summaryBuilder.append(DurationFormatter.formatDuration(resources, durationSec)).append(' ');
			}
		}

		// kcals
		final long kcal = cursor.getLong(kcalColumn);
		// Calories are shown only for activities marked done and only when positive.
		if (isDone && kcal > 0)
			summaryBuilder.append(context.getString(R.string.activity_kcals, kcal));

		holder.subtitle.setText(summaryBuilder.toString());
	}
}
