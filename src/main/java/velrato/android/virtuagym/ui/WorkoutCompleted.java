/*
 * Shows a non-cancelable dialog for a finished workout with the total minutes and calories taken
 * from its arguments. newInstance stores the raw totals, onCreateDialog inflates and binds the
 * layout and formats the texts, and onStart attaches and starts the star and label animations and
 * plays a cheer. The dismiss button closes the dialog and asks a ReloadListener to reload: the one
 * set through setListener, or else a parent fragment that implements it. The animations are
 * chained through listener classes that receive this fragment and the animation to run next.
 */
package velrato.android.virtuagym.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutCompleted extends DialogFragment {
    @InjectView(R.id.stars_left) ImageView starsLeft;
    @InjectView(R.id.stars_right) ImageView starsRight;
    @InjectView(R.id.stars_middle) ImageView starsMiddle;
    @InjectView(R.id.stars_tail_left) ImageView starsTailLeft;
    @InjectView(R.id.stars_tail_right) ImageView starsTailRight;
    @InjectView(R.id.stars_tail_middle) ImageView starsTailMiddle;
    @InjectView(R.id.label_left) ImageView labelLeft;
    @InjectView(R.id.label_right) ImageView labelRight;
    @InjectView(R.id.label_middle) ImageView labelMiddle;
    @InjectView(R.id.label_text) ImageView labelText;
    @InjectView(R.id.time_total) TextView totalDuration;
    @InjectView(R.id.calories_total) TextView totalCalories;

    /**
     * Length in ms of the entrance fade and of each label scale step.
     */
    private static final int DEFAULT_DURATION = 300;
    /**
     * Views start at 30% width before growing to full size. The label scales start at 70% height,
     * while the star scales use 30% for both axes.
     */
    private static final float START_SCALE_FACTOR = 0.3f;

    /**
     * Optional; null unless setListener was called on this instance.
     */
    private ReloadListener listener;

    /**
     * The totals are stored as arguments so they survive recreation. The duration is in seconds,
     * since formatDuration divides it by 60.
     */
    public static WorkoutCompleted newInstance(int totalDuration, int totalCalories) {
        final Bundle args = new Bundle();
        args.putInt("total_duration", totalDuration);
        args.putInt("total_calories", totalCalories);

        WorkoutCompleted fragment = new WorkoutCompleted();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // The dialog can only be closed through the dismiss button, not by back or a tap outside
        // it.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onCreateDialog has bound the views. playEntranceAnimation attaches the
        // animations and startAnimations starts them, so these two calls must stay in this order.
        playEntranceAnimation();
        startAnimations();
        Virtuagym.playEndOfWorkoutCheer();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.workout_completed, null);

        // Binds the twelve fields and the dismiss click before the texts below are set.
        ButterKnife.inject(this, dialogView);

        totalDuration.setText(formatDuration());
        totalCalories.setText(formatCalories());

        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the dialog's view is gone.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.button_dismiss)
    public void OnDismissButtonClicked() {
        dismiss();
        // After recreation setListener has not been called, so fall back to the fragment that
        // shows this dialog if it listens.
        ReloadListener target = listener != null ? listener
                : (getParentFragment() instanceof ReloadListener ? (ReloadListener) getParentFragment() : null);
        // Without either listener, dismissing just closes the dialog.
        if (target != null) {
            target.onReload();
        }
    }

    // Animation
    private void playEntranceAnimation() {
        // The set gives its overshoot interpolator to both children. It is not attached to any
        // view here but handed to LabelFadeInListener to run later.
        AnimationSet set = new AnimationSet(true);

        set.setInterpolator(new OvershootInterpolator());

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(DEFAULT_DURATION);
        set.addAnimation(fadeIn);

        // Scales from 30% width and 70% height to full size, around a pivot at the horizontal
        // center and 80% of the height.
        Animation scaleIn = new ScaleAnimation(START_SCALE_FACTOR, 1, 0.7f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleIn.setDuration(DEFAULT_DURATION);
        set.addAnimation(scaleIn);


        ScaleAnimation middleStartScaleAnimation = new ScaleAnimation(START_SCALE_FACTOR, 1, 0.7f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        middleStartScaleAnimation.setDuration(DEFAULT_DURATION);

        // Same scale as the first step, but pivoting at 40% of the height with overshoot.
        // LabelFadeInListener receives the entrance set when this step is used.
        ScaleAnimation middleAfterButtonScaleAnimation = new ScaleAnimation(START_SCALE_FACTOR, 1, 0.7f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4f);
        middleAfterButtonScaleAnimation.setDuration(DEFAULT_DURATION);
        middleAfterButtonScaleAnimation.setInterpolator(new OvershootInterpolator());
        middleAfterButtonScaleAnimation.setAnimationListener(new LabelFadeInListener(this, set));

        // Chain: the first scale runs on labelMiddle, and its LabelScaleListener is given the
        // second scale step, whose own listener holds the fade-in set.
        middleStartScaleAnimation.setAnimationListener(new LabelScaleListener(this, middleAfterButtonScaleAnimation));
        labelMiddle.setAnimation(middleStartScaleAnimation);


        // Burst
        Animation middleBurstAnimation = createBurstAnimation(0.5f, 0.2f, 400);

        // The middle tail starts after 100 ms and grows for 300 ms. ImageAnimationListener
        // receives starsMiddle and its burst.
        Animation middleScaleAnimation = createStarAnimation(100, 300, starsMiddle, middleBurstAnimation);
        starsTailMiddle.setAnimation(middleScaleAnimation);

        // Burst
        Animation leftBurstAnimation = createBurstAnimation(0.2f, 0.4f, 400);

        // Left and right follow at 150 and 200 ms offsets with 200 ms growth, so the middle, left
        // and right tails finish at 400, 350 and 400 ms.
        Animation leftScaleAnimation = createStarAnimation(150, 200, starsLeft, leftBurstAnimation);
        starsTailLeft.setAnimation(leftScaleAnimation);

        // Burst
        Animation rightBurstAnimation = createBurstAnimation(0.8f, 0.4f, 400);
        Animation rightScaleAnimation = createStarAnimation(200, 200, starsRight, rightBurstAnimation);
        starsTailRight.setAnimation(rightScaleAnimation);
    }

    private Animation createStarAnimation(int startOffset, int duration, ImageView image, Animation burstAnimation) {
        Animation scaleAnimation = new ScaleAnimation(START_SCALE_FACTOR, 1, START_SCALE_FACTOR, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(duration * 1);
        scaleAnimation.setStartOffset(startOffset * 1);
        scaleAnimation.setAnimationListener(new ImageAnimationListener(this, image, burstAnimation));
        return scaleAnimation;
    }

    private Animation createBurstAnimation(float pivotX, float pivotY, int duration) {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Grows from 1 to 2 times the size around the given relative pivot.
        Animation burstScale = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        burstScale.setDuration(duration * 1);
        set.addAnimation(burstScale);
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(duration * 1);
        set.addAnimation(fadeOut);

        return set;
    }

    private String formatCalories() {
        return getString(R.string.calories, getArguments().getInt("total_calories"));
    }

    private String formatDuration() {
        // Converts seconds to whole minutes, rounding half up. For example, 89 s gives 1.48 + 0.5
        // = 1.98, which casts to 1, and 90 s gives 2.0, which casts to 2.
        int totalTime = (int) (getArguments().getInt("total_duration") / 60f + 0.5);
        // The rounded count both picks the plural form and is the value formatted into it.
        return getResources().getQuantityString(R.plurals.duration_minutes, totalTime, totalTime);
    }

    public void startAnimations() {
        // getAnimation returns what playEntranceAnimation attached, so this must run after it or
        // it meets null animations.
        labelMiddle.getAnimation().startNow();
        starsTailMiddle.getAnimation().startNow();
        starsTailLeft.getAnimation().startNow();
        starsTailRight.getAnimation().startNow();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public WorkoutCompleted setListener(ReloadListener listener) {
        this.listener = listener;
        return this;
    }
}
