/*
 * Shows one activity row of the workout detail list: thumbnail, name, a subtitle of reps, steps or
 * duration, a pro marker and a click listener carrying the activity's ids. Every part is set again
 * on each bind, so a recycled holder shows only the new activity.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.DurationFormatter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class WorkoutDetailItemViewHolder extends WorkoutDetailBaseViewHolder {

    /**
     * Reused across binds and cleared at the start of bindSubtitle.
     */
    private StringBuilder subtitleBuilder = new StringBuilder();

    @InjectView(R.id.thumbnail) ImageView thumbnailView;
    @InjectView(R.id.pro) View proView;
    @InjectView(R.id.title) TextView titleView;
    @InjectView(R.id.subtitle) TextView subtitleView;

    public WorkoutDetailItemViewHolder(View itemView) {
        super(itemView);

        ButterKnife.inject(this, itemView);
    }

    public void bindItem(WorkoutActivity activity) {
        bindThumbnail(activity);
        bindTitle(activity);
        bindSubtitle(activity);
        bindPro(activity);
        bindClick(activity);
    }

    private void bindClick(WorkoutActivity activity) {
        // A new tag and listener are made per bind, so the click reports this activity's id and
        // actDefId.
        WorkoutItemTag tag = new WorkoutItemTag(this, activity.id, activity.actDefId);
        ItemClickListener clickListener = new ItemClickListener(this, tag);
        itemView.setOnClickListener(clickListener);
    }

    private void bindPro(WorkoutActivity activity) {
        // Visibility is set in both cases, so a recycled row does not keep a pro marker from an
        // earlier activity.
        proView.setVisibility(
                activity.isPro() ? View.VISIBLE : View.GONE
        );
    }

    private void bindThumbnail(WorkoutActivity activity) {
        String thumbnailCode = activity.thumbnail;
        Virtuagym.loadThumbnail(itemView.getContext(),thumbnailView,"/activity/thumb/hd", thumbnailCode);
    }

    private void bindTitle(WorkoutActivity activity) {
        titleView.setText(activity.name);
    }

    private void bindSubtitle(WorkoutActivity activity) {
        subtitleBuilder.setLength(0);

        int[] reps = activity.getReps();
        Resources resources = itemView.getResources();

        // Reps take precedence over steps and steps over duration; reps {12, 10} give two reps
        // texts, each followed by a space, and with no reps and 0 steps the duration is shown
        // instead.
        if (reps != null && reps.length > 0) {
            for (int rep : reps) {
                subtitleBuilder.append(resources.getString(R.string.reps, rep)).append(' ');
            }
        } else {
            long steps = activity.steps;
            if (steps > 0) {
                subtitleBuilder.append(resources.getString(R.string.steps, steps)).append(' ');
            } else {
                long duration = activity.duration;
                String timeStr = DurationFormatter.formatDuration(resources, duration);
                subtitleBuilder.append(timeStr).append(' ');
            }
        }
        subtitleView.setText(subtitleBuilder.toString());
    }
}
