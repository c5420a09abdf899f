package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Base row holder for the statistics list. It owns the date column and selection styling, and
 * subclasses fill the card body through bindItem.
 */
abstract class ListItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views holding the date information (day and month)
     */
    @InjectView(R.id.date_day) TextView dateDay;
    @InjectView(R.id.date_month) TextView dateMonth;

    /**
     * Circle behind the day
     */
    @InjectView(R.id.date_circle) View dateCircle;

    public ListItemViewHolder(View itemView) {
        super(itemView);

        ButterKnife.inject(this, itemView);
    }

    /**
     * Bind an item to the view.
     * @param item StatisticsItem containing the workload data
     */
    public void bind(StatisticsItem item, int selectedPosition) {
        // The listener is set again on every bind. It reads the adapter position at click time, so
        // recycling cannot leave a stale position behind.
        setClickListener();
        // Selection is matched by adapter position. A selectedPosition of -1 leaves the row
        // unselected unless the holder itself has no position.
        updateSelection(selectedPosition);
        setDay(item);
        setMonth(item);
        bindItem(item);
    }

    abstract void bindItem(StatisticsItem item);

    private void setClickListener() {
        itemView.setOnClickListener(new ListItemClickListener(this));
    }

    /**
     * Make sure the views are colored correctly depending on whether this item is selected
     * or not.
     * @param selectedPosition the currently selected position in the list
     */
    private void updateSelection(int selectedPosition) {
        int textColor;

        if (selectedPosition == getAdapterPosition()) {
            // The circle drawable is tinted with the accent color, and the date text turns white
            // on top of it.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(getAccentColor(itemView.getContext()), PorterDuff.Mode.MULTIPLY);
            dateCircle.setBackgroundResource(R.drawable.activity_statistics_circle);
            dateCircle.getBackground().setColorFilter(filter);
            textColor = itemView.getResources().getColor(android.R.color.white);

        } else {
            // Resource 0 removes the circle, and the text falls back to the accent color.
            dateCircle.setBackgroundResource(0);
            textColor = getAccentColor(itemView.getContext());
        }

        dateDay.setTextColor(textColor);
        dateMonth.setTextColor(textColor);
    }

    private void setDay(StatisticsItem item) {
        dateDay.setText(item.getDay());
    }

    private void setMonth(StatisticsItem item) {
        dateMonth.setText(item.getMonth());
    }

    /**
     * Animate the circle behind the day number to indicate that this item is selected.
     */
    public void animateIn() {
        // Do a scale-in
        ScaleAnimation scaleUpAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setInterpolator(new OvershootInterpolator());
        // The same 250 ms is used for the text-color fade in SelectedAnimationListener.
        scaleUpAnimation.setDuration(250);
        scaleUpAnimation.setAnimationListener(new SelectedAnimationListener(this));

        dateCircle.startAnimation(scaleUpAnimation);
    }

    /**
     * Animate the circle behind the day number to indicate that this item is no longer selected.
     */
    public void animateOut() {
        // Do a scale-out
        ScaleAnimation scaleDownAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDownAnimation.setDuration(250);
        // Fill-after holds the circle at scale 0 until ClearAnimationRunnable clears it and
        // removes the background 250 ms later.
        scaleDownAnimation.setFillEnabled(true);
        scaleDownAnimation.setFillAfter(true);
        scaleDownAnimation.setAnimationListener(new DeselectedAnimationListener(this));

        dateCircle.startAnimation(scaleDownAnimation);
    }

    int getAccentColor(Context context) {
        return Virtuagym.getAccentColor(context);
    }

    /**
     * Strip number of weight unit if it ends in 0.
     * @param string String to check
     * @return formatted string
     */
    String removeTrailingZero(String string) {
        // For example, "20.0" becomes "20" and "20,0" becomes "20", while "12.5" is unchanged.
        if (string.endsWith(".0")) {
            string = string.replace(".0", "");
        }
        if (string.endsWith(",0")) {
            string = string.replace(",0", "");
        }

        return string;
    }

}
