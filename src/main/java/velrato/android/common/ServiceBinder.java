/*
 * A Binder that carries a KillNotificationService reference and a Service, both fixed once by the
 * constructor.
 */
package velrato.android.common;

import android.app.Service;
import android.os.Binder;

public class ServiceBinder extends Binder {
   final KillNotificationService notificationService;
   public final Service service;
   
   public ServiceBinder(KillNotificationService serviceRef, Service service) {
      this.notificationService = serviceRef;
      this.service = service;
   }
   
}
