package velrato.android.common.network;

import android.content.Intent;

/**
 * Callbacks fed by SyncBroadcastReceiver; the error flag of onSyncDone tells whether an ERROR or a
 * COMPLETED broadcast arrived.
 */
public interface SyncListener {
    void onSyncStarted(Intent intent);
    void onSyncDone(Intent intent, boolean error);
    @Deprecated void onSyncError(Intent intent);
    void onAssetsSynced(Intent intent, boolean error);
    @Deprecated void onSyncFinished(Intent intent);
}
