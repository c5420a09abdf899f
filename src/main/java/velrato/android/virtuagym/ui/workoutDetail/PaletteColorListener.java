/*
 * Applies colours taken from the cover bitmap to the detail screen: status bar scrim, toolbar
 * content scrim and header background, each falling back to an app colour when the palette has no
 * matching swatch.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;

import velrato.android.virtuagym.pro.gymcandifitness.R;

class PaletteColorListener implements Palette.PaletteAsyncListener {
    final CoverImageLoadTask task;
    PaletteColorListener(CoverImageLoadTask task) {
        this.task = task;
    }
    @Override
    public void onGenerated (Palette palette) {
        // Set Alt colors to the UI
        if (task.detail.mCollapsingToolbarLayout != null && task.detail.mActivityList != null) {
            Context context = task.detail.mCollapsingToolbarLayout.getContext ();
            // Dark vibrant goes to the status bar and light vibrant to the collapsed toolbar.
            task.detail.mCollapsingToolbarLayout.setStatusBarScrimColor (palette.getDarkVibrantColor (ContextCompat.getColor (context, R.color.bg_statusbar)));
            task.detail.mCollapsingToolbarLayout.setContentScrimColor (palette.getLightVibrantColor (ContextCompat.getColor (context, R.color.bg_actionbar)));
            // Passes the dark muted color to the header through setHeaderBackgroundColor, which refreshes the
            // list.
            task.detail.adapter.setHeaderBackgroundColor (palette.getDarkMutedColor (ContextCompat.getColor (context, R.color.bg_actionbar)));
        }
    }
}
