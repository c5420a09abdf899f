/*
 * Notified after the sync option has been changed and saved.
 */
package velrato.android.virtuagym.ui.widgets;

public interface SyncTimeChangeListener {
    void onSyncTimeChanged();
}
