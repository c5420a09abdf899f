/*
 * Adds a detail block to a social update card. After the shared card binding, it loads the
 * update's detail image and fills the title and text views.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class DetailViewHolder extends SocialUpdateViewHolder {

    public ImageView detailImage;
    public TextView detailTitle;
    public TextView detailText;

    public DetailViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        detailImage = (ImageView) itemView.findViewById(R.id.detail_image);
        detailTitle = (TextView) itemView.findViewById(R.id.detail_title);
        detailText = (TextView) itemView.findViewById(R.id.detail_text);
    }

    @Override
    public void bind(SocialUpdate update, Activity activity, boolean showCommentData) {
        super.bind(update, activity, showCommentData);

        // The image is loaded with the "stream/detailimagexl" thumbnail type, and the activity
        // serves as the loader's context.
        Virtuagym.loadThumbnail(activity, detailImage, "stream/detailimagexl", update.detailImage);

        // A null field is set to empty text so that a recycled holder never keeps the previous
        // update's title or text.
        if (update.detailTitle != null) {
            detailTitle.setText(update.detailTitle);
        }
        else {
            detailTitle.setText("");
        }

        if (update.detailText != null) {
            detailText.setText(update.detailText);
        }
        else {
            detailText.setText("");
        }
    }
}
