package velrato.android.common.network;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.KillNotificationService;

import java.util.concurrent.atomic.AtomicBoolean;

import fenterix.android.common.util2.DebugLog;

/**
 * Base class for Android Services running a background thread for syncing.
 */
public abstract class BaseSyncService extends Service {
    
    private static final String LOG_TAG = "VitalenceSyncBase";

    /** Set while a sync thread is running. */
    static
    AtomicBoolean running = new AtomicBoolean (false);


    @Override
    public void onCreate () {
        super.onCreate ();
        DebugLog.logDebug (LOG_TAG, "onCreate: ");
    }


    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        
        // The autosync flag reaches SyncThread as checkAutoSync. When it is set, the data sync
        // runs only if shouldAutoSync agrees.
        final boolean autoSyncRequest = intent.getBooleanExtra ("velrato.android.sync.AUTOSYNC", false);
        DebugLog.logDebug (LOG_TAG, "onStartCommand: is autosync request? " + autoSyncRequest);
        
        // check asset sync
        final boolean assetSyncRequest = intent.getBooleanExtra ("velrato.android.sync.ASSETSYNC", false);
        // An asset sync happens only when this list is non-null and non-empty. Otherwise the
        // request falls through to a data sync.
        final String[] actDefList = intent.getStringArrayExtra ("velrato.android.sync.ASSETSYNC_ACTDEFLIST");

        // check if we have network
        int networkType = VelratoAppBase.getNetworkType ();
        // A network type of -1 counts as no network. The service stops without starting a thread
        // and leaves the running flag unchanged.
        if (networkType == -1) {

            DebugLog.logWarning (LOG_TAG, "onStartCommand: no network! Exit...");
            stopSelf ();
            
        }
        else {

            // getAndSet below tests and claims the flag in one atomic step, so two quick start
            // commands cannot both start a thread. The flag is static and only SyncThread clears
            // it.
            DebugLog.logDebug (LOG_TAG, "onStartCommand: action=" + intent.getAction () + ", running? " + running);

            // Skip sync requests if one is already being processed
            if (running.getAndSet (true)) {
                
                DebugLog.logWarning (LOG_TAG, "onStartCommand: sync already running! Exit...");
                stopSelf ();
            }
            else {
                // bind to our local KillNotificationService
                bindKillService ();
                
                // set up new thread to do sync work
                syncThread = new SyncThread (this, assetSyncRequest, actDefList, autoSyncRequest, networkType, intent);
                // The sync work runs off the main thread, so onStartCommand returns at once.
                syncThread.start ();
            }
        }
        
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed unless start intents are still pending.
        return START_NOT_STICKY;
    }


    /** 
     * Subclasses need to implement this method to do pending push/pull requests 
     * @param intent 
     * @return true, if the sync was successful and the timestamp has to be updated. 
     */
    abstract protected boolean syncWithIntent (Intent intent);

    /** Subclasses need to implement this method to sync all assets */
    abstract protected boolean syncAssets (String[] actDefList);

    /** Subclasses need to implement this method to sync all (non-asset) data */
    abstract protected void syncData ();

    /** Subclasses need to implement this method to check the current sync status */
    abstract protected boolean hasPendingPush ();


    /**
     * Decide whether we need to push/pull as part of an autosync event.
     *
     * @param networkType
     *            the current network type
     * @return indicate whether we should sync all dirty records
     */
    protected boolean shouldAutoSync (int networkType) {
        // first, determine if we should PULL, by checking the last sync time against thresholds
        long lastSyncTime = VelratoAppBase.instance.getLastSyncTime ("lastsync");
        long nowTime = System.currentTimeMillis ();
        // The span is clamped at zero, so a last-sync time later than now counts as no elapsed
        // time instead of a negative one.
        long timeSinceLastSync = Math.max (nowTime - lastSyncTime, 0);

        DebugLog.logDebug (LOG_TAG, "autoSyncIndicated: last sync was " + VelratoAppBase.getRelativeDateTime (lastSyncTime));

        // the pull interval depends on the network type
        long pullThreshold = 1800000L;
        // Thresholds are in milliseconds. 1800000 is 30 minutes; for network type 0 a pull waits
        // 43200000, which is 12 hours. The comparison is strictly greater.
        if (networkType == 0) {
            pullThreshold = 43200000L;
        }
        boolean isPullThresholdReached = (timeSinceLastSync > pullThreshold);
        DebugLog.logDebug (LOG_TAG,
                "autoSyncIndicated: pull threshold reached? " + (isPullThresholdReached ? "YES" : "NO") +
                        ", threshold=" + DateUtils.formatElapsedTime (pullThreshold / 1000) + ", " +
                        VelratoAppBase.getRelativeTimeSpan (lastSyncTime, pullThreshold));

        if (isPullThresholdReached) {
            return true;
        }

        // If we don't need to do a full PULL, check if we have any pending PUSH data
        long pushThreshold = 30000L;
        // Push thresholds: 30000 ms is 30 seconds, or 1200000 ms (20 minutes) for network type 0.
        if (networkType == 0) {
            pushThreshold = 1200000L;
        }
        boolean isPushThresholdReached = (timeSinceLastSync > pushThreshold);
        DebugLog.logDebug (LOG_TAG,
                "autoSyncIndicated: push threshold reached? " + (isPushThresholdReached ? "YES" : "NO") +
                        ", threshold=" + DateUtils.formatElapsedTime (pushThreshold / 1000) + ", " +
                        VelratoAppBase.getRelativeTimeSpan (lastSyncTime, pushThreshold));

        if (isPushThresholdReached) {
            // hasPendingPush is consulted only after the push threshold has passed. Within that
            // window the result is false even with dirty data.
            boolean isDirty = hasPendingPush ();
            DebugLog.logDebug (LOG_TAG, "autoSyncIndicated: " +
                    (isDirty ? "" : "NOT") +
                    " dirty - do push? " + (isDirty ? "YES" : "NO"));
            if (isDirty) {
                return true;
            }
        }
        return false;
    }

    /** Bind to our KillNotificationService, which is started once the connection is made */
    private void bindKillService () {

        // BIND_AUTO_CREATE creates the kill service if needed. KillServiceConnection then also
        // starts it, so it keeps running apart from this binding.
        final ServiceConnection killServiceConnection = new KillServiceConnection (this);
        bindService (new Intent (this, KillNotificationService.class), killServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /** Locally broadcast a sync error code */
    protected void broadcastError (int errorCode) {
        // A local broadcast is delivered only to receivers inside this app process.
        LocalBroadcastManager.getInstance (this).sendBroadcast (
                new Intent ("velrato.android.sync.ERROR")
                        .putExtra ("sync.progress.errorcode", errorCode)
                );
    }

    /** Locally broadcast the given action as sync feedback */
    protected void sendBroadcastAction (String actionString) {
        LocalBroadcastManager.getInstance (this).sendBroadcast (new Intent (actionString));
    }

    private Thread syncThread;


}
