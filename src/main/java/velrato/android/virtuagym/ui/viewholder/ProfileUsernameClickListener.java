/*
 * Click handler for the profile username field that forwards to the holder's onClickedUsername;
 * DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
 * handled.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileUsernameClickListener extends DebouncingOnClickListener {

    final ProfileInfoViewHolder$$ViewInjector injector;
    final ProfileInfoViewHolder holder;

    ProfileUsernameClickListener(ProfileInfoViewHolder$$ViewInjector injector, ProfileInfoViewHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onClickedUsername();
    }
}
