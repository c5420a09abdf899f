/*
 * Opens the group detail screen for a tapped grid item. The item at the clicked position is read
 * from the adapter as GroupInfo, serialized with Gson and passed in a Bundle under "group". On API
 * 21 and above the listener builds the GroupFragment itself, with transitions and a shared avatar
 * image. On older versions it delegates to MainActivity.switchContent with the same bundle.
 */
package velrato.android.virtuagym.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;

import velrato.android.common.ui.FragmentParameters;
import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.viewholder.GroupClickListener;

class GroupItemClickListener implements GroupClickListener {

    final GroupGridFragment fragment;

    GroupItemClickListener(GroupGridFragment groupGridFragment) {
        this.fragment = groupGridFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        GroupInfo groupInfo = this.fragment.adapter.getItem(GroupInfo.class, position);
        Bundle bundle = new Bundle();
        bundle.putString("group", new com.google.gson.Gson().toJson(groupInfo));
        // The transition and shared element calls below need API level 21, so older devices take
        // the plain switch at the end.
        if (Build.VERSION.SDK_INT >= 21) {
            // Shared element transition of the group avatar into the group screen
            Fragment groupFragment = new GroupFragment();
            groupFragment.setSharedElementEnterTransition(TransitionInflater.from(this.fragment.getActivity()).inflateTransition(R.transition.change_image_transform));
            // Return and exit use no_transition, so only the avatar and the bottom slide of the
            // entering screen animate.
            groupFragment.setSharedElementReturnTransition(TransitionInflater.from(this.fragment.getActivity()).inflateTransition(android.R.transition.no_transition));
            groupFragment.setEnterTransition(TransitionInflater.from(this.fragment.getActivity()).inflateTransition(android.R.transition.slide_bottom));
            groupFragment.setExitTransition(TransitionInflater.from(this.fragment.getActivity()).inflateTransition(android.R.transition.no_transition));
            ((FragmentParameters) groupFragment).setParameters(bundle);
            ImageView imageView = (ImageView) view.findViewById(R.id.group_avatar);
            // The shared element name is GroupImage followed by groupId, so each group's avatar
            // gets its own name. The destination's avatar must carry the same transition name for
            // the image to animate. addToBackStack lets Back return to the grid.
            this.fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, groupFragment).addToBackStack("transaction").addSharedElement(imageView, "GroupImage" + groupInfo.groupId).commit();
            // Returning here stops the fallback navigation below from also running.
            return;
        }
        ((MainActivity) this.fragment.getActivity()).switchContent(GroupFragment.class, null, bundle, true, false, false);
    }
}
