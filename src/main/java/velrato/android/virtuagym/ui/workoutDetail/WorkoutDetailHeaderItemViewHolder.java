/*
 * Fills the list header of the workout detail screen from a WorkoutHeaderData: skill level text
 * and icon, equipment, a rounded duration text, the description and a background colour.
 * bindHeader calls one setter for each part, and parts without data are either replaced by a
 * default text or hidden.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;

class WorkoutDetailHeaderItemViewHolder extends WorkoutDetailBaseViewHolder {

    @InjectView(R.id.workout_background) View backgroundView;

    @InjectView(R.id.workout_level_icon) ImageView levelIconView;
    @InjectView(R.id.workout_level) TextView levelView;

    @InjectView(R.id.workout_equipment) TextView equipmentView;

    @InjectView(R.id.workout_duration) TextView durationView;

    @InjectView(R.id.workout_description_container) View descriptionViewContainer;
    @InjectView(R.id.workout_description) TextView descriptionView;

    public WorkoutDetailHeaderItemViewHolder(View convertView) {
        super(convertView);

        ButterKnife.inject(this, itemView);
    }

    public void bindHeader(WorkoutHeaderData headerData) {
        setLevel(headerData.level);
        setEquipment(headerData.equipment);
        setDuration(headerData.duration, headerData.workoutsPerWeek);
        setDescription(headerData.description);
        setBackgroundColor(headerData.getBackgroundColor());
    }

    private void setLevel(Integer levelInt) {
        // Levels 3 and 4 keep this default icon; only 1, 2 and the fallback case choose another.
        int iconRes = R.drawable.ic_skill_icon_3;
        int titleRes;
        switch (levelInt) {
            case 1:
                titleRes = R.string.level_beginner;
                iconRes = R.drawable.ic_skill_icon_1;
                break;
            case 2:
                titleRes = R.string.level_intermediate;
                iconRes = R.drawable.ic_skill_icon_2;
                break;
            case 3:
                titleRes = R.string.level_advanced;
                break;
            case 4:
                titleRes = R.string.level_expert;
                break;
            // Any value outside 1 to 4, such as 0 or 5, shows as novice with the level 1 icon.
            default:
                titleRes = R.string.level_novice;
                iconRes = R.drawable.ic_skill_icon_1;
                break;
        }

        levelView.setText(titleRes);
        levelIconView.setImageResource(iconRes);
    }

    private void setEquipment(String equipment) {
        if (TextUtils.isEmpty(equipment)) {
            equipmentView.setText(R.string.workouts_no_equipment);
        } else {
            equipmentView.setText(equipment);
        }
    }

    private void setDuration(Integer duration, Integer workoutsPerWeek) {
        String formattedDuration;
        // A missing duration or per-week count hides the duration view.
        if (duration == null || workoutsPerWeek == null) {
            durationView.setVisibility(View.GONE);
        } else {
            formattedDuration = formatDuration(duration, workoutsPerWeek);
            durationView.setText(formattedDuration);
        }
    }

    private String formatDuration(long durationInSeconds, int workoutsPerWeek) {
        String formattedDuration = "";
        // Round to whole hours and whole minutes. Calculate the remaining seconds.
        int hours = (int) (durationInSeconds / 3600);
        int remainingDurationInSeconds = (int) (durationInSeconds - (hours * 3600));
        // Seconds left over are rounded up to a full minute, so 61 seconds count as 2 minutes.
        int minutes = (int) Math.ceil(remainingDurationInSeconds / 60f);

        // Round minutes to whole 5 minutes in case of a lot of minutes.
        if (minutes > 15) {
            // Above 15 minutes the value is raised to the next multiple of 5: 5000 s gives 1 hour
            // and 1400 s, which rounds up to 24 minutes and then to 25.
            int floor = minutes - (minutes % 5);
            int extra = (minutes % 5) == 0 ? 0 : 5;
            minutes = floor + extra;
        }

        // Convert hours and minutes to a string.
        if (hours > 0) {
            // The count is passed both to pick the plural form and as the format argument.
            formattedDuration += itemView.getResources().getQuantityString(R.plurals.duration_hours_short, hours, hours);
        }

        if (minutes > 0) {
            // A space separates minutes from hours only when an hour part was written.
            if (formattedDuration.length() > 0) formattedDuration += " ";
            formattedDuration += itemView.getResources().getQuantityString(R.plurals.duration_minutes_short, minutes, minutes);
        }

        // If the total duration is spread over multiple workouts - append some explanation.
        if (workoutsPerWeek > 1) {
            String workoutsPerWeekString = itemView.getResources().getString(R.string.workouts_per_week, workoutsPerWeek);
            // With 3 workouts per week, the workout_duration_distributed_over text and the
            // workouts_per_week text for 3 are appended, each preceded by a space.
            formattedDuration += String.format(" %s %s",
                    itemView.getResources().getString(R.string.workout_duration_distributed_over),
                    workoutsPerWeekString);
        }

        return formattedDuration;
    }

    private void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            // An empty or null description hides the whole container, not just the text.
            descriptionViewContainer.setVisibility(View.GONE);
        } else {
            descriptionView.setText(description);
        }
    }


    private void setBackgroundColor(int color) {
        // 0 is treated as no colour, so the layout's own background is kept until a palette colour
        // arrives.
        if (color != 0) backgroundView.setBackgroundColor(color);
    }
}
