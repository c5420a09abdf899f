/*
 * Opens a dialog that lists the users who liked a social update. The dialog's query is built from
 * the update's id through the session store's path builder.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.UserListDialog;

class LikersClickListener implements View.OnClickListener {
	private final SocialUpdateViewHolder holder;
	private final Activity activity;
	private final SocialUpdate update;

	LikersClickListener(SocialUpdateViewHolder holder, Activity activity, SocialUpdate update) {
		this.holder = holder;
		this.activity = activity;
		this.update = update;
	}

    public void onClick(View view) {
        FragmentManager manager = activity.getFragmentManager();
        UserListDialog userListDialog = new UserListDialog();
        // An update derived from a message uses the message path. For example, updateId 42 on a
        // plain update gives "/update/42/likes".
        String query = (update.derivedFromMessage) ? "/message/" : "/update/";
        query += update.updateId + "/likes";

        // The dialog asks for up to 200 users, more than the 101 that loadLikers fetches for the
        // summary line.
        userListDialog.setQuery(VelratoAppBase.sessionStore.buildPath(query, new String[]{"max_results=200"}));
        userListDialog.setTitle(activity.getString(R.string.social_people_that_like_this));
        // The dialog is shown through the activity's platform FragmentManager with an empty tag.
        userListDialog.show(manager, "");
    }
}
