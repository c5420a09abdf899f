/*
 * Callback for a tap on a list item, given the item's view and its adapter position.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
