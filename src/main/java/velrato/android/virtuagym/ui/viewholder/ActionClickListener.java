/*
 * Forwards a tap to the holder's item action listener, passing the holder's root view, its adapter
 * position and true to mark it as an action-button click.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    private final SocialUpdateViewHolder holder;

    ActionClickListener(SocialUpdateViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        holder.itemClickListener.onItemAction(holder.itemView, holder.getPosition(), true);
    }
}
