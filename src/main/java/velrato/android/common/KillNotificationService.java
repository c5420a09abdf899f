/*
 * Service whose creation cancels one notification by its fixed id. It asks to be restarted after
 * being killed by returning START_STICKY, and it hands out a ServiceBinder built with itself on
 * bind. The cancel runs only in onCreate, not on each start command.
 */
package velrato.android.common;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KillNotificationService extends Service {

	private final IBinder binder = new ServiceBinder(this, this);

	private NotificationManager notificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	
	@Override
	public void onCreate() {
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(19680107);
	}

}
