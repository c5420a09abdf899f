/*
 * Subscribes a SyncListener to the sync broadcasts and later removes it, using the listener's own
 * Activity as the context. Calls to register and unregister should be paired, because
 * LocalBroadcastManager keeps the receiver until it is unregistered.
 */
package velrato.android.common.network;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

public class SyncBroadcastRegistrar {

    private final Context ctx;
    private final BroadcastReceiver receiver;

    @TargetApi(11)
    public SyncBroadcastRegistrar(SyncListener listener) {
        if (listener instanceof Activity) {
            this.ctx = (Context) listener;
        } else if (listener instanceof Fragment) {
            // getActivity returns null before the fragment is attached, so the registrar should be
            // built only after attachment.
            this.ctx = ((Fragment) listener).getActivity();
        } else {
            // Any listener that is neither an Activity nor a support Fragment is rejected here.
            throw new IllegalArgumentException("VitalenceSyncAware must provide Context");
        }

        receiver = new SyncBroadcastReceiver(this, listener);
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("velrato.android.sync.STARTED");
        intentFilter.addAction("velrato.android.sync.COMPLETED");
        intentFilter.addAction("velrato.android.sync.ASSETS_COMPLETED");
        intentFilter.addAction("velrato.android.sync.ERROR");

        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, intentFilter);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver);
    }
}
