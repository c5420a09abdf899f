/*
 * Holds the navigation drawer entries and hides some of them without removing them. Entries are
 * kept in the ArrayAdapter's list and are also indexed by id, so add, remove and clear are routed
 * through methods that update both. Entries flagged hidden stay in the data but are left out of
 * getCount. View positions are mapped to data positions by skipping the hidden entries, both when
 * building rows and when reporting item ids. Titles and icons for resource-based entries come from
 * the resources of the owning fragment.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.util2.DebugLog;

/**
 * Adapter providing current menu entries
 */
class MenuAdapter extends ArrayAdapter<MenuEntry> {

    /**
     * Id index kept alongside the list. If two entries are added with the same id, the list holds
     * both, but this index keeps only the last one.
     */
    SparseArray<MenuEntry> entriesById = new SparseArray<MenuEntry>();

    final MenuFragment fragment;
    final Resources resources;

    public MenuAdapter(MenuFragment fragment, Context context) {
        super(context, 0);
        this.fragment = fragment;
        resources = fragment.getResources();
    }

    /**
     * The icon is found by naming convention: a drawable named "ic_" plus the entry name of the
     * title resource, in the same package. For a title named menu_home this looks up ic_menu_home.
     */
    private int getIconResId(Resources res, int resId) {
        String resourceName = res.getResourceEntryName(resId);
        String resourceType = "drawable";
        String resourcePackage = res.getResourcePackageName(resId);

        int imgResId = res.getIdentifier("ic_" + resourceName, resourceType, resourcePackage);
        // getIdentifier gives 0 when no drawable matches. The 0 is logged and still returned, so
        // the entry is stored with icon id 0.
        if (imgResId == 0) {
            DebugLog.logError("MenuFragment", "getIconForMenuEntry: no icon found for resource '" + res.getResourceName(resId) + "'");
        }
        return imgResId;
    }

    @Override
    public void add(MenuEntry menuEntry) {
        addEntry(menuEntry);
    }

    @Override
    public void remove(MenuEntry menuEntry) {
        removeEntry(menuEntry);
    }

    @Override
    public void clear () {
        entriesById.clear();
        super.clear();
    }

    public void removeEntry(MenuEntry menuEntry) {
        if (menuEntry != null) {
            entriesById.remove(menuEntry.id);
            super.remove(menuEntry);
        }
    }

    /**
     * Add a menu entry and register it by id
     *
     * @param menuEntry the menu entry to add
     */
    public void addEntry(MenuEntry menuEntry) {
        super.add(menuEntry);
        // Both stores are updated here, so entries must be added through this method, add, or
        // addResourceEntryWithState to be found by getEntryById.
        entriesById.put(menuEntry.id, menuEntry);
    }

    /**
     * Add an entry by resource id that looks up translation and icon for entry
     *
     * @param resId title resource id
     */
    public void addResourceEntry(int resId) {
        addResourceEntryWithState(resId, false);
    }

    /**
     * Add an entry by resource id that looks up translation and icon for entry
     *
     * @param resId            title resource id
     * @param showTopSeparator whether a separator is shown above the entry
     */
    public void addResourceEntryWithState(int resId, boolean showTopSeparator) {

        String title = fragment.getString(resId);
        int iconResId = getIconResId(resources, resId);
        MenuEntry menuEntry = new MenuEntry(title, resId, iconResId, true, showTopSeparator);
        addEntry(menuEntry);
    }

    @Override
    public long getItemId(int position) {
        // Ids are read at the data position, so a visible row reports the id of the entry drawn
        // there, not the entry at the same raw index.
        return getItem(toDataPosition(position)).id;
    }

    public MenuEntry getEntryById(int id) {
        return entriesById.get(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled row views are reused, so every field below is set on each call. Otherwise
        // values from the previous entry would show through.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.menu_entry, null);
        }

        MenuEntry menuEntry = getItem(toDataPosition(position));

        convertView.findViewById(R.id.separator_top).setVisibility(menuEntry.showTopSeparator ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.separator_bottom).setVisibility(menuEntry.showBottomSeparator ? View.VISIBLE : View.GONE);

        ImageView icon = (ImageView) convertView.findViewById(R.id.menu_entry_icon);

        // A remote icon URL takes priority over the resource icon; the resource id is used only
        // when no URL is set.
        if (menuEntry.iconUrl != null) {
            Virtuagym.loadThumbnail(fragment.getActivity(), icon, "achievement_medium", menuEntry.iconUrl);
        } else {
            icon.setImageResource(menuEntry.iconResId);
        }

        TextView label = (TextView) convertView.findViewById(R.id.menu_entry_label);
        label.setText(menuEntry.title);
        label.setTextColor(resources.getColorStateList(menuEntry.enabled ? R.color.menu_text_app : R.color.menu_text_app_disabled));

        // Disabled entries keep their icon but dim it to alpha 80 out of 255, matching the
        // disabled text colour chosen above.
        if (menuEntry.enabled) {
            icon.setAlpha(255);
        } else {
            icon.setAlpha(80);
        }

        return convertView;
    }

    /**
     * Convert position from list view to data model
     *
     * @param position item position in menu list view
     * @return corresponding item position in data model
     */
    private int toDataPosition(int position) {
        // Counts hidden entries at raw indexes up to the view position, then moves forward past
        // that many visible entries. For the data [A, hidden B, C], view position 1 counts one
        // hidden entry and resolves to index 2, which is C.
        int hiddenBefore = countFlaggedBefore(position);
        int filterOffset = 0;
        for (int i = 0; i < hiddenBefore; i++) {
            filterOffset++;
            int dataPosition = position + filterOffset;
            MenuEntry e = getItem(dataPosition);
            if (e.hidden) {
                // Landing on a hidden entry does not use up a step, so a run of hidden entries is
                // skipped as a whole.
                i--;
            }
        }
        return position + filterOffset;
    }

    private int countFlaggedBefore(int position) {
        int flagged = 0;
        // The bound is inclusive, so an entry at the view position itself is counted when it is
        // hidden.
        for (int i = 0; i <= position; i++) {
            MenuEntry e = getItem(i);
            if (e.hidden) {
                flagged++;
            }
        }
        return flagged;
    }

    @Override
    public int getCount() {
        // Visible count only. The list view never asks for rows past the visible entries, while
        // getItem still indexes the full raw list.
        return super.getCount() - countFlagged();
    }

    private int countFlagged() {
        int count = 0;
        for (int i = 0; i < super.getCount(); i++) {
            if (getItem(i).hidden) {
                count++;
            }
        }
        return count;
    }

    public void setEntryVisible(int id, boolean visible) {
        setEntryHidden(id, !visible);
    }

    public void setEntryHidden(int id, boolean hidden) {
        MenuEntry e = getEntryById(id);
        if (e != null) {
            e.hidden = hidden;
            // Notifies observers that the data changed and also that it is invalid, so the list
            // rebuilds with the new count.
            notifyDataSetChanged();
            notifyDataSetInvalidated();
        }
    }

    public void setEntryEnabled(int id, boolean enabled) {
        MenuEntry e = entriesById.get(id);
        if (e != null) {
            // Unlike setEntryHidden, this does not notify observers.
            e.enabled = enabled;
        }
    }


}
