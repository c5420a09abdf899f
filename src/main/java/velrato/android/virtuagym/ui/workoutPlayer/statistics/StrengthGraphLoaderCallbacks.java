/*
 * A graph loader that passes cardio as false, so HistoryLoader reads strength set history.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class StrengthGraphLoaderCallbacks extends GraphLoaderCallbacks {
    StrengthGraphLoaderCallbacks(ActivityStatistics fragment) {
        super(fragment, false);
    }
}
