package velrato.android.virtuagym.ui.workoutPlayer.statistics;

/**
 * Cardio filters map one to one onto CardioSetStatistics' categories.
 */
class CardioFilterListener extends FilterSelectedListener {
    CardioFilterListener(ActivityStatistics fragment) {
        super(fragment);
    }

    @Override
    int categoryFor(int filterPosition) {
        return filterPosition;
    }
}
