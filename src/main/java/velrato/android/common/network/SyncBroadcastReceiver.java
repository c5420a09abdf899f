/*
 * Translates the four local sync broadcasts into SyncListener callbacks; any other action is
 * ignored.
 */
package velrato.android.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SyncBroadcastReceiver extends BroadcastReceiver {
    final SyncBroadcastRegistrar registrar;
    final SyncListener listener;

    SyncBroadcastReceiver(SyncBroadcastRegistrar registrar, SyncListener listener) {
        this.registrar = registrar;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("velrato.android.sync.STARTED".equals(intent.getAction())) {
            listener.onSyncStarted(intent);
        } else if ("velrato.android.sync.COMPLETED".equals(intent.getAction())) {
            listener.onSyncDone(intent, false);
            listener.onSyncFinished(intent);
        } else if ("velrato.android.sync.ASSETS_COMPLETED".equals(intent.getAction())) {
            listener.onAssetsSynced(intent, false);
        } else if ("velrato.android.sync.ERROR".equals(intent.getAction())) {
            // An error calls onSyncDone with error true before the deprecated onSyncError.
            listener.onSyncDone(intent, true);
            listener.onSyncError(intent);
        }
    }
}
