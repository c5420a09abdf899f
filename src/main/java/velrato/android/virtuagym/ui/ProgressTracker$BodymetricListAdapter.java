package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer list. Outside edit mode it shows only the selected metrics plus a trailing "More..." row;
 * in edit mode it shows every metric.
 */
public class ProgressTracker$BodymetricListAdapter extends RecyclerView.Adapter<ProgressTracker$BodymetricListAdapter$ViewHolder> {

    private static final String LOG_TAG = "ProgressTracker";

    private RecyclerView recyclerView;
    List<BodymetricItem> items = new ArrayList<>(30);
    public boolean isEditing;
    final ProgressTracker tracker;

    public ProgressTracker$BodymetricListAdapter(ProgressTracker tracker) {
      super();
      this.tracker = tracker;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      this.recyclerView = recyclerView;
    }

    @Override
    public ProgressTracker$BodymetricListAdapter$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      final View newView = LayoutInflater.from(viewGroup.getContext()).
          inflate(R.layout.bodymetricslist_entry, viewGroup, false);
      return new ProgressTracker$BodymetricListAdapter$ViewHolder(this, newView);
    }

  /**
   * Outside edit mode, position selectedMetricTypes.size() is the "More..." row. The positions
   * before it map to items, whose selected entries were placed first by loadItems.
   */
  public void onBindViewHolder(ProgressTracker$BodymetricListAdapter$ViewHolder viewHolder, final int position) {
      if (!isEditing && position == tracker.selectedMetricTypes.size()) {
        // Add a fake 'more' entry so that the edit icon is always shown.
        // The tap handler of the fake entry simply opens the edit mode
        viewHolder.name.setText("More...");
        viewHolder.checkbox.setVisibility(View.INVISIBLE);
        viewHolder.lockedDisplayed.setImageDrawable(null);
        viewHolder.itemView.setOnClickListener(new BodymetricAddClickListener(this));

      } else {
        // Bind the data
        final BodymetricItem item = items.get(position);

        DebugLog.logDebug(LOG_TAG, "onBindViewHolder: position=" + position + " (" + item.title + ", " + item.sortOrder + ")");

        viewHolder.name.setText(item.subtitle);
        viewHolder.itemView.setOnClickListener(new BodymetricItemClickListener(this, item, viewHolder));

        // Because this view can be reused, we must remove the listener while updating
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(tracker.selectedMetricTypes.contains(item.title));
        viewHolder.checkbox.setOnCheckedChangeListener(new BodymetricCheckedChangeListener(this, item));

        // Show the locked icon (before the display icon, as it's an exclusive state)
        boolean disabled = item.enabled && !tracker.isPremium;

        // Show check box in edit mode
        if (isEditing && !disabled)
          viewHolder.checkbox.setVisibility(View.VISIBLE);
        else
          viewHolder.checkbox.setVisibility(View.INVISIBLE);

        // Icon priority: locked, then chart slot 0, then slot 1, then none.
        if (disabled) {
          viewHolder.lockedDisplayed.setImageResource(R.drawable.ic_bodymetric_locked);

        } else if (item.title.equals(tracker.selectedMetrics[0])) {
          viewHolder.lockedDisplayed.setImageResource(R.drawable.progresstracker_displayed_metric0);

        } else if (item.title.equals(tracker.selectedMetrics[1])) {
          viewHolder.lockedDisplayed.setImageResource(R.drawable.progresstracker_displayed_metric1);

        } else viewHolder.lockedDisplayed.setImageDrawable(null);
      }
    }

    @Override
    public int getItemCount() {
      final int result;
      // If the menu is in 'edit' mode, show all bodymetrics in the drawer
      if (isEditing)
        result = items.size();
      else if (items.size() > 0)
        // Account for the fake 'more' entry
        result = tracker.selectedMetricTypes.size() + 1;
      else
        result = 0;

      DebugLog.logDebug(LOG_TAG, "getItemCount: count=" + result);

      return result;
    }

    /**
     * Updates the view to display a new set of progresses.
     *
     * @param cursor of all progresses that should be represented by this view.
     */
    public void loadItems(Cursor cursor) {
      DebugLog.logDebug(LOG_TAG, "load: " + (cursor != null ? "count=" + cursor.getCount() : "<null>"));

      // Clear previous data
      items.clear();

      if (cursor != null) {
        // Load the new entries
        while (cursor.moveToNext()) {

          final BodymetricItem newItem = new BodymetricItem(this, cursor);

          DebugLog.logDebug(LOG_TAG, "load: " + newItem.sortOrder + " " + newItem.title);

          // Selected metrics are shown at the top of the list, so they should be inserted in the correct position
          if (tracker.selectedMetricTypes.contains(newItem.title)) {
            final int insertIndex = findSelectedInsertIndex(newItem.sortOrder);
            items.add(insertIndex, newItem);
          } else {
            items.add(newItem);
          }
        }

        notifyDataSetChanged();
      }
    }

    /**
     * @param name is the title of the bodymetric, currently unique ID.
     * @return the index of the bodymetric matching the name, -1 if not found.
     */
    private int indexOfMetric(String name) {
      int out = -1;
      int i = 0;
      while (i < items.size()) {
        if (TextUtils.equals(items.get(i).title, name)) {
          out = i;
          break;
        }
        i++;
      }

      return out;
    }

    /**
     * Index within the leading selected block for the given sortOrder. For block sortOrders [2,
     * 5], sortOrder 4 gives 1.
     */
    private int findSelectedInsertIndex(int sortOrder) {
      int insertIndex = 0;

      while ((insertIndex < items.size()) &&
          // Skip all the selected metrics
          (tracker.selectedMetricTypes.contains(items.get(insertIndex).title)) &&
          // And sort the others properly between them
          (items.get(insertIndex).sortOrder < sortOrder)) {
        insertIndex++;
      }

      return insertIndex;
    }

    /**
     * For unselected items: skips the whole selected block, then earlier sortOrders. For block [2,
     * 5] followed by unselected [1, 7], sortOrder 3 gives 3.
     */
    final int findInsertIndex(int sortOrder) {
      int insertIndex = 0;

      while ((insertIndex < items.size()) &&
          // Skip all the selected metrics, as they're always sorted at the top
          (tracker.selectedMetricTypes.contains(items.get(insertIndex).title) ||
              // And sort the others properly between them
              (items.get(insertIndex).sortOrder < sortOrder))) {
        insertIndex++;
      }

      return insertIndex;
    }

  }
