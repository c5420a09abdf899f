/*
 * Callback that a group row reports clicks to, with the row's position.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

public interface GroupClickListener {
    void onItemClick(View view,int position);
}
