/*
 * Click handler for the profile name field that forwards to the holder's onClickedName;
 * DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
 * handled.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileNameClickListener extends DebouncingOnClickListener {

    final ProfileInfoViewHolder$$ViewInjector injector;
    final ProfileInfoViewHolder holder;

    ProfileNameClickListener(ProfileInfoViewHolder$$ViewInjector injector, ProfileInfoViewHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onClickedName();
    }
}
