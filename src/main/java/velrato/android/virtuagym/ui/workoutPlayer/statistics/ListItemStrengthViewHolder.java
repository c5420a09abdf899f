package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Card row for a strength exercise. Below the shared date column, it shows one line per set with
 * reps and an optional weight.
 */
class ListItemStrengthViewHolder extends ListItemViewHolder {

    /**
     * Parent view
     */
    @InjectView(R.id.card) CardView cardView;

    /**
     * Container for the sets
     */
    private final LinearLayout setsLayout;

    /**
     * Field injection has to run before the inflate below, because the sets container is attached
     * to cardView.
     */
    public ListItemStrengthViewHolder(View itemView) {
        super(itemView);

        ButterKnife.inject(this, itemView);

        // Inflated with attachToRoot false and added by hand, so setsLayout holds the inflated
        // LinearLayout itself.
        setsLayout = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.activity_statistics_history_item_card_content_strength, cardView, false);
        cardView.addView(setsLayout);
    }

    @Override
    void bindItem(StatisticsItem item) {
        // Safe only because StrengthListItemAdapter pairs this holder with StrengthStatisticsItem.
        bindSets((StrengthStatisticsItem) item);
    }

    /**
     * Fill the sets container with one item per set.
     * @param item containing the sets to display
     */
    private void bindSets(StrengthStatisticsItem item) {
        // Clean up old items first
        setsLayout.removeAllViews();

        // The reps array sets the number of rows. With zero reps the card shows no set lines.
        for (int i=0; i<item.reps.length; i++) {
            bindSet(item, i);
        }
    }

    /**
     * Add a set to the container.
     * @param item containing the set information
     * @param index which set to display
     */
    private void bindSet(StrengthStatisticsItem item, int index) {
        // Each set view is inflated fresh on every bind. Holders are recycled, which is why
        // bindSets first clears the old views.
        View setView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.activity_statistics_history_item_set, setsLayout, false);
        setsLayout.addView(setView);

        ListItemSetItemViewHolder viewHolder = new ListItemSetItemViewHolder(setView);
        viewHolder.bind(item, index);
    }

    /**
     * View holder for a set item
     */
    class ListItemSetItemViewHolder {

        @InjectView(R.id.set_number) TextView numberView;
        @InjectView(R.id.set_reps) TextView repView;
        @InjectView(R.id.set_weight) TextView weightView;

        private final Resources resources;
        /**
         * Keeps the outer holder so setWeight can reach removeTrailingZero.
         */
        final ListItemStrengthViewHolder strengthHolder;

        public ListItemSetItemViewHolder(View itemView) {
            strengthHolder = ListItemStrengthViewHolder.this;
            ButterKnife.inject(this, itemView);
            resources = itemView.getContext().getResources();
        }

        /**
         * Assign data to the views
         * @param item containing the set information
         * @param index which set to display information from
         */
        public void bind(StrengthStatisticsItem item, int index) {
            setNumber(index);
            setReps(item, index);
            setWeight(item, index);
        }

        /**
         * Display the set number
         * @param index
         */
        private void setNumber(int index) {
            // The set number is 1-based: index 0 is passed as 1.
            numberView.setText(resources.getString(R.string.edit_set, index+1));
        }

        /**
         * Format and display the number of reps
         * @param item
         * @param index
         */
        private void setReps(StrengthStatisticsItem item, int index) {
            int reps = item.reps[index];
            // For example, 8 reps gives "8 x".
            String repsString = String.format("%d x", reps);

            repView.setText(repsString);
        }

        /**
         * Format and display the weight
         * @param item
         * @param index
         */
        private void setWeight(StrengthStatisticsItem item, int index) {
            // When weights is null, weightView keeps whatever the freshly inflated layout holds.
            if (item.weights == null) {
                // Don't display anything
                return;
            }

            float weight = item.weights[index];

            // "%.1f" follows the default locale, so the separator may be "." or ",". For example,
            // 20.0 gives "20" and 12.5 stays "12.5".
            String weightString = strengthHolder.removeTrailingZero(String.format("%.1f", weight));
            String weightUnit = resources.getString(VelratoAppBase.settings.usesMetricLength() ? R.string.weight_unit_metric : R.string.weight_unit_imperial);

            String weightDisplay = String.format("%s %s", weightString, weightUnit);
            weightView.setText(weightDisplay);
        }

    }
}
