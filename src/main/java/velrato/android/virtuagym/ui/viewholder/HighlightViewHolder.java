/*
 * A social update card variant that shows the update's detailText in a highlighted text view,
 * after the shared card fields are bound.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class HighlightViewHolder extends SocialUpdateViewHolder {

    public TextView highlightedText;

    public HighlightViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        this.highlightedText = (TextView) itemView.findViewById(R.id.highlighted_text);
    }

    @Override
    public void bind(SocialUpdate update, Activity activity, boolean showCommentData) {
        super.bind(update, activity, showCommentData);

        // A null detailText is passed straight to setText, which the platform shows as empty text.
        highlightedText.setText(update.detailText);
    }

}
