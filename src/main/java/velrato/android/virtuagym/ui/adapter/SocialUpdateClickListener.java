/*
 * Starts a like task for one social update when its like control is clicked. The update is fixed
 * when bindSocialUpdate makes the listener, while the callback and activity are read from the
 * adapter at click time.
 */
package velrato.android.virtuagym.ui.adapter;

import android.view.View;

import velrato.android.virtuagym.callbacks.LikeTask;
import velrato.android.virtuagym.db.SocialUpdate;

class SocialUpdateClickListener implements View.OnClickListener {
    final SocialUpdateAdapter adapter;
    final SocialUpdate update;

    SocialUpdateClickListener(SocialUpdateAdapter adapter, SocialUpdate update) {
        this.adapter = adapter;
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        new LikeTask(update, adapter.callback, adapter.activity).execute();
    }
}
