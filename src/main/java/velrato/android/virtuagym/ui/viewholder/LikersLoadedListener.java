/*
 * Runs when the likers request finishes. It turns the adapter's result into the like count and a
 * sentence naming the likers. The first two users in the adapter are named, and any others are
 * counted through plural resources.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.view.View;

import velrato.android.virtuagym.callbacks.DoneListener;
import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.UserSearchAdapter;

class LikersLoadedListener implements DoneListener {
	private final SocialUpdateViewHolder holder;
	private final UserSearchAdapter userSearchAdapter;
	private final Activity activity;

	LikersLoadedListener(SocialUpdateViewHolder holder, UserSearchAdapter userSearchAdapter, Activity activity) {
		this.holder = holder;
		this.userSearchAdapter = userSearchAdapter;
		this.activity = activity;
	}

    public void onDone() {
        int numLikers = userSearchAdapter.getItemCount();
        UserInfo Liker1 = userSearchAdapter.getItem(UserInfo.class, 0);
        UserInfo Liker2 = userSearchAdapter.getItem(UserInfo.class, 1);

        // The like button shows the number of likers returned, replacing the likesCount that bind
        // set.
        holder.likeButton.setText(numLikers + "");

        // With no first liker, the likers text is cleared and its visibility is left unchanged.
        if (Liker1 == null) {
            holder.likersButton.setText("");
        }
        else {
            // Showing the likers line hides the comment button. bind also checks this visibility
            // and keeps the comment button hidden on later binds.
            holder.likersButton.setVisibility(View.VISIBLE);
            holder.commentButton.setVisibility(View.GONE);

            String namestring;

            if (numLikers == 1) {
                namestring = Liker1.getDisplayName(this.activity);
            }
            else if(numLikers == 2) {
                namestring = Liker1.getDisplayName(this.activity) + " " + this.activity.getResources().getString(R.string.social_people_that_like_this_and)
                        + " " + Liker2.getDisplayName(this.activity);
            }
            else {
                // Example: five likers give the first name, a comma, the second name, the "and"
                // string, and the social_others plural for 3, with "3" passed as its argument.
                namestring = Liker1.getDisplayName(this.activity) + ", " + Liker2.getDisplayName(this.activity)
                        + " " + this.activity.getResources().getString(R.string.social_people_that_like_this_and) + " "
                        + this.activity.getResources().getQuantityString(R.plurals.social_others, numLikers - 2, (numLikers - 2) + "");

            }

            // The plural form is chosen by the total count, and namestring fills its format
            // argument.
            String completeString = this.activity.getResources().getQuantityString(R.plurals.social_liked_this, numLikers, namestring);
            holder.likersButton.setText(completeString);
        }
    }
}
