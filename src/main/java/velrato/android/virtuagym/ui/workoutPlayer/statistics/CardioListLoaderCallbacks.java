/*
 * A list loader that passes cardio as true, reading cardio stats newest first.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class CardioListLoaderCallbacks extends ListLoaderCallbacks {
    CardioListLoaderCallbacks(ActivityStatistics fragment) {
        super(fragment, true);
    }
}
