/*
 * Handles a tap on the highlighted link span in an update's main text by opening the update's app
 * link through DeeplinkHandler.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.net.Uri;

import velrato.android.virtuagym.util.DeeplinkHandler;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.SpanClickCallback;

class LinkClickListener implements SpanClickCallback {
    private final SocialUpdateViewHolder holder;
    private final SocialUpdate update;
    private final Activity activity;

    LinkClickListener(SocialUpdateViewHolder holder, SocialUpdate update, Activity activity) {
        this.holder = holder;
        this.update = update;
        this.activity = activity;
    }

    public void onClicked() {
        // This is set before navigating so that the holder's onClick ignores the same tap on
        // mainText. bind clears the flag again.
        holder.suppressClick = true;
        // The hosting activity must be a MainActivity, or the cast throws ClassCastException.
        DeeplinkHandler.openDeepLink(Uri.parse(update.highlightedMsgAppLink), (MainActivity) activity, true);
    }
}
