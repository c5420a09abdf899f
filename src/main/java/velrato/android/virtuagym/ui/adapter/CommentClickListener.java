/*
 * Starts a like task for the comment screen's update when its like control is clicked. The result
 * goes to a CommentSyncCallback, which refreshes the same row.
 */
package velrato.android.virtuagym.ui.adapter;

import android.view.View;

import velrato.android.virtuagym.callbacks.LikeTask;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new LikeTask(adapter.update, new CommentSyncCallback(this), adapter.activity).execute();
    }
}
