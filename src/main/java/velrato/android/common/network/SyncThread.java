package velrato.android.common.network;

import android.content.Intent;

import com.facebook.Session;

import velrato.android.common.AnalyticsUtils;
import velrato.android.common.VelratoAppBase;

/**
 * Thread that runs the sync in the background.
 */
class SyncThread
        extends Thread {

    /**
     * Local strong reference to the outer service class
     */
    final BaseSyncService owner;

    /**
     * Whether this is an asset sync request.
     */
    final boolean autoSync;

    /**
     * List of asset definitions to sync
     */
    final String[] actDefList;

    /**
     * Whether the autosync thresholds are checked before syncing.
     */
    final boolean checkAutoSync;

    /**
     * Network type
     */
    final int networkType;

    /**
     * Client intent, forwarded to the sync call
     */
    final Intent intent;


    /**
     * Sole constructor to initialize the member and local fields.
     *
     * @param owner         The service which created this thread.
     * @param autoSync      Whether only the assets are synced.
     * @param actDefList    List of activity definitions. Non-null and non-empty for an actual asset sync.
     * @param checkAutoSync Whether the autosync thresholds are checked before syncing.
     * @param networkType   The current network type.
     * @param intent        Client intent to forward to client-side sync calls.
     */
    SyncThread (BaseSyncService owner, boolean autoSync, String[] actDefList,
                boolean checkAutoSync, int networkType, Intent intent) {
        super ();
        this.owner = owner;
        this.autoSync = autoSync;
        this.actDefList = actDefList;
        this.checkAutoSync = checkAutoSync;
        this.networkType = networkType;
        this.intent = intent;
    }


    /**
     * Perform the sync.
     */
    @Override
    public void run () {

        // An asset sync needs both the flag and a non-empty list. An asset request without a list
        // falls through to the data-sync branch.
        if (autoSync && actDefList != null && actDefList.length > 0) {

            owner.syncAssets (actDefList);

        } else if (!checkAutoSync || owner.shouldAutoSync (networkType)) {

            // If checkAutoSync is set and shouldAutoSync returns false, nothing is synced and only
            // the running flag is cleared.
            owner.syncData ();

            // Dispatch local analytics
            AnalyticsUtils.dispatchLocal (owner.getBaseContext ());

            // If the user is logged in via Facebook, store the current facebook credentials.
            if ("authtype.facebook".equals (VelratoAppBase.sessionStore.getAuthType ())) {

                Session facebookSession = Session.getActiveSession ();
                // This early return skips the reset at the end of run, so the flag has to be
                // cleared here. Otherwise every later sync request would be refused.
                if (facebookSession == null) {
                    BaseSyncService.running.set(false);
                    return;
                }

                String facebookToken = facebookSession.getAccessToken ();
                long facebookTokenExpiry = facebookSession.getExpirationDate ().getTime ();

                VelratoAppBase.sessionStore.setFacebookCredentials (facebookToken, facebookTokenExpiry);
            }

            VelratoAppBase.sessionStore.setUserId (VelratoAppBase.settings.getUserId ());

            // The last-sync timestamp advances only when syncWithIntent reports success. A failed
            // sync leaves the autosync thresholds exceeded.
            if (owner.syncWithIntent (intent)) {
                VelratoAppBase.instance.setLastSync ("lastsync", System.currentTimeMillis ());
            }
            owner.stopSelf ();
        }

        // Make sure we can receive new sync commands again!
        BaseSyncService.running.set(false);
    }


}
