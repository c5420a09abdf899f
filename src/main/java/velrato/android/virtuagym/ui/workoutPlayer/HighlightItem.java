/*
 * Pairs a drawable resource id with the body side whose container in ActivityMuscleGroups should
 * show it; addMuscleHighlight reads both fields.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

class HighlightItem {

    public int drawableRes;
    // 0 = front view, 1 = back view
    public int side;

    final ActivityMuscleGroups activityGroups;

    public HighlightItem(ActivityMuscleGroups activityMuscleGroups, int res, int highlightSide) {
        activityGroups = activityMuscleGroups;
        drawableRes = res;
        side = highlightSide;
    }
}
