/*
 * Callback for a list row click, given the clicked view and the row's position.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

public interface ViewClickListener {
    void onItemClick(View view,int position);
}
