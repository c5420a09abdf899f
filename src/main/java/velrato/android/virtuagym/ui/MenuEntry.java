/*
 * Data for one drawer menu entry. Title, id and top separator are fixed at construction. Icon,
 * subtitle, badge, enabled state, bottom separator and hidden state can be changed afterwards, and
 * MenuAdapter reads them when it draws rows.
 */
package velrato.android.virtuagym.ui;

/**
 * Model for menu entries
 */
public class MenuEntry {
    public final String title;
    public final int id;
    public int iconResId;
    public String iconUrl;
    public String subtitle;
    public String badge;
    public boolean enabled;
    public final boolean showTopSeparator;
    public boolean showBottomSeparator = false;
    /**
     * When true, MenuAdapter leaves the entry out of its count and positions but keeps it in the
     * data. Defaults to false.
     */
    public boolean hidden;

    public MenuEntry(String title, int id, int iconResId, boolean enabled, boolean showTopSeparator) {
        this.title = title;
        this.id = id;
        this.iconResId = iconResId;
        this.enabled = enabled;
        this.showTopSeparator = showTopSeparator;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBottomSeparator(boolean bottomSeparator) {
        showBottomSeparator = bottomSeparator;
    }
}
