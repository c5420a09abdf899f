/*
 * Progress listener given to the preloader. It forwards each report to the task, because
 * AsyncTask's publishProgress is protected and cannot be called from here.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.util.PreloadProgressListener;

class PreloadProgressPublisher implements PreloadProgressListener {

    final PreloadTask task;

    PreloadProgressPublisher(PreloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(String title, long current, long total) {
        task.publishPreloadProgress(title, current, total);
    }
}
