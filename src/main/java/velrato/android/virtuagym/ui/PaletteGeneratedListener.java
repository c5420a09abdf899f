/*
 * Colors the group screen from a palette taken from its header image. The collapsing toolbar's
 * status-bar and content scrims take the dark and light vibrant colors, and the floating action
 * button is tinted with a normalized vibrant color. Each color falls back to an app color resource
 * when its swatch is missing. The button is shown, with a scale-up animation, only when the user
 * has joined the group and may post there.
 */
package velrato.android.virtuagym.ui;

import android.content.res.ColorStateList;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import velrato.android.virtuagym.pro.gymcandifitness.R;

class PaletteGeneratedListener implements Palette.PaletteAsyncListener {
    final PaletteRequestListener listener;

    PaletteGeneratedListener(PaletteRequestListener listener) {
        this.listener = listener;
    }

    public void onGenerated(Palette palette) {
        // Nothing changes unless both the button and the collapsing toolbar are present.
        if(this.listener.fragment.mFab != null) {
            if(this.listener.fragment.mCollapsingToolbarLayout != null) {
                this.listener.fragment.mCollapsingToolbarLayout.setStatusBarScrimColor(palette.getDarkVibrantColor(this.listener.fragment.mFab.getResources().getColor(R.color.bg_statusbar)));
                this.listener.fragment.mCollapsingToolbarLayout.setContentScrimColor(palette.getLightVibrantColor(this.listener.fragment.mFab.getResources().getColor(R.color.bg_actionbar)));
                // state_enabled, -state_enabled, -state_checked, state_pressed
                int[][] states = new int[][]{new int[]{16842910}, new int[]{-16842910}, new int[]{-16842912}, new int[]{16842919}};
                int color = GroupFragment.normalizeColor(palette.getVibrantColor(this.listener.fragment.mFab.getResources().getColor(R.color.accent_color_blue)));
                // Every state maps to the same color, so the tint stays the same when the button
                // is pressed or disabled.
                int[] colors = new int[]{color, color, color, color};
                ColorStateList tintList = new ColorStateList(states, colors);
                if(this.listener.fragment.groupInfo.allowedToPost && this.listener.fragment.groupInfo.joined) {
                    this.listener.fragment.mFab.setBackgroundTintList(tintList);
                    this.listener.fragment.mFab.setVisibility(View.VISIBLE);
                    // The button starts at scale 0 with its horizontal offset reset, then grows to
                    // full size over 300 ms with a DecelerateInterpolator factor of 3.
                    this.listener.fragment.mFab.setScaleX(0.0F);
                    this.listener.fragment.mFab.setScaleY(0.0F);
                    this.listener.fragment.mFab.setTranslationX(0.0F);
                    this.listener.fragment.mFab.animate().scaleX(1.0F).scaleY(1.0F).setInterpolator(new DecelerateInterpolator(3.0F)).setDuration(300L).start();
                }

            }
        }
    }
}
