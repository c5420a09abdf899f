package velrato.android.virtuagym.ui.workoutPlayer.statistics;

/**
 * One bar of the history graph: a value and its label for each filter category, and the date.
 */
interface GraphStatisticsItem extends StatisticsItem {
    int getValue(int category);

    String getLabel(int category);
}
