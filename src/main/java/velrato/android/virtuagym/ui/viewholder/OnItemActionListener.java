/*
 * Callback for a tap on a list item, with a flag that tells whether the tap came from an action
 * button.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

public interface OnItemActionListener {
    void onItemAction(View view, int position, boolean actionButtonClick);
}
