/*
 * Callback that a challenge row reports clicks to, with the row's position.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

public interface ChallengeClickListener {
    void onItemClick(View view, int position);
}
