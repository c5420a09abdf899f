/*
 * Loads a workout's cover bitmap from the asset cache on a background thread, then on the UI
 * thread fades it in over a default image and starts colour extraction. The image view is held
 * only weakly and the fragment must still be added, so a load that finishes after the screen is
 * gone changes nothing. Palette results go to PaletteColorListener, which reads this task's detail
 * field to reach the screen.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import velrato.android.common.AssetLoader;
import velrato.android.common.ImageType;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.lang.ref.WeakReference;

class CoverImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final WorkoutDetail detail;
    /**
     * Weak so that a pending task does not keep the cover view alive; the view may be gone by the
     * time onPostExecute runs.
     */
    private final WeakReference<ImageView> imageViewRef;

    public CoverImageLoadTask (WorkoutDetail detail, ImageView coverView) {
        this.detail = detail;
        imageViewRef = new WeakReference<> (coverView);
    }

    @Override
    protected Bitmap doInBackground (String... params) {
        return loadCoverBitmap (params);
    }

    protected Bitmap loadCoverBitmap (String... params) {
        // The cache key is the first execute argument; a null result leads showCover to the
        // default image.
        return AssetLoader.getCachedBitmap (ImageType.WORKOUT_COVERIMG, params[0]);
    }

    @Override
    protected void onPostExecute (Bitmap bitmap) {
        showCover (bitmap);
    }

    protected void showCover (Bitmap bitmap) {
        if (detail.isAdded () && imageViewRef != null) {
            final ImageView coverView = imageViewRef.get ();
            if (coverView != null) {
                // Set cover image
                if (bitmap != null) {
                    // Transition drawable from the default image to the final bitmap
                    final Resources res = detail.getResources ();
                    Drawable[] layers = new Drawable[2];
                    layers[0] = res.getDrawable (R.drawable.img_workoutplan_default);
                    layers[1] = new BitmapDrawable (res, bitmap);

                    TransitionDrawable td = new TransitionDrawable (layers);
                    // The two layers start on the default drawable and cross to the bitmap over
                    // 150 ms.
                    td.startTransition (150);

                    // Set the CENTER_CROP scaling and apply the TransitionDrawable
                    coverView.setScaleType (ImageView.ScaleType.CENTER_CROP);
                    coverView.setImageDrawable (td);

                    // Update toolbar with colors calculated from the Bitmap
                    Palette.from (bitmap).generate (new PaletteColorListener(this)); // async
                } else {
                    coverView.setImageResource (R.drawable.img_workoutplan_default);
                }
            }
        }
    }
}
