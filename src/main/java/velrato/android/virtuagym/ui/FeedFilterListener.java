/*
 * Maps the feed filter spinner's choice to the fragment's search query and then reloads the
 * stream.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.AdapterView;

class FeedFilterListener implements AdapterView.OnItemSelectedListener {

    final SocialUpdatesFragment fragment;

    FeedFilterListener(SocialUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 to 2 each select a query; any other position keeps the previous query but
        // still reaches the reload check.
        switch (position) {
            case 0:
                this.fragment.searchQuery = "buddies_self";
                break;
            case 1:
                this.fragment.searchQuery = "buddies";
                break;
            case 2:
                this.fragment.searchQuery = "group";
                break;
        }

        // While reloadOnLoad is set, only the query is stored, and the reload waits until a cursor
        // load clears the flag.
        if (! fragment.reloadOnLoad) {
            this.fragment.reload();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
