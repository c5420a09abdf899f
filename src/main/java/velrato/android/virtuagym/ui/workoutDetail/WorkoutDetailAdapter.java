/*
 * Lays out a workout's activities as one list: position 0 is a header built from
 * WorkoutHeaderData, day dividers sit at adapter positions kept as keys of a SparseArray, and
 * every other position maps to a row of the cursor. When the dividers change, setSections rebuilds
 * the keys; neither it nor setHeaderData refreshes the list by itself.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.CursorRecyclerAdapter;

import java.util.Collections;
import java.util.List;

class WorkoutDetailAdapter extends CursorRecyclerAdapter<WorkoutDetailBaseViewHolder> {

    /**
     * Keys are final adapter positions of the dividers, set by setSections; a position is a
     * divider exactly when it is a key here.
     */
    private SparseArray<SortableItem> daySections = new SparseArray<> ();
    private WorkoutHeaderData headerData;

    public WorkoutDetailAdapter () {
    }

    @Override
    public WorkoutDetailBaseViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return createItemViewHolder (parent, viewType);
    }

    @Override
    public void onBindViewHolder (WorkoutDetailBaseViewHolder holder, int position) {
        bindItemViewHolder (holder, position);
    }

    public WorkoutDetailBaseViewHolder createItemViewHolder (ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from (parent.getContext ());
        WorkoutDetailBaseViewHolder viewHolder;

        // View types 1 and 2 are the header and divider chosen in getItemViewType; any other value
        // is inflated as an activity row.
        switch (viewType) {
            case 1: // header
                View headerView = inflater.inflate (R.layout.workout_detail_list_header, parent, false);
                viewHolder = new WorkoutDetailHeaderItemViewHolder (headerView);
                break;
            case 2: // day section
                View sectionView = inflater.inflate (R.layout.divider_section, parent, false);
                viewHolder = new DaySectionViewHolder (this, sectionView);
                break;
            default:
                View itemView = inflater.inflate (R.layout.workout_detail_list_item, parent, false);
                viewHolder = new WorkoutDetailItemViewHolder (itemView);
                break;
        }

        return viewHolder;
    }

    public void bindItemViewHolder (WorkoutDetailBaseViewHolder holder, int position) {
        switch (holder.getItemViewType ()) {
            case 1: // header
                // Without header data the header row is left as inflated.
                if (headerData != null) {
                    ((WorkoutDetailHeaderItemViewHolder)holder).bindHeader (headerData);
                }
                break;
            case 2: // day section
                ((DaySectionViewHolder)holder).bindSection (daySections.get (position));
                break;
            default:
                // Example: with dividers at keys 1 and 4, position 5 has two dividers before it,
                // so 5 - 2 - 1 gives cursor row 2.
                int cursorPosition = position - countSectionsBefore (position) - 1;
                // One cursor serves all rows, so it is moved to the row before each read.
                cursor.moveToPosition (cursorPosition);
                WorkoutActivity activity = new WorkoutActivity (cursor);
                ((WorkoutDetailItemViewHolder)holder).bindItem (activity);
                break;
        }
    }

    @Override
    public int getItemViewType (int position) {
        int viewType;

        if (position == 0) {
            viewType = 1; // header
        } else if (isSectionPosition (position)) {
            viewType = 2; // day section
        } else {
            viewType = super.getItemViewType (position);
        }

        return viewType;
    }

    @Override
    public int getItemCount () {
        // The cursor must already be set, since its row count is read directly.
        return cursor.getCount () + daySections.size () + 1; // 1 for header
    }

    @Override
    public long getItemId (int position) {
        long id;

        // Without an id column, positions serve as ids; otherwise the header gets 1, dividers
        // count down from Integer.MAX_VALUE by their index in the SparseArray, and rows use their
        // database id.
        if (idColumn == -1) {
            id = position;
        } else {
            if (position == 0) {
                id = 1;
            } else if (isSectionPosition (position)) {
                // The first divider gets 2147483647, the second 2147483646.
                id = Integer.MAX_VALUE - daySections.indexOfKey (position);
            } else {
                int cursorPosition = position - countSectionsBefore (position) - 1;
                cursor.moveToPosition (cursorPosition);
                id = cursor.getLong (idColumn);
            }
        }

        return id;
    }

    private int countSectionsBefore (int pPosition) {
        int numberOfSections = 0;
        // Tries every key below the item count. It counts sections whose stored key, not their
        // original position, is below pPosition.
        for (int i = 0; i < getItemCount (); i++) {
            SortableItem sectionAtI = daySections.get (i);
            if (sectionAtI != null && i < pPosition) {
                numberOfSections++;
            }
        }

        return numberOfSections;
    }

    private boolean isSectionPosition (int position) {
        return daySections.get (position) != null;
    }


    public void setHeaderData (WorkoutHeaderData headerData) {
        this.headerData = headerData;
    }

    /**
     * The argument is passed to headerData.setBackgroundColor. Without header data, nothing changes and
     * no refresh is issued.
     */
    public void setHeaderBackgroundColor (int color) {
        if (headerData != null) {
            headerData.setBackgroundColor (color);

            // Notify change to update the header color
            notifyDataSetChanged ();
        }
    }

    public void setSections (List<SortableItem> sections) {
        // Old keys are dropped first, so each call replaces the whole divider set.
        daySections.clear ();

        // Sort the sections
        Collections.sort (sections, new WorkoutItemComparator (this));

        // Save the sections in a sparseArray, this will be used later to add the dividers at the
        // right positions
        int itemsExcursion = 0;

        for (SortableItem section : sections) {
            // Each earlier divider shifts later positions by one, so the id adds the number
            // already placed; sorted positions 1 and 3 become keys 1 and 4, giving header 0,
            // divider 1, rows at 2 and 3, divider 4.
            section.id = section.position + itemsExcursion;

            // Save the section
            daySections.append (section.id, section);

            itemsExcursion++;
        }
    }

    class DaySectionViewHolder extends WorkoutDetailBaseViewHolder {

        final WorkoutDetailAdapter adapter;
        @InjectView (R.id.section_text) TextView sectionTextView;

        public DaySectionViewHolder (WorkoutDetailAdapter adapter, View itemView) {
            super (itemView);
            this.adapter = adapter;

            ButterKnife.inject (this, itemView);
        }

        public void bindSection (SortableItem section) {
            // getOrder supplies the number shown, formatted by the workoutdetails_day string.
            int dayNumber = section.getOrder ();
            String dayString = itemView.getContext ().getString (R.string.workoutdetails_day, dayNumber);
            sectionTextView.setText (dayString);
        }

    }

}
