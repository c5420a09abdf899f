package velrato.android.virtuagym.ui.workoutDetail;

class DeleteWorkoutDialogCallback extends com.afollestad.materialdialogs.l {

    final WorkoutDetail detail;
    DeleteWorkoutDialogCallback (WorkoutDetail detail) {
        this.detail = detail;
    }
    /**
     * Starts RemoveWorkoutTask with the workout id held by detail.
     */
    @Override
    public void b (com.afollestad.materialdialogs.f dialog) {
        new RemoveWorkoutTask (detail).execute (detail.workoutId);
    }

}
