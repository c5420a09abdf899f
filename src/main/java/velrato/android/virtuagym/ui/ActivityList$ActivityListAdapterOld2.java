package velrato.android.virtuagym.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortCursorAdapter;

import velrato.android.common.AssetLoader;
import velrato.android.common.ImageType;
import velrato.android.virtuagym.ArrayByteConverter;
import velrato.android.virtuagym.DurationFormatter;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.util2.DebugLog;

class ActivityList$ActivityListAdapterOld2 extends DragSortCursorAdapter {

		private static final String TAG = "ActivityList";

		private int idColumn;
		private int activityTypeColumn;
		private int repsColumn;
		private int stepsColumn;
		private int durationColumn;
		private int nameColumn;
		private int instanceIdColumn;
		private int doneColumn;
		private int kcalColumn;
		private int proColumn;
		private int coachNoteColumn;
		private LayoutInflater inflater;
		final ActivityList activityList;
		private StringBuilder textBuilder = new StringBuilder();

		private Resources resources;
		private int thumbnailColumn;

		public ActivityList$ActivityListAdapterOld2(ActivityList activityList, Context context, Cursor cursor, int flags) {
			super(context, cursor, flags);
			this.activityList = activityList;
			inflater = LayoutInflater.from(context);
			resources = activityList.getResources();
			bindColumns(cursor);
		}

		/**
		 * bind the cursor column ids so that we don't need to query each row for each column.
		 * @param cursor the cursor to bind the columns of
		 */
		private void bindColumns(Cursor cursor) {
			// With a null cursor the previous indexes are kept.
			if (cursor != null) {
				// Optional columns use getColumnIndex and get -1 when absent. The other columns
				// throw IllegalArgumentException when missing.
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
				proColumn = cursor.getColumnIndex("pro");
				coachNoteColumn = cursor.getColumnIndex("coach_note");
			}
		}

		@Override
		public void changeCursor(Cursor cursor) {
			DebugLog.logDebug(TAG, "ActivityListAdapterOld2.changeCursor: ");
			// Indexes are rebound before the parent switches cursors, so any rebind it triggers
			// reads the new columns.
			bindColumns(cursor);
			super.changeCursor(cursor);
		}

		@Override
		public Cursor swapCursor(Cursor newCursor) {
			DebugLog.logDebug(TAG, "ActivityListAdapterOld2.swapCursor: ");
			bindColumns(newCursor);
			return super.swapCursor(newCursor);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			final View v = inflater.inflate(R.layout.activitylist_entry, parent, false);
			v.setTag(new ActivityList$ActivityListAdapterOld2$ViewHolder(this, v));
			return v;
		}

		/**
		 * Indicates whether the item ids are stable.
		 * @return true, activity instance ids are stable
		 */
		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			DebugLog.logDebug(TAG, "ActivityListAdapterOld2.bindView: cursor=" + cursor + ":" + cursor.isClosed());
			// The column indexes cached by bindColumns must match this cursor.
			final int activityInstanceId = cursor.getInt(instanceIdColumn);
			final long id = cursor.getLong(idColumn);
			final boolean done = cursor.getInt(doneColumn) != 0;
			String title = cursor.getString(nameColumn);
			DebugLog.logVerbose(TAG,
				"ActivityListAdapterOld2.bindView: " + id + ':' + title + ", instanceId="
					+ activityInstanceId + ", " + (done ? "" : "NOT ") + "done");
			ActivityList$ActivityListAdapterOld2$ViewHolder holder = (ActivityList$ActivityListAdapterOld2$ViewHolder) view.getTag();
			holder.titleView.setText(title);

			// Set cached thumbnail (or a default one by activity type)
			final String thumbnailId = cursor.getString(thumbnailColumn);

			final Bitmap bitmap = AssetLoader.getCachedBitmap(ImageType.ACTIVITY_THUMBNAIL, thumbnailId);

			if (bitmap != null) {
				holder.thumbnailView.setImageBitmap(bitmap);
			} else {
				DebugLog.logVerbose(TAG, "ActivityListAdapterOld2.bindView: no thumbnail id=" + thumbnailId);
				int type = cursor.getInt(activityTypeColumn);
				// Activity type 0 gets the cardio placeholder; every other type gets the strength
				// placeholder.
				int resourceId = type == 0
					? R.drawable.img_activity_default_thumb_cardio : R.drawable.img_activity_default_thumb_strength;
				holder.thumbnailView.setImageResource(resourceId);
			}
			holder.thumbnailView.setOnClickListener(new ActivityListSelectClickListener(this, id, done));

			// "Done" marker
			holder.done.setVisibility(done ? View.VISIBLE : View.GONE);

			// Checkbox
			holder.checkbox.setVisibility(View.VISIBLE);
			// The listener is removed first, so restoring the checked state of a recycled row does
			// not add or remove ids in selectedIds.
			holder.checkbox.setOnCheckedChangeListener(null);
			holder.checkbox.setChecked(activityList.selectedIds.contains(id));
			holder.checkbox.setOnCheckedChangeListener(new ActivityListCheckedListener(this, id));

			// "Pro" marker
			if (!activityList.isPro) {
				holder.pro.setVisibility(cursor.getInt(proColumn) == 1 ? View.VISIBLE : View.GONE);
			}

			// Subtitle line
			textBuilder.setLength(0);

			int[] repsArray = ArrayByteConverter.bytesToInts(cursor.getBlob(repsColumn));

			// Only the first available value is shown: reps when the blob decodes, else steps
			// above 0, else duration.
			if (repsArray != null) {
				for (int reps : repsArray) {
					textBuilder.append(resources.getString(R.string.reps, reps)).append(' ');
				}
			} else {
				long steps = cursor.getLong(stepsColumn);
				if (steps > 0) {
					textBuilder.append(activityList.getString(R.string.steps, steps)).append(' ');
				} else {
					long duration = cursor.getLong(durationColumn);
					textBuilder.append(DurationFormatter.formatDuration(activityList.getResources(), duration)).append(' ');
				}
			}
			long kcal = cursor.getLong(kcalColumn);
			// Calories are shown only for finished activities with a positive count.
			if (done && kcal > 0) {
				textBuilder.append(activityList.getString(R.string.activity_kcals, kcal));
			}

			holder.subtitle.setText(textBuilder.toString());

			updateNoteVisibility(cursor, holder);
		}

		/**
		 * Show the note icon if the coach left a note
		 * @param cursor the cursor with coach note data
		 * @param viewHolder the holder, which has references to our views
		 */
		private void updateNoteVisibility(Cursor cursor, ActivityList$ActivityListAdapterOld2$ViewHolder viewHolder) {
			// A null or empty note hides the icon.
			int visibility = TextUtils.isEmpty(cursor.getString(coachNoteColumn)) ? View.GONE : View.VISIBLE;
			viewHolder.note.setVisibility(visibility);
		}

		// Stores the new order after an entry was moved
		@Override
		public void a(int oldPosition, int newPosition) {
			super.a(oldPosition, newPosition);
			// Every move starts a new FlushReorderTask of its own.
			FlushReorderTask task = new FlushReorderTask(activityList);
			task.execute();
		}
	}
