package velrato.android.virtuagym.ui.workoutDetail;

/**
 * What the workout detail header shows: level, equipment, duration, workouts per week and the
 * description, on the header's background colour.
 */
class WorkoutHeaderData {
    final Integer level;
    final String equipment;
    final Integer duration;
    final Integer workoutsPerWeek;
    final String description;
    private int backgroundColor;

    WorkoutHeaderData(Integer level, String equipment, Integer duration, Integer workoutsPerWeek, String description) {
        this.level = level;
        this.equipment = equipment;
        this.duration = duration;
        this.workoutsPerWeek = workoutsPerWeek;
        this.description = description;
    }

    /**
     * Sets the header's background colour.
     */
    void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }
}
