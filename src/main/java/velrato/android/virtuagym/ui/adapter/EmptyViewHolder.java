/*
 * Holds a view that has no data to bind, such as the empty-content row of the social update feed.
 */
package velrato.android.virtuagym.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
