package velrato.android.virtuagym.ui.workoutOverview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class WorkoutListItemViewHolder {

    Context context;
    final Bitmap defaultThumb;

    @InjectView(R.id.workoutplan_img)          public ImageView  image;
    @InjectView(R.id.workoutplan_title)        public TextView   title;
    @InjectView(R.id.workoutplan_duration)     public TextView   duration;
    @InjectView(R.id.workoutplan_equipment)    public TextView   equipment;
    @InjectView(R.id.workoutplan_locked)       public View       locked;
    @InjectView(R.id.workoutplan_pro)          public View       pro;

    public WorkoutListItemViewHolder(View v) {
        ButterKnife.inject(this, v);

        context = v.getContext();

        // The default thumbnail resource must be a BitmapDrawable for this cast. It is decoded
        // once per holder.
        BitmapDrawable defaultThumbDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.img_workoutplan_default_thumb);
        defaultThumb = defaultThumbDrawable.getBitmap();
    }

    public void bind(WorkoutListItemData data, boolean userIsPro, ColorMatrixColorFilter grayscaleFilter) {
        bindImage(data);
        bindLockedOverlay(data, grayscaleFilter);
        bindProOverlay(data, userIsPro, grayscaleFilter);
        bindTitle(data);
        bindDuration(data);
        bindEquipment(data);
    }

    private void bindEquipment(WorkoutListItemData data) {
        // TextUtils.isEmpty treats null like "", so a missing equipment value shows the
        // no-equipment text.
        String equipmentText = !TextUtils.isEmpty(data.equipment)
                ? data.equipment
                : context.getResources().getString(R.string.workouts_no_equipment);
        equipment.setText(equipmentText);
    }

    private void bindDuration(WorkoutListItemData data) {
        duration.setText(formatDuration(data.duration, data.perWeek));
    }

    private void bindTitle(WorkoutListItemData data) {
        title.setText(data.name);
    }

    private void bindProOverlay(WorkoutListItemData data, boolean userIsPro, ColorMatrixColorFilter grayscaleFilter) {
        // The pro badge shows only on pro workouts, and only when the user is not pro.
        boolean isPro = data.pro && !userIsPro;
        if (isPro) {
            pro.setVisibility(View.VISIBLE);
            image.setColorFilter(grayscaleFilter);
        } else {
            pro.setVisibility(View.GONE);
            image.setColorFilter(null);
        }
    }

    private void bindLockedOverlay(WorkoutListItemData data, ColorMatrixColorFilter grayscaleFilter) {
        // The lock shows only on workouts that need registration, and only while the user is not
        // registered.
        boolean isRegistered = data.registered && !VelratoAppBase.settings.isAuthenticated();
        if (isRegistered) {
            locked.setVisibility(View.VISIBLE);
            image.setColorFilter(grayscaleFilter);
        } else {
            locked.setVisibility(View.GONE);
            image.setColorFilter(null);
        }
    }

    private void bindImage(WorkoutListItemData data) {
        loadThumbnail(data.thumbnailUrl, image, defaultThumb);
    }

    /**
     * Convenience method to format the duration of a plan in a human-reading-friendly fashion.
     *
     * @param duration in seconds
     * @return a formatted string
     */
    private String formatDuration(long duration, int perWeek) {
        int hours = (int) (duration / 3600L);
        // The remaining seconds round up to whole minutes. For 3725 s this gives 1 hour and
        // ceil(125 / 60) = 3 minutes.
        int minutes = (int) Math.ceil((float) (duration - (hours * 3600)) / 60f);
        // round values > 15 minutes to the next 5 minutes
        if (minutes > 15) {
            int fiveMinutes = 5;
            // Rounds up to a multiple of 5. For example, 17 becomes 20 and 20 stays 20, while 15
            // or less is left as is.
            minutes = (minutes - (minutes % fiveMinutes)) + ((minutes % fiveMinutes == 0) ? 0 : fiveMinutes);
        }
        // A duration of 0 leaves the time part empty.
        String time = "";
        if (hours > 0)
            time = context.getResources().getQuantityString(R.plurals.duration_hours_short, hours, hours);

        if (minutes > 0) {
            if (time.length() > 0)
                time += " ";
            time += context.getResources().getQuantityString(R.plurals.duration_minutes_short, minutes, minutes);
        }

        // do we show the duration distributed over multiple workout dates?
        if (perWeek > 1) {
            String distributedOver = context.getResources().getString(R.string.workout_duration_distributed_over);
            String workoutsPerWeek = context.getResources().getString(R.string.workouts_per_week, perWeek);
            // Appends a space, the distributed-over text and the per-week count after the time.
            time += String.format(" %s %s", distributedOver, workoutsPerWeek);
        }

        return time;
    }

    private void loadThumbnail(String thumbUrl, ImageView imageView, Bitmap defaultBitmap) {
        //if the image is cached already, use the real image
        if (AssetLoader.isCached(ImageType.WORKOUT_THUMB, thumbUrl)) {
            imageView.setImageBitmap(AssetLoader.getWorkoutThumbnail(thumbUrl));

        //else, show the default image and start a task to download the real one
        } else {
            // If this view is already loading the same URL, no second task is started.
            if (cancelPotentialWork(thumbUrl, imageView)) {
                ThumbnailLoadTask task = new ThumbnailLoadTask(this, imageView);
                // The placeholder drawable carries its task, so getBitmapWorkerTask can later find
                // and cancel the task from the view.
                ThumbnailDrawable awaitingLoadDrawable = new ThumbnailDrawable(context.getResources(), defaultBitmap, task);
                imageView.setImageDrawable(awaitingLoadDrawable);
                task.execute(thumbUrl);
            }
        }
    }

    /**
     * Cancels any pending task to load the specified image into the specified view
     * @param url the url of the pending image
     * @param imageView the view the image is loaded to
     * @return false if the specified url is already being loaded, true otherwise.
     */
    public static boolean cancelPotentialWork(String url, ImageView imageView) {
        final ThumbnailLoadTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final String workerTaskURL = bitmapWorkerTask.url;
            // TextUtils.equals treats two null URLs as equal.
            if (TextUtils.equals(workerTaskURL, url)) {
                // The same work is already in progress
                return false;
            } else {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            }
        }
        // No task associated with the ImageView, or an existing task was cancelled
        return true;
    }

    public static ThumbnailLoadTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            // A view showing any other drawable has no pending task.
            return ((drawable instanceof ThumbnailDrawable)? ((ThumbnailDrawable) drawable).getTask() : null);
        }

        return null;
    }
}
