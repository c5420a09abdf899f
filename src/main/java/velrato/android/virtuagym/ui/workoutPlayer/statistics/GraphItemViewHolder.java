package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Contains and manages the view for an item in the graph.
 */
class GraphItemViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.bar_progress) FrameLayout barProgressView;
    @InjectView(R.id.bar_value) TextView barValueView;
    @InjectView(R.id.date) TextView dateView;

    public GraphItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Binds the item to the view elements in the GraphItemViewHolder.
     * @param selectedPosition Adapter position of the selected bar.
     * @param position Index of the value of the item to show.
     * @param maxValue The maximum value for elements in the graph, which determines the height of the bars.
     * @param animate Whether the bars should be animating their growth.
     */
    public void bind(GraphStatisticsItem item, int selectedPosition, int position, int maxValue, boolean animate) {
        // The bar binds before the colors; colors depend only on selectedPosition and this
        // holder's current adapter position.
        bindClickListener(item);
        bindBar(item, position, maxValue, animate);
        bindDate(item);
        bindColors(selectedPosition);
    }

    private void bindClickListener(GraphStatisticsItem item) {
        itemView.setOnClickListener(new GraphItemClickListener(this));
    }

    private void bindBar(GraphStatisticsItem item, int position, int maxValue, boolean animate) {
        float value = item.getValue(position);
        String valueText = item.getLabel(position);

        // Bar height is proportional to value over maxValue, up to 80 dp. Value 30 with maxValue
        // 60 on a density-2 screen gives 0.5 × 160 px = 80 px.
        float scaledValue = value / maxValue;
        float maxBarHeight = 80f; // dp
        int targetHeightPx = (int) Math.round(scaledValue * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxBarHeight, itemView.getResources().getDisplayMetrics()));

        if (animate) {
            // Animation starts from the current measured height, so a rebound holder grows or
            // shrinks from its old bar; a holder not yet measured starts at 0.
            ValueAnimator anim = ValueAnimator.ofInt(barProgressView.getMeasuredHeight(), targetHeightPx);
            anim.setDuration(400);
            anim.addUpdateListener(new GraphBarAnimatorListener(this));
            anim.start();
        } else {
            // Without animation the height is set directly; requestLayout makes the new height
            // take effect.
            barProgressView.getLayoutParams().height = targetHeightPx;
            barProgressView.requestLayout();
        }

        barValueView.setText(valueText);
    }

    /**
     * Selected and unselected states set colors explicitly because recycled holders keep colors
     * from their previous position.
     */
    private void bindColors(int selectedPosition) {
        int barColor;

        // For Pro users the bars use the accent color and only the brightness of the selected bar changes.
        // For standard users the selected bar gets its own color.
        if (Virtuagym.settings.isProUserActive()) {
            barColor = Virtuagym.getAccentColor(itemView.getContext());

            if (selectedPosition == getAdapterPosition()) {
                barProgressView.setAlpha(1.0f);
            } else {
                barProgressView.setAlpha(0.5f);
            }
        } else {
            barColor = itemView.getResources().getColor(R.color.activity_statistics_history_date_graph);

            if (selectedPosition == getAdapterPosition()) {
                barColor = itemView.getResources().getColor(R.color.activity_statistics_history_date_graph_selected);
            }
        }

        barProgressView.setBackgroundColor(barColor);

        if (selectedPosition == getAdapterPosition()) {
            barValueView.setTextColor(itemView.getResources().getColor(android.R.color.black));
            dateView.setTextColor(itemView.getResources().getColor(android.R.color.black));
        } else {
            barValueView.setTextColor(itemView.getResources().getColor(R.color.about_text));
            dateView.setTextColor(itemView.getResources().getColor(R.color.about_text));
        }
    }

    private void bindDate(GraphStatisticsItem item) {
        dateView.setText(String.format("%s %s", item.getDay(), item.getMonth()));
    }
}
