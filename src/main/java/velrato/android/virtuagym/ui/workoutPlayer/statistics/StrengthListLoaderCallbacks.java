/*
 * A list loader that passes cardio as false: strength set history, newest first.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class StrengthListLoaderCallbacks extends ListLoaderCallbacks {
    StrengthListLoaderCallbacks(ActivityStatistics fragment) {
        super(fragment, false);
    }
}
