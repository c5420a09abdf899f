/*
 * A social update card variant that adds one large image. bind fills the shared card fields
 * through the parent, then loads the update's image with the "stream/imagexl" thumbnail type.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ImageViewHolder extends SocialUpdateViewHolder {

    public ImageView image;

    public ImageViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        this.image = (ImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public void bind(SocialUpdate update, Activity activity, boolean showCommentData) {
        super.bind(update, activity, showCommentData);

        Virtuagym.loadThumbnail(activity, this.image, "stream/imagexl", update.image);
    }

}
