/*
 * Non-cancelable dialog that counts down a rest period in seconds. It shows the remaining time, an
 * activity title, a subtitle and a thumbnail, together with a rotating hand. onCreate reads the
 * arguments from newInstance, onCreateDialog inflates the layout and binds the views, and onStart
 * fills those views, so the views must exist before onStart runs. A CountdownRunnable posted on
 * the handler each second decrements duration, and the started and running flags make the pause
 * button cycle through start, pause and resume. The listener is told when the countdown reaches
 * zero or the user skips.
 */
package velrato.android.virtuagym.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.AssetLoader;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutPauseDialog extends DialogFragment {

    /**
     * Remaining seconds, decremented by CountdownRunnable, which also writes the value back to the
     * arguments.
     */
    int duration;
    private String title;
    private String subtitle;
    private String thumbnailUrl;
    /**
     * Once set, every onStart starts the countdown at once instead of waiting for the button.
     */
    private boolean resumeRequested;
    boolean running;
    /**
     * started stays true after the first start, and running is false while paused. Together they
     * choose the button's action.
     */
    boolean started;

    private View handView;
    private TextView countdownView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView thumbView;
    private Button pauseButton;
    private PauseRotateAnimation rotationAnimation;

    /**
     * The same runnable instance is posted and removed, so removeCallbacks can find it.
     */
    private Runnable tickRunnable = new CountdownRunnable(this);
    Handler handler = new Handler();

    WorkoutPauseListener listener;

    public static WorkoutPauseDialog newInstance(int duration, String title, String subtitle, String thumbnail) {
        WorkoutPauseDialog dialog = new WorkoutPauseDialog();

        Bundle args = new Bundle();
        args.putInt("duration", duration);
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putString("thumbnail", thumbnail);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("WorkoutPause", "onCreate: ");
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            duration = args.getInt("duration");
            title = args.getString("title");
            subtitle = args.getString("subtitle");
            thumbnailUrl = args.getString("thumbnail");
        }

        // Back presses do not dismiss the dialog.
        setCancelable(false);

        rotationAnimation = new PauseRotateAnimation(this, 0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotationAnimation.setInterpolator(new LinearInterpolator());
        // One full turn spans the whole duration; 60 seconds gives 60000 ms. After recreation,
        // duration is the remaining time read back from the arguments.
        rotationAnimation.setDuration(duration * 1000);
    }

    @Override
    public void onStart() {
        super.onStart();

        updateElapsedText();

        titleView.setText(title);
        subtitleView.setText(subtitle);

        Bitmap thumbnail = AssetLoader.getActivityThumbnail(thumbnailUrl);
        if (thumbnail != null) {
            thumbView.setImageBitmap(thumbnail);
        } else {
            thumbView.setImageResource(R.drawable.img_activity_default_thumb_strength);
        }

        if (resumeRequested) {
            startCountdown();
        } else {
            // Without a resume request the dialog waits, showing the resume label.
            pauseButton.setText(R.string.btn_workout_pause_resume);
        }
    }

    @Override
    public void onPause() {
        Log.d("WorkoutPause", "onPause");
        super.onPause();

        // Leaving the foreground halts the ticks and freezes the hand. started stays true, so the
        // button then resumes.
        stopCountdown();
    }

    public void setResumeRequested() {
        resumeRequested = true;
    }

    final void startCountdown() {
        Log.d("WorkoutPause", "startCountdown");
        started = true;
        running = true;
        pauseButton.setText(R.string.btn_workout_pause_pause);
        // The first tick comes one second later. The animation is started only here;
        // resumeCountdown just unpauses it.
        handler.postDelayed(tickRunnable, 1000);
        handView.startAnimation(rotationAnimation);
    }

    final void resumeCountdown() {
        Log.d("WorkoutPause", "resumeCountdown");
        running = true;
        pauseButton.setText(R.string.btn_workout_pause_pause);
        handler.postDelayed(tickRunnable, 1000);
        rotationAnimation.resume();
    }

    final void stopCountdown() {
        Log.d("WorkoutPause", "stopCountdown");
        running = false;
        pauseButton.setText(R.string.btn_workout_pause_resume);
        // Removing the pending tick stops the countdown while duration keeps its value.
        handler.removeCallbacks(tickRunnable);
        rotationAnimation.pause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the tick and skip handlers, which check for null, stop notifying.
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.workout_pause, null);

        handView = view.findViewById(R.id.hand);
        countdownView = (TextView) view.findViewById(R.id.countdown);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        thumbView = (ImageView) view.findViewById(R.id.thumb);

        pauseButton = (Button) view.findViewById(R.id.button_pause);
        pauseButton.setOnClickListener(new PauseClickListener(this));

        View skipButton = view.findViewById(R.id.button_skip);
        skipButton.setOnClickListener(new SkipClickListener(this));

        builder.setView(view);

        return builder.create();
    }

    public void setListener(WorkoutPauseListener listener) {
        this.listener = listener;
    }

    final void updateElapsedText() {
        // Formats the seconds as elapsed time, so 75 shows as 01:15.
        countdownView.setText(DateUtils.formatElapsedTime(duration));
    }

}
