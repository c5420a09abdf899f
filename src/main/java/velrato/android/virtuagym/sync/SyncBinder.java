/*
 * Gives binding clients in this package direct access to its VitalenceSync service.
 */
package velrato.android.virtuagym.sync;

import android.os.Binder;

public class SyncBinder extends Binder {

    final VitalenceSync service;

    public SyncBinder(VitalenceSync service) {
        this.service = service;
    }

}
