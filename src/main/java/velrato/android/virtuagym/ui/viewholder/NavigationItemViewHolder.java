/*
 * Renders one navigation entry with a thumbnail, a label, a background colour and a text alignment
 * taken from app settings. The constructor injects the view fields and bind fills them for each
 * item. Clicks on touch_view go through onClick to the ViewClickListener given to setListener,
 * along with the item view and the adapter position.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.NavigationItem;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class NavigationItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @InjectView(R.id.item_avatar)
    public ImageView item_avatar;

    @InjectView(R.id.item_title)
    public TextView item_title;

    @InjectView(R.id.touch_view)
    public ImageView touch_view;

    @InjectView(R.id.text_background)
    public RelativeLayout text_background;

    /**
     * Stays null until setListener is called; onClick ignores clicks before that.
     */
    ViewClickListener listener;
    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

    public NavigationItemViewHolder(View v) {
        super(v);
        ButterKnife.inject(this, v);
    }

    public void bind(NavigationItem item, Activity activity) {

        Virtuagym.loadThumbnail(activity, item_avatar, "clubapplogo/l", item.homeScreenPicture);
        item_title.setText(item.homeScreenLabel);

        // The stored colour has no leading hash, so "FF8800" becomes "#FF8800"; parseColor throws
        // IllegalArgumentException on text it cannot read. A null colour sets transparent, so a
        // reused view does not keep the previous item's colour.
        if (item.itemBackgroundColor != null) {
            itemView.setBackgroundColor(Color.parseColor("#" + item.itemBackgroundColor));
        } else {
            itemView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        // The shaded text backing is used unless the setting is false, with true as the fallback.
        if (VelratoAppBase.settings.getBooleanOrInit("primary_club.text_shadow_enabled", true)) {
            text_background.setBackgroundColor(activity.getResources().getColor(R.color.text_image_background));
        } else {
            text_background.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        // The 16 is in dp and is scaled by screen density, so density 2.0 gives 32 px on the left
        // and right; centred text gets no padding. An unrecognised value changes neither padding
        // nor gravity, so the view keeps whatever it had before.
        switch (VelratoAppBase.settings.getString("primary_club.horizontal_text_alignment", "left")) {
            case "left":
                item_title.setPadding((int) (16 * activity.getResources().getDisplayMetrics().density), 0, (int) (16 * activity.getResources().getDisplayMetrics().density), 0);
                item_title.setGravity(Gravity.LEFT);
                break;
            case "center":
                item_title.setPadding(0, 0, 0, 0);
                item_title.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case "right":
                item_title.setPadding((int) (16 * activity.getResources().getDisplayMetrics().density), 0, (int) (16 * activity.getResources().getDisplayMetrics().density), 0);
                item_title.setGravity(Gravity.RIGHT);
                break;
            default:
                break;
        }

        // Clicks are taken on touch_view rather than on the whole item view.
        touch_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(itemView, getPosition());
        }
    }
}
