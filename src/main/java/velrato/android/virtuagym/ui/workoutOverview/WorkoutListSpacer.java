/*
 * Empty package-private class; it declares no fields or methods.
 */
package velrato.android.virtuagym.ui.workoutOverview;

class WorkoutListSpacer {
}
