/*
 * Posts and updates one status-bar notification for sync progress, status and errors, always under
 * the same fixed id, and tapping it opens the given activity. The progress variants all funnel
 * into updateNotification, which lazily creates one ongoing builder and overwrites its title,
 * text, icon and progress on each call. showError cancels the current notification and posts one
 * from a fresh auto-cancelling builder.
 */
package velrato.android.common.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import velrato.android.common.DrawableResourceIds;
import fenterix.android.common.util2.DebugLog;

public class NotificationHelper {

    private final Context context;
    private final Class activityClass;
    /**
     * Reused across updateNotification calls so the ongoing notification keeps its content intent
     * and chronometer; showError does not touch it.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private Notification notification;

    public NotificationHelper(Context context, Class activityClass) {
        this.context = context;
        this.activityClass = activityClass;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public synchronized void cancel() {
        // Uses the same id as every notify call here, so it removes whichever progress or error
        // notification is showing.
        notificationManager.cancel(19680107);
    }

    /**
     * Displays an error notification.
     * @param title Short title for the error
     * @param description The text / description (can be multiline, and the 2nd line will be used as a subtitle)
     */
    public void showError(int title, String description) {
        Intent intent = new Intent(context, activityClass);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(19680107);

        // A new builder each time, so the error does not inherit the ongoing flag or progress bar
        // of the sync builder; auto-cancel removes it when tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setContentIntent(
                PendingIntent.getActivity(context, 0, intent, 0x08000000)).setContentTitle(context.getString(title))
                                                                                     .setSmallIcon(DrawableResourceIds.ic_notify_err)
                                                                                     .setAutoCancel(true).setWhen(System.currentTimeMillis
                        ());

        // Text is split on newlines: "Failed\nRetry later" gives content text "Failed" and sub
        // text "Retry later", and any further lines are dropped.
        if (description.contains("\n")) {
            String[] texts = description.split("\n");
            mBuilder.setContentText(texts.length > 0 ? texts[0] : "");
            if (texts.length > 1) {
                mBuilder.setSubText(texts[1]);
            }
        } else {
            mBuilder.setContentText(description);
        }

        this.notification = mBuilder.build();
        notificationManager.notify(19680107, this.notification);
    }

    public void showProgress(String title, int text, int max, int progress) {
        // A text resource id of zero or below means no content text, so null is passed.
        updateNotification(title, text > 0 ? context.getString(text) : null, max, progress, false, false);
    }

    public void showIndeterminateProgress(String title, int text, boolean isError) {
        // Indeterminate progress ignores max and progress, so both are passed as zero.
        updateNotification(title, text > 0 ? context.getString(text) : null, 0, 0, true, isError);
    }

    public void showStatus(String title, int text) {
        updateNotification(title, text > 0 ? context.getString(text) : null, 0, 0, true, false);
    }

    public void showProgressText(String title, String text, int max, int progress, boolean indeterminate) {
        updateNotification(title, text, max, progress, indeterminate, false);
    }

    public void showProgressTitleRes(int title, String text, int max, int progress, boolean indeterminate) {
        updateNotification(context.getString(title), text, max, progress, indeterminate, false);
    }

    public void updateNotification(String title, String text, int max, int progress, boolean indeterminate, boolean isError) {
        DebugLog.logDebug("SyncNotification", "update: " + text);

        // The first update creates the builder; later calls reuse it, keeping the ongoing flag and
        // chronometer.
        if (this.builder == null) {
            Intent intent = new Intent(context, activityClass);
            this.builder = new NotificationCompat.Builder(context);

            this.builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0x08000000)).setUsesChronometer(true)
                        .setOngoing(true);
        }

        this.builder.setContentTitle(title).setContentText(text).setSmallIcon(DrawableResourceIds.ic_notify_sync, 0)
                    .setProgress(max, progress, indeterminate);

        if (isError) {
            // Only error updates reset the timestamp and so restart the chronometer; other updates
            // keep the earlier time.
            this.builder.setWhen(System.currentTimeMillis());
        }

        this.notification = builder.build();
        notificationManager.notify(19680107, notification);
    }
}
