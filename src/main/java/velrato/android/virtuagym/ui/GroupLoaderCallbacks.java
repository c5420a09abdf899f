/*
 * After a like succeeds, reloads the group's feed. It gets loader 0 with the fragment as callbacks
 * and calls forceLoad, since initLoader alone would reuse an existing loader's data. Failures are
 * ignored.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.callbacks.LikeListener;

class GroupLoaderCallbacks implements LikeListener {
    final GroupFragment fragment;

    GroupLoaderCallbacks(GroupFragment fragment) {
        this.fragment = fragment;
    }

    public void onLiked() {
        this.fragment.getLoaderManager().initLoader(0, null, this.fragment).forceLoad();
    }

    public void onFailed() {
    }
}
