/*
 * Receives the like task's result for the comment screen and refreshes the update row through the
 * adapter's holder. On success it rebinds the update; on failure it reloads the likers.
 */
package velrato.android.virtuagym.ui.adapter;

import velrato.android.virtuagym.callbacks.LikeListener;

class CommentSyncCallback implements LikeListener {
    final CommentClickListener clickListener;

    CommentSyncCallback(CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLiked() {
        clickListener.adapter.footerHolder.bind(clickListener.adapter.update, clickListener.adapter.activity, false);
    }

    @Override
    public void onFailed() {
        clickListener.adapter.footerHolder.loadLikers(clickListener.adapter.activity, clickListener.adapter.update);
    }
}
