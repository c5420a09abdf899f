/*
 * Reports the progress of one file download to the sync service's notifier as a progress
 * notification. Each onProgress call rebuilds the title and the "files done of total" text from
 * counts fixed at construction, so the counts shown change only when a new listener is created.
 * Both maxProgress and the float progress are truncated to int before display.
 */
package velrato.android.virtuagym.sync;

import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.util2.ProgressListener;

/**
 * Progress listener for downloading files during sync.
 */
class SyncProgressListener implements ProgressListener {

    final VitalenceSync syncService;
    final long filesDone;
    final long filesTotal;
    final long maxProgress;

    SyncProgressListener(VitalenceSync syncService, long filesDone, long filesTotal, long maxProgress) {
        this.syncService = syncService;
        this.filesDone = filesDone;
        this.filesTotal = filesTotal;
        this.maxProgress = maxProgress;
    }

    @Override
    public void onProgress(float progress) {
        syncService.notifier.showProgressText(
                syncService.getString(R.string.sync_status_downloading,
                        syncService.getString(R.string.app_name)),
                syncService.getString(R.string.sync_status_download_files, filesDone, filesTotal),
                (int) maxProgress,
                (int) progress,
                false);
    }
}
