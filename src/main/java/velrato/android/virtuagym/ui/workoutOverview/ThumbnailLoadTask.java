/*
 * Loads one workout thumbnail off the UI thread and shows it in an ImageView. The URL comes as the
 * first execute argument. On completion the result fades in over the default thumbnail, or the
 * holder's default bitmap is set when loading returned null. The view is held weakly, so the task
 * does not keep it alive, and a view collected meanwhile is left alone.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import velrato.android.common.AssetLoader;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.lang.ref.WeakReference;

/**
 * Class that handles loading and transition of thumbnails in the background.
 */
class ThumbnailLoadTask extends AsyncTask<String,Void,Bitmap> {

    final WorkoutListItemViewHolder holder;
    private final WeakReference<ImageView> viewRef;
    String url;

    /**
     * Keep a reference back to the view holder that created this task.
     */
    public ThumbnailLoadTask(WorkoutListItemViewHolder holder, ImageView view) {
        super();
        this.holder = holder;
        this.viewRef = new WeakReference<ImageView>(view);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    protected Bitmap loadBitmap(String... url) {
        // Only the first argument is read and kept in url, so execute needs at least one argument.
        this.url = url[0];
        return AssetLoader.getWorkoutThumbnail(this.url);
    }

    protected void showBitmap(Bitmap bitmap) {
        if (viewRef != null) {
            final ImageView imageView = viewRef.get();
            // If the view was collected before loading finished, the bitmap is simply dropped.
            if (imageView != null) {
                if(bitmap != null) {
                    // Fade from the default thumbnail to the loaded one.
                    Drawable oldDrawable = holder.context.getResources().getDrawable(R.drawable.img_workoutplan_default_thumb);
                    BitmapDrawable newDrawable = new BitmapDrawable(holder.context.getResources(), bitmap);
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldDrawable, newDrawable});
                    // The fade from the default image to the loaded one takes 150 milliseconds.
                    transitionDrawable.startTransition(150);
                    imageView.setImageDrawable(transitionDrawable);
                } else
                    imageView.setImageBitmap(holder.defaultThumb);
            }
        }
    }
}
