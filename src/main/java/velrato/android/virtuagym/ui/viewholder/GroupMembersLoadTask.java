/*
 * Loads the first five members of the holder's group and shows their avatars in the holder's five
 * member image views. The request and the JSON parsing run in doInBackground, which stores the
 * parsed list in holder.members. onPostExecute then reads that list on the UI thread, so the list
 * is set before it is read.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.os.AsyncTask;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.UserInfo;

import java.io.IOException;

class GroupMembersLoadTask extends AsyncTask<Void, Void, VitalenceResponse> {

    final GroupInfoViewHolder holder;

    GroupMembersLoadTask(GroupInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    protected VitalenceResponse doInBackground(Void[] params) {

        String query = VelratoAppBase.sessionStore.buildPath("/group/" + holder.groupInfo.groupId + "/members",
                new String[]{"max_results=5"});

        VitalenceResponse response = VelratoAppBase.sessionStore.get(query);

        if (response.isSuccess()) {
            try {
                // On a parse error holder.members keeps its earlier value, which may be null; the
                // catch in onPostExecute covers that case.
                holder.members = LoganSquare.parseList(response.data.toString(), UserInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    @Override
    protected void onPostExecute(VitalenceResponse response) {
        try {
            // Avatars are drawn only when all five slots can be filled. With 3 members nothing is
            // shown; with 5, member 0 goes to member1 and so on up to member 4 in member5.
            if (!response.isSuccess() || holder.activity == null || holder.members.size() < 5) {
                return;
            }

            Virtuagym.loadThumbnail(holder.activity, holder.member1, "activitystream/icon_xl",
                    holder.members.get(0).userAvatar);
            Virtuagym.loadThumbnail(holder.activity, holder.member2, "activitystream/icon_xl",
                    holder.members.get(1).userAvatar);
            Virtuagym.loadThumbnail(holder.activity, holder.member3, "activitystream/icon_xl",
                    holder.members.get(2).userAvatar);
            Virtuagym.loadThumbnail(holder.activity, holder.member4, "activitystream/icon_xl",
                    holder.members.get(3).userAvatar);
            Virtuagym.loadThumbnail(holder.activity, holder.member5, "activitystream/icon_xl",
                    holder.members.get(4).userAvatar);
        } catch (Exception e) {
            // errors while showing the member images are ignored
        }
    }
}
