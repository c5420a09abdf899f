package velrato.android.virtuagym.ui.workoutPlayer.statistics;

/**
 * Filters repetitions, sets: total repetitions, most repetitions in a set.
 */
class StrengthFilterListener extends FilterSelectedListener {
    StrengthFilterListener(ActivityStatistics fragment) {
        super(fragment);
    }

    @Override
    int categoryFor(int filterPosition) {
        return filterPosition == 0 ? 0 : 2;
    }
}
