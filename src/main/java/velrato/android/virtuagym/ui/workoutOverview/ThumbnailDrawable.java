package velrato.android.virtuagym.ui.workoutOverview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * A BitmapDrawable that keeps a weak reference to its loading task.
 */
class ThumbnailDrawable extends BitmapDrawable {

    /**
     * Weak, so the drawable does not keep a finished task alive; getTask returns null once it is
     * collected.
     */
    private final WeakReference<ThumbnailLoadTask> taskRef;

    /**
     * Create from a BitmapDrawable, but keep a reference back to the currently
     * executing task.
     */
    public ThumbnailDrawable(Resources res, Bitmap bitmap, ThumbnailLoadTask task) {
        super(res, bitmap);
        taskRef = new WeakReference<>(task);
    }

    public ThumbnailLoadTask getTask() {
        return taskRef.get();
    }
}
