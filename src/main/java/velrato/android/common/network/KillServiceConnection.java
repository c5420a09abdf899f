package velrato.android.common.network;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import velrato.android.common.KillNotificationService;
import velrato.android.common.ServiceBinder;

/**
 * Connection to the KillNotificationService, bound by the sync service.
 * @see velrato.android.common.KillNotificationService
 */
class KillServiceConnection
        implements ServiceConnection {

    /**
     * Local strong reference to the sync service
     */
    final BaseSyncService service;

    /**
     * Sole constructor initializing the parameter references.
     * @param service   The sync service which binds this connection.
     */
    KillServiceConnection (BaseSyncService service) {

        // The sync service is the context used to build the start intent once the connection is
        // made.
        this.service = service;
    }


    /**
     * Nothing is released on disconnect. The kill service was started explicitly in
     * onServiceConnected.
     */
    @Override
    public void onServiceDisconnected (ComponentName className) {
        // unused
    }


    /**
     * Right after binding the service connection, start the KillNotificationService.
     */
    @Override
    public void onServiceConnected (ComponentName name, IBinder binder) {
        ((ServiceBinder) binder).service.startService (new Intent (service, KillNotificationService.class));
    }
}
