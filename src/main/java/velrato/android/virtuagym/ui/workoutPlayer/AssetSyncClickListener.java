/*
 * Click handler that starts an asset sync for a single activity definition: it swaps the play
 * button and the still and video views for the loader, then starts the VitalenceSync service with
 * the asset-sync flag and a list holding only this definition's id.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.content.Intent;
import android.view.View;

import velrato.android.virtuagym.db.ActivityInfo;
import velrato.android.virtuagym.sync.VitalenceSync;

class AssetSyncClickListener implements View.OnClickListener {

    final ActivityPlayer player;
    final ActivityInfo definition;

    AssetSyncClickListener(ActivityPlayer player, ActivityInfo definition) {
        this.player = player;
        this.definition = definition;
    }

    @Override
    public void onClick(View v) {
        // Prepare UI
        player.playPauseButton.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the space these views take in the layout while the
        // loader is shown.
        player.stillView.setVisibility(View.INVISIBLE);
        player.videoView.setVisibility(View.INVISIBLE);
        player.loader.setVisibility(View.VISIBLE);

        // Start the sync service only for this activity
        String[] actdefIds = new String[1];
        // The service extra takes an array of definition ids, so one entry limits the sync to this
        // activity.
        actdefIds[0] = definition.actdefId;

        Intent i;
        i = new Intent(player.getActivity(), VitalenceSync.class);
        i.putExtra("velrato.android.sync.ASSETSYNC", true);
        i.putExtra("velrato.android.sync.ASSETSYNC_ACTDEFLIST", actdefIds);
        player.getActivity().startService(i);
    }
}
