package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;

import velrato.android.common.VelratoAppBase;

/**
 * A graph item read from one history row, whose values are numbered by filter category.
 */
abstract class SetStatistics implements GraphStatisticsItem {

    public abstract void bindCursor(Cursor cursor);

    public abstract String getDisplayText(int category);

    @Override
    public String getLabel(int category) {
        return getDisplayText(category);
    }

    /**
     * Appends the user's weight unit to a weight.
     */
    String formatValue(String weight) {
        return weight + (VelratoAppBase.settings.usesMetricWeight() ? " kg" : " lbs");
    }
}
