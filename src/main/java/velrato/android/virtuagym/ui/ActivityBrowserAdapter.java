/*
 * Feeds cursor rows into a list of activities, each row carrying a tinted checkbox for
 * multi-selection. newView inflates a row and stores a ViewHolder as its tag. bindView wraps the
 * cursor's current row in an ActivityBrowserItem and lets the holder fill in the views and
 * listeners. Checkbox changes come back through toggleSelection, which records the id in
 * selectedIds, posts a selected or deselected event and updates hasSelection. On the next bind,
 * hasSelection decides what a row click does.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.events.ActivityDeselectedEvent;
import velrato.android.virtuagym.events.ActivitySelectedEvent;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import butterknife.InjectView;
import velrato.android.virtuagym.CheckBoxTinter;
import velrato.android.virtuagym.Virtuagym;
public class ActivityBrowserAdapter extends CursorAdapter {

    private LayoutInflater inflater;

    /**
     * Read by ViewHolder.bindClick; it is true while at least one row is checked, as of the last
     * updateSelectionState.
     */
    boolean hasSelection;
    boolean hidePro;

    /**
     * Holds the selected activity ids as strings. bindCheckbox restores each row's checked state
     * from here, because row views are reused for other cursor rows.
     */
    List<String> selectedIds = new ArrayList<>();

    public ActivityBrowserAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = inflater.inflate(R.layout.activitylist_entry, parent, false);
        v.setTag(new ActivityBrowserAdapter.ViewHolder(this, v));
        return v;
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        ActivityBrowserAdapter.ViewHolder viewHolder = (ActivityBrowserAdapter.ViewHolder) convertView.getTag();
        final ActivityBrowserItem item = new ActivityBrowserItem(this, cursor);
        viewHolder.bind(item);
    }

    public void setHidePro(boolean hidePro) {
        this.hidePro = hidePro;
        // Rebinds the visible rows so that bindPro picks up the new flag.
        notifyDataSetChanged();
    }

    /**
     * Ids are stored through String.valueOf, and bindCheckbox must use the same conversion when it
     * looks them up. add does not check for duplicates, and remove drops one matching entry.
     */
    final void toggleSelection(boolean isChecked, ActivityBrowserItem item) {
        Object event;
        if (isChecked) {
            event = new ActivitySelectedEvent(item.activityDefId);
            selectedIds.add(String.valueOf(item.activityDefId));
        } else {
            event = new ActivityDeselectedEvent(item.activityDefId);
            selectedIds.remove(String.valueOf(item.activityDefId));
        }
        SharedInstanceHolder.getSharedInstance().post(event);

        updateSelectionState();
    }

    // Only redraw when the list enters or leaves selection mode
    private void updateSelectionState() {
        // Checking the first row gives size 1, which sets hasSelection and rebinds every row so
        // their clicks switch to the checkbox listener. A second check gives size 2 and skips the
        // redraw. Unchecking down to 1 or 0 rebinds again.
        if (selectedIds.size() == 0) {
            hasSelection = false;
            notifyDataSetChanged();
        } else if (selectedIds.size() == 1) {
            hasSelection = true;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {

        final ActivityBrowserAdapter adapter;

        @InjectView(R.id.thumbnail) ImageView thumbnailView;
        @InjectView(R.id.title)     TextView titleView;
        @InjectView(R.id.subtitle)  TextView subtitle;
        @InjectView(R.id.pro)       View pro;
        @InjectView(R.id.done)      View done;
        @InjectView(R.id.checkbox)  CheckBox checkbox;

        private final View root;

        public ViewHolder(ActivityBrowserAdapter adapter, View root) {
            this.adapter = adapter;
            // The fields must be injected before done and checkbox are used below, and root must
            // be set before setupCheckbox reads its context.
            ButterKnife.inject(this, root);
            this.root = root;

            // Never show that little check
            done.setVisibility(View.GONE);

            setupCheckbox();
        }

        private void setupCheckbox() {
            checkbox.setVisibility(View.VISIBLE);
            CheckBoxTinter.tintCheckBoxDrawable(Virtuagym.getGradientEndColor(root.getContext()), checkbox);
        }

        public void bind(final ActivityBrowserItem item) {
            bindThumbnail(item);
            bindPro(item);
            bindTitle(item);
            bindSubtitle(item);
            bindClick(item);
            bindCheckbox(item);
        }

        private void bindThumbnail(ActivityBrowserItem item) {
            Virtuagym.loadThumbnail(root.getContext(), thumbnailView, "/activity/thumb/hd", item.thumbnail);
        }

        private void bindPro(ActivityBrowserItem item) {
            // While hidePro is set, the badge stays hidden.
            pro.setVisibility(!adapter.hidePro && item.isPro() ? View.VISIBLE : View.GONE);
        }

        private void bindTitle(ActivityBrowserItem item) {
            titleView.setText(item.name);
        }

        private void bindSubtitle(ActivityBrowserItem item) {
            // Whitespace-only text such as "  " trims to length 0, so the subtitle is cleared to
            // null.
            boolean show = !TextUtils.isEmpty(item.primaryMuscle) && item.primaryMuscle.trim().length() > 0;
            subtitle.setText(show ? item.primaryMuscle : null);
        }

        private void bindClick(ActivityBrowserItem item) {
            // In selection mode a row click goes to CheckBoxToggleListener with this row's
            // checkbox; otherwise it goes to ItemEventClickListener with the item.
            if (adapter.hasSelection) {
                root.setOnClickListener(new CheckBoxToggleListener(adapter, checkbox));
            } else {
                root.setOnClickListener(new ItemEventClickListener(adapter, item));
            }
        }

        private void bindCheckbox(ActivityBrowserItem item) {
            boolean checked = adapter.selectedIds.contains(String.valueOf(item.activityDefId));
            // The listener is detached before setChecked, so restoring the state of a reused row
            // does not fire the listener still bound to that row's previous item.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(checked);
            checkbox.setOnCheckedChangeListener(new ActivityFilterListener(adapter, item));
        }
    }
}
