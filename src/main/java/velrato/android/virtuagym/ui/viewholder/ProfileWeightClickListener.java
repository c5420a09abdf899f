/*
 * Click handler for the profile weight field that forwards to the holder's onClickedWeight;
 * DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
 * handled.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileWeightClickListener extends DebouncingOnClickListener {

    final ProfileInfoViewHolder$$ViewInjector injector;
    final ProfileInfoViewHolder holder;

    ProfileWeightClickListener(ProfileInfoViewHolder$$ViewInjector injector, ProfileInfoViewHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onClickedWeight();
    }
}
