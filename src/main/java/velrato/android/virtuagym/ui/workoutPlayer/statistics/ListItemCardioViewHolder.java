/*
 * View holder for a cardio entry in the history list: the constructor adds the cardio content
 * layout inside the card and keeps its duration, distance and speed text views, and bindItem fills
 * them from a CardioStatisticsItem.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.support.v7.widget.CardView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Contains and manages the view for a cardio item in the history list.
 */
class ListItemCardioViewHolder extends ListItemViewHolder {

    @InjectView(R.id.card) CardView cardView;

    private TextView distanceView;
    private TextView durationView;
    private TextView speedView;

    public ListItemCardioViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

        // The card is looked up again as a ViewGroup so the content can be added to it as a child;
        // inflating with attachToRoot false and then calling addView attaches it once.
        ViewGroup cardContainer = (ViewGroup) itemView.findViewById(R.id.card);
        LayoutInflater vi = LayoutInflater.from(itemView.getContext());
        View cardContent = vi.inflate(R.layout.activity_statistics_history_item_card_content_cardio, cardContainer, false);
        cardContainer.addView(cardContent);

        // Looked up directly, because ButterKnife.inject ran before this content was added.
        durationView = (TextView) cardContent.findViewById(R.id.duration);
        distanceView = (TextView) cardContent.findViewById(R.id.distance);
        speedView = (TextView) cardContent.findViewById(R.id.speed);
    }

    @Override
    void bindItem(StatisticsItem item) {
        // The cast requires a CardioStatisticsItem; any other StatisticsItem throws
        // ClassCastException.
        CardioStatisticsItem cardioStatisticsItem = (CardioStatisticsItem) item;
        bindDuration(cardioStatisticsItem);
        bindDistance(cardioStatisticsItem);
        bindSpeed(cardioStatisticsItem);
    }

    private void bindDuration(CardioStatisticsItem item) {
        // formatElapsedTime treats the value as seconds: 125 shows as 02:05 and 3725 as 1:02:05.
        durationView.setText(DateUtils.formatElapsedTime(item.duration));
    }

    private void bindDistance(CardioStatisticsItem item) {
        // Formatted with the default locale, so 5.04 becomes "5.0", or "5,0" where the decimal
        // separator is a comma, before removeTrailingZero.
        String distanceWithoutTrailingZero = removeTrailingZero(String.format("%.1f", item.distance));
        distanceView.setText(String.format("%s %s", distanceWithoutTrailingZero, itemView.getResources().getString(R.string.distance_unit_metric)));
    }

    private void bindSpeed(CardioStatisticsItem item) {
        String speedWithoutTrailingZero = removeTrailingZero(String.format("%.1f", item.speed));
        // Same formatting as the distance, followed by the metric speed unit.
        speedView.setText(String.format("%s %s", speedWithoutTrailingZero, itemView.getResources().getString(R.string.speed_unit_metric)));
    }
}
