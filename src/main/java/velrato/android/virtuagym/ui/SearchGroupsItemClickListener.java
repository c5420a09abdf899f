/*
 * Opens the tapped group from the group search list, passing it as JSON in a bundle under "group".
 * On Lollipop and newer it builds the group fragment itself, with shared-element, slide and no-op
 * transitions, and commits the replacement on the activity's fragment manager with a back stack
 * entry. Older versions delegate to MainActivity.switchContent instead.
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

class SearchGroupsItemClickListener implements GroupClickListener {
    
	final SearchGroupsFragment fragment;

	SearchGroupsItemClickListener(SearchGroupsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		GroupInfo group = fragment.groupAdapter.getItem(GroupInfo.class, position);
		Bundle b = new Bundle();
		b.putString("group", new com.google.gson.Gson().toJson(group));
		// Transition APIs exist only from Lollipop on, so the animated path is limited to those
		// versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Fragment targetFragment = new GroupFragment();
			targetFragment.setSharedElementEnterTransition(TransitionInflater.from(this.fragment.getActivity()).inflateTransition(R.transition.change_image_transform));
			targetFragment.setSharedElementReturnTransition(TransitionInflater.from(this.fragment.getActivity()).inflateTransition(android.R.transition.no_transition));
			targetFragment.setEnterTransition(TransitionInflater.from(this.fragment.getActivity()).inflateTransition(android.R.transition.slide_bottom));
			targetFragment.setExitTransition(TransitionInflater.from(this.fragment.getActivity()).inflateTransition(android.R.transition.no_transition));
			((FragmentParameters) targetFragment).setParameters(b);
			// The avatar is shared under the name GroupImage plus the group id, e.g. GroupImage42
			// for group 42; the target view must carry the same name for the image to animate.
			ImageView img=(ImageView) view.findViewById(R.id.group_avatar);
			this.fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(
					R.id.content, targetFragment)
					.addToBackStack("transaction")
					.addSharedElement(img, ("GroupImage" + group.groupId))
					.commit();
		}else{
			((MainActivity) this.fragment.getActivity()).switchContent(GroupFragment.class, null, b, true, false, false);
		}
	}
}
