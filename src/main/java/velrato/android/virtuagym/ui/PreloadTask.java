/*
 * Fills the local database with plans and activities for a locale and shows progress on the
 * preload screen. The drawer is locked before the work starts. In the background a static flag on
 * Preload lets only the first run continue. A Preloader then writes to the database, reporting
 * through PreloadProgressPublisher, which updates a label and progress bar on the UI thread. When
 * the task finishes, background work resumes, and the drawer is unlocked and the start screen
 * shown if the UI is still there.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.util.Preloader;

import fenterix.android.common.util2.DebugLog;

public class PreloadTask extends AsyncTask<String, Object, Void> {
    public PreloadTask(Preload preload, Context context) {
        this.preload = preload;
        this.context = context;
    }

    final Preload preload;
    private final Context context;
    /**
     * Set from outside when the preload UI goes away, so onPostExecute skips touching the
     * activity.
     */
    public boolean detached;

    @Override
    protected void onPreExecute() {
        DebugLog.logDebug("LandingPage", "onPreExecute: start preloader");
        ((MainActivity) preload.getActivity()).lockDrawer();
    }

    @Override
    protected Void doInBackground(String... locale) {
        // The static landingChecked flag is set before any preloading, so a later run returns at
        // once even if the locale's preload is still pending.
        synchronized (this) {
            DebugLog.logDebug("LandingPage", "doInBackground: preloaderRunning=" + Preload.landingChecked);
            if (Preload.landingChecked) {
                return null;
            }
            Preload.landingChecked = true;
        }
        String currentLocale = locale[0];

        // Preloading is skipped when the app reports it is already done for this locale; the
        // locale is the first execute argument.
        if (!Virtuagym.isPreloadDone(currentLocale)) {

            DebugLog.logInfo("LandingPage", "doInBackground: start preloading plans/activities for locale '" + currentLocale + "' ...");
            SQLiteDatabase sqlite = Virtuagym.database.getWritableDatabase();
            assert sqlite != null;

            final Preloader preloader = new Preloader();
            preloader.preload(context, sqlite, new PreloadProgressPublisher(this));

            // The locale is recorded only after preload() returns, so an exception during
            // preloading leaves it unrecorded.
            VelratoAppBase.settings.setString("velrato.preload.locale", currentLocale);
            DebugLog.logDebug("LandingPage", "doInBackground: finished preloading plans/activities for locale '" + currentLocale + "'");
        }
        return null;
    }

    /**
     * Publishes preload progress on behalf of the progress listener
     */
    void publishPreloadProgress(String title, long current, long total) {
        publishProgress(title, current, total);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // The feedback view may not exist, and then progress is dropped, not shown.
        if (preload.preloadFeedback != null) {
            preload.preloadFeedback.setText((String) values[0]);

            // show progress if available
            if (values.length > 1) {
                // Values come as title, current, total. The totals are cast to int for the
                // ProgressBar, so current 30 of total 120 sets max 120 and progress 30.
                long max = (Long) values[2];
                long val = (Long) values[1];

                preload.progressBar.setMax((int) max);
                preload.progressBar.setProgress((int) val);
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        DebugLog.logDebug("LandingPage", "onPostExecute: preloading completed");
        // Background work resumes even when the UI is detached or the preload was skipped.
        Virtuagym.resumeBackgroundWork();

        MainActivity activity = (MainActivity) preload.getActivity();

        // The early return also leaves the drawer locked.
        if (activity == null || detached) {
            // ui already shut down
            return;
        }

        activity.unlockDrawer();
        activity.showStartScreen();
    }
}
