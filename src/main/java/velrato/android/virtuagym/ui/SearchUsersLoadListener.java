/*
 * Hides the search fragment's progress view once loading is done; the null check covers a progress
 * view that is absent.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.virtuagym.callbacks.DoneListener;

class SearchUsersLoadListener implements DoneListener {

    final SearchUsersFragment fragment;

    SearchUsersLoadListener(SearchUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        if (fragment.mLoader != null) {
            fragment.mLoader.setVisibility(View.GONE);
        }
    }
}
