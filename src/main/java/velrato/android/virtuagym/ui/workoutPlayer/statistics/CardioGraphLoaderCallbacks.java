/*
 * A graph loader that passes cardio as true, so HistoryLoader reads cardio stats.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class CardioGraphLoaderCallbacks extends GraphLoaderCallbacks {
    CardioGraphLoaderCallbacks(ActivityStatistics fragment) {
        super(fragment, true);
    }
}
