package velrato.android.virtuagym.ui.workoutPlayer.statistics;

/**
 * Filters weight, repetitions, sets: total weight, total repetitions, estimated one-rep max.
 */
class StrengthWeightsFilterListener extends FilterSelectedListener {
    StrengthWeightsFilterListener(ActivityStatistics fragment) {
        super(fragment);
    }

    @Override
    int categoryFor(int filterPosition) {
        return new int[] {1, 0, 4}[filterPosition];
    }
}
