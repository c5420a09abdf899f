/*
 * Drives the workout player screen. onCreate reads the argument bundle into either a queue of
 * activity row ids, trimmed to start at "activities.first", or a single preview definition id.
 * onCreateView and onResume load the head of that queue through setActivityInfo, which picks
 * video, YouTube or still content and fills the sets and progress widgets. startPlayback and
 * pausePlayback switch between local video with a one-second timer and the YouTube player, fading
 * the play button and allowing set edits while paused. In rep mode, each finished video loop
 * counts one rep in onVideoCompleted, which either shows a rest dialog for the next set or calls
 * advanceToNextActivity to record the activity and load the next one.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.common.ui.BaseFragment;
import velrato.android.common.ui.SignupPro;
import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ActivityInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.ActivityList;
import velrato.android.virtuagym.ui.BecomeProFragment;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.ReloadListener;
import velrato.android.virtuagym.ui.WorkoutCompleted;
import velrato.android.virtuagym.ui.WorkoutPauseDialog;
import velrato.android.virtuagym.ui.WorkoutPauseListener;
import velrato.android.virtuagym.ui.widgets.EditCardioDialog;
import velrato.android.virtuagym.ui.widgets.EditSetDialog;
import velrato.android.virtuagym.ui.widgets.HackedVideoView;
import velrato.android.virtuagym.ui.widgets.WorkoutInfoAndNoteDialog;
import velrato.android.virtuagym.ui.widgets.WorkoutInfoDialog;

import fenterix.android.common.util2.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the activities of a workout one after another, or previews a single activity definition.
 *
 * The caller passes in either:
 * - a list of activity ids for saved workouts
 * - a preview activity definition id for previews
 */
public class ActivityPlayer extends BaseFragment implements com.google.android.a.a.d, ReloadListener, WorkoutPauseListener {

    /**
     * Tag for this class's debug log lines.
     */
    private static final String LOG_TAG = "ActivityPlayer";

    /** Time between timer ticks, in ms. */
    private static final int DEFAULT_TICK_DURATION = 1000;

    @InjectView(R.id.video) HackedVideoView videoView;
    @InjectView(R.id.videoframe) View videoFrameView;
    @InjectView(R.id.button_play_pause) ImageView playPauseButton;
    @InjectView(R.id.still) ImageView stillView;
    @InjectView(R.id.progress) TextView progressView;

    @InjectView(R.id.sets) ViewGroup setsView;
    @InjectView(R.id.button_add_set) ImageView addSetButton;

    @InjectView(R.id.pro_only) View proOnly;
    /** Add-to-calendar button, shown for previews. */
    @InjectView(R.id.button_add_to_calendar) View addToCalendarButton;

    @InjectView(R.id.youtube_fragment) View youTubePlayerFragment;

    @InjectView(R.id.loader) ProgressBar loader;

    private List<Integer> activityIds;
    private long previewActivityId;

    /**
     * The activity currently shown; each setActivityInfo call replaces it. Nearly every method
     * reads it, so it must be set before playback, menus or dialogs are used.
     */
    ActivityInfo workout;

    /**
     * These three come from settings in onCreate, and only for non-preview playback. The value -1
     * means "use the activity's own value", as resolved by getBetweenSetsRest and
     * getAfterExerciseRest.
     */
    private int restAfterExercise;
    private int countdownBeforeStart;
    private int restBetweenSets;

    /**
     * Posted and removed on the shared handler by resumeTicker and pauseTicker; its stopped flag
     * is also set by pausePlayback.
     */
    CountdownRunnable progressTicker = new CountdownRunnable(this);
    private TimerRunnable timerRunnable = new TimerRunnable(this);

    boolean isPreview;

    /** If this is set, sets and progress can't be edited. */
    private boolean isReadOnly;

    private boolean isProUser;

    /** Assigned from the activity ids being played. Used for workout totals. */
    private ArrayList<Integer> sessionActivityIds;

    View contentView;

    /**
     * Set true by setActivityInfo and by the play button fading in, and false when it fades out.
     * onPrepareOptionsMenu reads it to decide which menu items are visible.
     */
    boolean playing;
    /**
     * Created in onCreateView, so the timer and ticker methods must not run before the view
     * exists.
     */
    Handler handler;

    private Uri videoUri;


    /**
     * Null until the YouTube fragment's init callback delivers a player. It is nulled again
     * whenever the activity changes, the fragment pauses or is destroyed, or the workout is
     * reloaded.
     */
    com.google.android.a.a.c youTubePlayer;

    /**
     * Start of the motivation sound cool-down. It is set when playback begins and again on each
     * motivation sound.
     */
    private long lastMotivationTime;

    /** Used for adding the previewed activity to the calendar. */
    private long activityCalendarDate;

    /** Set once the instance state is saved; stops advancing to the next activity. */
    private boolean stateSaved = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to the bundle saved under "parameters" only when no arguments were passed, so
        // passed arguments always win over saved ones.
        if (arguments == null && savedInstanceState != null && savedInstanceState.containsKey("parameters")) {
            arguments = savedInstanceState.getBundle("parameters");
        }

        activityIds = arguments.getIntegerArrayList("activities");
        previewActivityId = arguments.getLong("preview_activity_def_id", -1L);

        // Either a non-empty activity list or a preview id is enough to continue; with neither,
        // the fragment leaves at once.
        if (activityIds != null && activityIds.size() != 0 || previewActivityId != -1L) {
            isPreview = arguments.getBoolean("is_preview", false);
            isReadOnly = arguments.getBoolean("is_readonly", false) || isPreview;

            // noon of the current day
            activityCalendarDate = DateFormatUtils.startOfDayMillis(System.currentTimeMillis()) + 43200000L;

            if (!isPreview) {
                // Clamps the start index to the last element. With 4 ids and "activities.first" =
                // 7, start becomes 3, so one activity remains; with first = 1, activities 2 to 4
                // remain.
                int first = arguments.getInt("activities.first");
                int start = first >= activityIds.size() ? activityIds.size() - 1 : first;
                activityIds = activityIds.subList(start, activityIds.size());

                // Keeps the full list of played ids, because advanceToNextActivity removes entries
                // from activityIds as it goes, while showWorkoutCompleted needs all of them for
                // the totals.
                sessionActivityIds = new ArrayList<>(10);
                sessionActivityIds.addAll(activityIds);

                countdownBeforeStart = Virtuagym.settings.getIntOrInit("countdown.beforestart", 0);
                restAfterExercise = Virtuagym.settings.getIntOrInit("restperiod.afterexercise", -1);
                restBetweenSets = Virtuagym.settings.getIntOrInit("restperiod.betweensets", -1);

                lastMotivationTime = System.currentTimeMillis();
            }
        } else {
            host.goBack();
        }
    }

    /**
     * Shows video (or still, if it doesn't exist), overlaid with other widgets.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Makes onCreateOptionsMenu and onPrepareOptionsMenu run for this fragment; onDetach turns
        // this off again.
        setHasOptionsMenu(true);

        handler = new Handler();

        contentView = inflater.inflate(R.layout.activity_player, container, false);
        ((MainActivity) getActivity()).fabHolder.setVisibility(View.GONE);
        // Views must be injected before the listeners below and setActivityInfo touch them.
        ButterKnife.inject(this, contentView);

        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
        addToCalendarButton.setVisibility(isPreview ? View.VISIBLE : View.GONE);

        if (!isPreview) {
            // The first queued id is always the current activity, because advanceToNextActivity
            // removes each finished one from the front.
            setActivityInfo(Virtuagym.database.getActivityInfoFromRowNum(activityIds.get(0)));
        } else {
            setActivityInfo(Virtuagym.database.getActivityInfoFromDefinition(previewActivityId));
        }

        if (!TextUtils.isEmpty(workout.coachNote)) {
            showCoachNote();
        }

        return contentView;
    }

    private void initYouTubeFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        com.google.android.a.a.h youTubeFragment = new com.google.android.a.a.h();
        youTubeFragment.a("YOUR_YOUTUBE_API_KEY", this);
        transaction.replace(R.id.youtube_fragment, youTubeFragment);
        if (getActivity() != null) {
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The instructions item shows only when the playing flag is set and the activity has at
        // least one instruction.
        menu.findItem(R.id.action_instructions).setVisible(playing && workout.instructions.size() > 0);
        MenuItem syncItem = menu.findItem(R.id.menu_sync);
        if (syncItem != null) {
            // The sync item may be absent from the menu, hence the null check. When present, it is
            // kept in the overflow and shown only when the playing flag is set and the player is
            // editable.
            MenuItemCompat.setShowAsAction(syncItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);
            syncItem.setVisible(playing && !isReadOnly);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.workoutplayer, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        if (item.getItemId() == R.id.action_instructions) {
            showWorkoutInfo();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Start playing video.
     */
    @Override public void onResume() {
        super.onResume();
        stateSaved = false;

        // The same empty check as in onCreate, repeated because onResume runs again on every
        // return to the fragment.
        if ((activityIds == null || activityIds.size() == 0) && previewActivityId == -1) {
            // nothing to play
            host.goBack();
        } else {
            // The PRO status is re-read on each resume, so an upgrade made on another screen takes
            // effect here.
            isProUser = VelratoAppBase.settings.isProUserActive();

            // Keeps the display on while the player is visible; onPause turns this off again.
            contentView.setKeepScreenOn(true);

            // Background work stays paused until onPause calls resumeBackgroundWork, so these two
            // calls must stay paired.
            Virtuagym.pauseBackgroundWork();

            Virtuagym.ensureAudioLoaded();

            if (previewActivityId == -1) {
                // auto-starts if in read-only mode
                setActivityInfo(Virtuagym.database.getActivityInfoFromRowNum(activityIds.get(0)));

                // A queued workout starts by itself only in read-only mode. Even then, a PRO
                // activity starts only for a PRO user.
                if (isReadOnly && (!workout.pro || isProUser)) {
                    startPlayback();
                }
            } else {
                setActivityInfo(Virtuagym.database.getActivityInfoFromDefinition(previewActivityId));

                if (!workout.pro || isProUser) {
                    startPlayback();
                }
            }

            // Activities with a YouTube id are started regardless of the branches above.
            if (workout.hasYoutube()) {
                startPlayback();
            }
        }
    }


    /**
     * Stops timers and playback, and releases the YouTube player if it is playing.
     */
    @Override public void onPause() {
        super.onPause();

        contentView.setKeepScreenOn(false);

        // Stops the timer, the ticker and the video before the fragment goes out of view, so no
        // handler callback runs while it is paused.
        stopTimer();
        pauseTicker();
        pausePlayback();
        if (youTubePlayer!=null && youTubePlayer.c()) {
            youTubePlayer.a();
            youTubePlayer = null;
        }
        Virtuagym.resumeBackgroundWork();
    }

    @Override public void onDestroy() {
        // Drops the player reference, and shows the host's floating button again because
        // onCreateView hid it.
        youTubePlayer=null;
        ((MainActivity) getActivity()).fabHolder.setVisibility(View.VISIBLE);
        super.onDestroy();
    }

    /**
     * Clears running animations before the views are released.
     */
    @Override
    public void onDestroyView() {
        // Each view is null-checked because the views may already be null when this runs.
        if (addSetButton != null) addSetButton.clearAnimation();
        if (playPauseButton != null) playPauseButton.clearAnimation();
        if (stillView != null) stillView.clearAnimation();

        super.onDestroyView();
        // Nulls the injected fields, so later calls such as updateProgress and animatePlayPause
        // see null and skip their view work.
        ButterKnife.reset(this);
    }

    @Override public void onDetach() {
        super.onDetach();
        setHasOptionsMenu(false);
    }

    @Override public void onSyncDone(Intent intent, boolean resultOk) {
        super.onSyncDone(intent, resultOk);

        // replace the current activityInfo with an up-to-date one while playback is suspended
        if (videoView != null && !videoView.isPlaying()) {
            if (isPreview) {
                setActivityInfo(Virtuagym.database.getActivityInfoFromDefinition(previewActivityId));

            } else if (activityIds.size() > 0) {
                setActivityInfo(Virtuagym.database.getActivityInfoFromRowNum(activityIds.get(0)));
            }
        }
    }

    /**
     * Reloads the activity once the assets are synced and starts playback.
     */
    @Override public void onAssetsSynced(Intent intent, boolean resultOk) {
        super.onAssetsSynced(intent, resultOk);

        if (isPreview) {
            setActivityInfo(Virtuagym.database.getActivityInfoFromDefinition(previewActivityId));
        } else {
            setActivityInfo(Virtuagym.database.getActivityInfoFromRowNum(activityIds.get(0)));
        }

        // Hides the loading spinner and shows the video view again after the asset download.
        loader.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        // Starts playback automatically unless the activity is PRO and the user is not.
        if (!workout.pro || isProUser) {
            startPlayback();
        }
    }

    /**
     * The dialog title is a fixed English string; the button uses a string resource.
     */
    private void showCoachNote() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
            .title("Coach Note")
            .content(workout.coachNote)
            .positiveText(R.string.dialog_button_ok)
            .show();
    }

    private void showWorkoutInfo() {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity());
        // Shows the combined info-and-note dialog when a coach note exists, otherwise the plain
        // info dialog.
        if (!TextUtils.isEmpty(workout.coachNote)) {
            WorkoutInfoAndNoteDialog d = new WorkoutInfoAndNoteDialog(dialogBuilder, workout);
            d.show();
        } else {
            WorkoutInfoDialog d = new WorkoutInfoDialog(dialogBuilder, workout);
            d.show();

        }
    }

    /**
     * The onCompletion event means the video has completed a loop.
     *
     * In reps mode, the reps are counted down, sounds are played, and at the last rep either the
     * pause before the next set is shown or the player advances to the next activity.
     */
    final void onVideoCompleted() {

        Log.d(LOG_TAG, "videoCompleted: mode=" + (workout.isRepBased() ? "REPS" : "DURATION"));

        // Previews and timed activities ignore loop completion; only queued rep-based activities
        // count reps here.
        if (workout.isRepBased() && !isPreview) {

            // One completed video loop counts as one rep, so the decrement comes before any sound
            // choice.
            workout.decrementReps();

            // The sounds are checked in order: a spoken countdown number near the end, then a
            // progress announcement at the warning moment, otherwise a tick-tock. The first two
            // require countdown sounds to be enabled.
            if (workout.isAlmostDone() && Virtuagym.countdownSoundEnabled) {
                Virtuagym.playCountdownNumber(workout.getRepsRemaining());

                if (workout.isNearEnd()) {
                    stopTimer();
                }

            } else if (workout.isWarningMoment() && Virtuagym.countdownSoundEnabled) {
                workout.announceProgress();

            } else {
                Virtuagym.playTickTock();
            }

            // On the final rep, nextSet moves on to the next set if one exists. Then the player
            // pauses and shows a rest dialog with the between-sets rest; with no set left, it
            // moves on to the next activity.
            if (workout.isLastRep()) {
                stopTimer();

                // shows the pause before the next set, or advances to next activity
                if (workout.nextSet()) {
                    pausePlayback();
                    Virtuagym.playEndOfSetWarning();
                    showPauseDialog(workout, getBetweenSetsRest());

                } else {
                    pausePlayback();
                    advanceToNextActivity();
                }
            }

            // Runs after every counted rep, including the last, so the remaining-rep label and the
            // highlighted set stay current.
            updateProgress(workout);
        }
    }

    // playback control

    private void scheduleTimer() {
        // Removes any pending tick first, so repeated calls never queue more than one timer
        // callback.
        stopTimer();
        handler.removeCallbacks(timerRunnable);
        // The timer callback first runs DEFAULT_TICK_DURATION ms, or 1 s, after scheduling.
        handler.postDelayed(timerRunnable, DEFAULT_TICK_DURATION);
    }

    final void stopTimer() {
        handler.removeCallbacks(timerRunnable);
    }

    /**
     * Called when the display is initially rendered, which may be before video initializes
     * (maybe even before succeeding).
     *
     * @param newWorkout    values for the exercise
     */
    private void setActivityInfo(ActivityInfo newWorkout) {

        // Stays true unless the assets this content type needs are found below.
        boolean noContent = true;

        workout = newWorkout;
        // Any existing YouTube player is dropped, so the next startPlayback builds a new fragment
        // for the new activity.
        if (youTubePlayer!=null) {
            youTubePlayer.a();
            youTubePlayer = null;
        }

        boolean noStill = !AssetLoader.isAssetAvailable(ImageType.ACTIVITY_STILL, newWorkout.still);
        playing=true;

        // The content type is chosen in this order: local video, then YouTube, then still only.
        // Every branch shows the PRO overlay only for a PRO activity and a non-PRO user.
        if (newWorkout.hasVideo()) {
            proOnly.setVisibility(newWorkout.pro && !isProUser ? View.VISIBLE : View.GONE);
            videoUri = AssetLoader.getActivityVideoUri(newWorkout.videoUrl);
            playPauseButton.setImageResource(R.drawable.btn_workoutplayer_play);
            videoView.setVisibility(View.VISIBLE);

            // video content needs both the still and the video
            if (!noStill && AssetLoader.isAssetAvailable(ImageType.ACTIVITY_VIDEO, newWorkout.videoUrl)) {
                noContent = false;
            }
        } else if (newWorkout.hasYoutube()) {
            proOnly.setVisibility(newWorkout.pro && !isProUser ? View.VISIBLE : View.GONE);
            videoView.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.btn_workoutplayer_play);
            // YouTube and still-only content need just the still image, for example a YouTube
            // activity with a cached still has content.
            noContent = noStill;
        } else {
            proOnly.setVisibility(newWorkout.pro && !isProUser ? View.VISIBLE : View.GONE);
            playPauseButton.setVisibility(View.GONE);
            noContent = noStill;
        }

        youTubePlayerFragment.setVisibility(workout.hasYoutube() ? View.VISIBLE : View.GONE);

        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setTitle(newWorkout.name);

        // The "no content" panel is hidden when content exists, and also for PRO activities a free
        // user can't play, where the PRO overlay shows instead.
        contentView.findViewById(R.id.activity_nocontent).setVisibility((!noContent || newWorkout.pro && !isProUser) ? View.GONE : View.VISIBLE);

        if (noContent) {
            Log.d(LOG_TAG, "setActivityInfo: no assets for activityId " + newWorkout.activityInstanceId + " (stillId " + newWorkout.still + ")");

            // show an on-demand asset sync
            Bitmap bitmap = AssetLoader.getCachedBitmap(ImageType.ACTIVITY_STILL, newWorkout.still);
            // Without a cached still, the default image is shown and the play button is hidden, so
            // the only action left is a tap that starts the asset sync.
            if (bitmap != null) {
                stillView.setImageBitmap(bitmap);
            } else {
                stillView.setImageResource(R.drawable.img_activity_still_default);
                playPauseButton.setVisibility(View.GONE);
            }

            // Tapping the frame starts an asset sync; onAssetsSynced later reloads the activity
            // and may start playback.
            videoFrameView.setOnClickListener(new AssetSyncClickListener(this, newWorkout));

        } else {
            Bitmap bitmap = AssetLoader.getCachedBitmap(ImageType.ACTIVITY_STILL, newWorkout.still);
            stillView.setImageBitmap(bitmap);
            videoFrameView.setOnClickListener(new PlayerClickListener(this));
        }

        if (!isPreview) {
            // Only queued activities are reset and get their set and progress widgets filled;
            // previews show neither.
            newWorkout.reset();

            updateSetsView(newWorkout);
            updateProgress(newWorkout);
        }
    }

    /**
     * Shows the set edit dialog.
     *
     * @param selectedIndex which set index was clicked, or -1 meaning add after last set
     */
    /**
     * Shows the loading indicator while the video buffers.
     */
    void setBuffering(boolean buffering) {
        // Shows the loader while buffering and hides it otherwise.
        loader.setVisibility(buffering ? View.VISIBLE : View.GONE);
    }

    /**
     * A selectedIndex of -1 adds a new set after the last one. Any other index edits that set.
     */
    void showSetSelector(final int selectedIndex) {

        final EditSetDialog fragment = EditSetDialog.newInstance(
                selectedIndex,
                workout.getReps(selectedIndex), workout.getWeight(selectedIndex),
                VelratoAppBase.settings.usesMetricLength());

        fragment.setOkListener(new AddSetDialogClickListener(this, selectedIndex, fragment));

        // Deleting is offered only for an existing set, and only while more than one set remains,
        // so an activity never loses its last set here.
        if (workout.reps.length > 1 && selectedIndex != -1) {
            fragment.setDeleteListener(new RemoveSetDialogClickListener(this, selectedIndex, fragment));
        }

        // note that we use the fragment's version of the FragmentManager
        EditSetDialog.showDialog(getChildFragmentManager(), fragment);
    }

    /**
     * Shows the dialog for editing a timed activity.
     */
    final void showSetPicker() {
        final EditCardioDialog fragment = EditCardioDialog.create(workout,
                VelratoAppBase.settings.usesMetricLength());

        fragment.setPositiveListener(new ConfigDialogClickListener(this, fragment));

        // note that we use the fragment's version of the FragmentManager
        EditCardioDialog.show(getChildFragmentManager(), fragment);
    }

    /**
     * In preview mode, adds the activity directly to the calendar.
     */
    @OnClick(R.id.button_add_to_calendar) protected void clickedAddToCalendar() {
        // Creates an instance of the previewed definition on the noon timestamp chosen in
        // onCreate, then opens that day's activity list.
        Virtuagym.database.instantiateActivity(previewActivityId, activityCalendarDate, true,
                VelratoAppBase.settings.getWeight());
        openActivityList();
    }

    private void openActivityList() {
        Bundle bundle = new Bundle();
        bundle.putLong("activitycaldate", activityCalendarDate);
        // Scrolls the list to its end, where the newly added activity is expected.
        bundle.putBoolean("activitylist.scrolltobottom", true);

        host.showFragment(ActivityList.class, bundle, false, true);
    }

    /**
     * Toggles between playing and paused, or offers the PRO upgrade for PRO-only activities.
     */
    protected void onPlayPauseClicked() {
        Log.d(LOG_TAG, "clickedPlayPause: isProOnly? " + workout.pro);
        // Free users tapping a PRO activity get an upgrade screen instead of playback. The signup
        // screen is used when the host has a billing helper, otherwise the become-PRO screen.
        if (workout.pro && !isProUser) {

            host.showFragment(((MainActivity) getActivity()).getBillingHelper() != null
                    ? SignupPro.class
                    : BecomeProFragment.class,
                    null, true, false);

        } else {

            boolean isPlaying;

            // With a YouTube player present, its state decides the toggle; otherwise the local
            // video view's state decides it.
            if (youTubePlayer != null) {
                isPlaying = youTubePlayer.c();
            } else {
                isPlaying = videoView.isPlaying();
            }

            Log.d(LOG_TAG, "clickedPlayPause: isPlaying? " + isPlaying);

            if (isPlaying) {
                pausePlayback();
            } else {
                startPlayback();
            }
        }
    }

    private void startPlayback() {
        // YouTube content either resumes the existing player or builds the fragment, whose init
        // callback then delivers the player. In both cases the still fades out.
        if (workout.hasYoutube()) {
            if ( youTubePlayer != null ) {
                youTubePlayer.b();
            } else {
                initYouTubeFragment();
            }
            animateStill(false);
        } else {
            // Local video restarts the tick timer, reloads the URI prepared by setActivityInfo and
            // starts it. The menu is then rebuilt so the menu items follow the new state.
            scheduleTimer();
            videoView.setVideoURI(videoUri);
            videoView.start();
            getActivity().supportInvalidateOptionsMenu();
        }
        // Hides the play button; for YouTube content this is the only view change besides the
        // still.
        animatePlayPause(false);
    }

    /**
     * Pauses the video and timers; YouTube playback is left alone.
     */
    final void pausePlayback() {
        if (!workout.hasYoutube()) {
            stopTimer();
            if (videoView != null) {
                videoView.pause();
            }
            // Setting stopped does not remove a queued ticker callback; pauseTicker does both.
            progressTicker.stopped = true;
            animatePlayPause(true);

            FragmentActivity activity = getActivity();

            // may be called after the activity is gone
            if (activity != null) activity.supportInvalidateOptionsMenu();
        }
    }

    /**
     * Fades the play/pause button in or out.
     *
     * @param appearing  Button appearing or disappearing
     */
    private void animatePlayPause(final boolean appearing) {
        if (playPauseButton != null) {
            AlphaAnimation animation;
            // Both fades use the platform's short animation duration.
            int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            if (appearing) {
                animation = new AlphaAnimation(0.0f, 1.0f);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.drawable.btn_workoutplayer_play);
                animation.setDuration(duration);
                // In preview mode, the method returns here, before any set becomes clickable and
                // before the animation starts, so the button appears without a fade.
                if (isPreview) return;

                // while paused, sets can be clicked to change reps/weight
                if (workout.isRepBased()) {
                    addSetButton.setClickable(true);
                    // Assumes setsView has at least five children, matching the five-set limit in
                    // updateSetsView.
                    for (int i = 0; i < 5; i++) setsView.getChildAt(i).setClickable(true);
                } else {
                    progressView.setClickable(true);
                }

                animateStill(true);

                playing = true;

            } else {
                animation = new AlphaAnimation(1.0f, 0.0f);
                // Fill-after keeps the button fully transparent after the fade-out, even though
                // its visibility stays VISIBLE. The 200 ms offset delays the start of the fade.
                animation.setFillAfter(true);
                playPauseButton.setImageResource(R.drawable.btn_workoutplayer_pause_pressed);
                animation.setStartOffset(200);
                animation.setDuration(duration);

                // no clicks during playback
                if (workout.isRepBased()) {
                    addSetButton.setClickable(false);
                    for (int i = 0; i < 5; i++) setsView.getChildAt(i).setClickable(false);
                } else {
                    progressView.setClickable(false);
                }

                playing = false;
            }

            // The add-set button shares this animation only for editable rep-based activities. Its
            // listener is given the same appearing flag.
            if (workout.isRepBased() && !isReadOnly) {
                animation.setAnimationListener(new AddSetButtonAnimationListener(this, appearing));
                addSetButton.startAnimation(animation);
            }
            playPauseButton.startAnimation(animation);
        }
    }

    /** @param visible  Fade to make still visible (false = invisible) */
    private void animateStill(boolean visible) {
        if (stillView != null) {
            AlphaAnimation animation;
            if (visible) {
                animation = new AlphaAnimation(0.0f, 1.0f);
                stillView.setVisibility(View.VISIBLE);
            } else {
                animation = new AlphaAnimation(1.0f, 0.0f);
                // Fill-after keeps the still invisible after fading out. Fading in sets VISIBLE
                // first, so a hidden view can come back.
                animation.setFillAfter(true);
            }

            animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            stillView.startAnimation(animation);
        }
    }

    final void resumeTicker() {
        progressTicker.stopped = false;
        // The ticker first runs one second after resuming.
        handler.postDelayed(progressTicker, 1000L);
    }

    final void pauseTicker() {
        progressTicker.stopped = true;
        handler.removeCallbacks(progressTicker);
    }

    /**
     * Shows the pause dialog announcing the upcoming set or activity.
     */
    private void showPauseDialog(ActivityInfo activityInfo, int cueTiming) {

        String upcoming;
        String title;

        // For timed activities, or once the set index is past the last set, the dialog announces
        // the activity by name alone. The check uses workout.reps, so workout must already hold
        // activityInfo, as advanceToNextActivity ensures by calling setActivityInfo first.
        if (!activityInfo.isRepBased() || activityInfo.getSetIndex() >= workout.reps.length) {

            title = getString(R.string.workout_pause_upcoming);
            upcoming = activityInfo.name;

        } else {

            if (activityInfo.getSetIndex() == 0) {
                title = getString(R.string.workout_pause_upcoming);
                upcoming = activityInfo.name + " " + exerciseLabel(workout, activityInfo.getSetIndex());

            } else {
                // The title uses the ordinal at the set index. For example, with reps {10, 8, 6},
                // weights {50, 55, 60} and set index 2, it uses ordinals[2] and the upcoming text
                // is "6x 60" plus the unit.
                title = getString(R.string.next_exercise_next_set,
                        getResources().getStringArray(R.array.ordinals)[activityInfo.getSetIndex()]);
                upcoming = exerciseLabel(workout, activityInfo.getSetIndex());
            }
        }

        WorkoutPauseDialog pauseDialog
                = WorkoutPauseDialog.newInstance(cueTiming, title, upcoming, activityInfo.thumbnail);

        pauseDialog.setListener(this);
        // The pause dialog calls back into this fragment through WorkoutPauseListener, for example
        // onWorkoutFinished.
        pauseDialog.setResumeRequested();

        pauseDialog.show(getChildFragmentManager(), "pause");
    }

    private void showWorkoutCompleted() {

        // Totals cover every activity of the session, not just those still queued. The weight and
        // the between-sets rest setting are passed in, and elements 1 and 0 of the result feed the
        // dialog.
        int totals[] = Virtuagym.database.getTotalsForInstances(sessionActivityIds,
                VelratoAppBase.settings.getWeight(),
                VelratoAppBase.settings.getIntOrInit("restperiod.betweensets", -1));

        WorkoutCompleted
                .newInstance(totals[1], totals[0])
                .setListener(this)
                .show(getChildFragmentManager(), "completed");
    }

    @Override
    public void onWorkoutFinished() {

        // Restarting the cool-down here stops a motivation sound from firing right after a pause.
        lastMotivationTime = System.currentTimeMillis();

        startPlayback();
    }

    @Override public void onReload() {

        // Drops the player and leaves the screen; this is also used when a workout not dated today
        // runs out of activities.
        youTubePlayer = null;

        host.goBack();
    }

    /** @return "10x 50kg" */
    private String exerciseLabel(ActivityInfo activityInfo, int setIndex) {
        // Without a weights array, the label is the rep count followed by a trailing space.
        return
                formatReps(activityInfo.reps[setIndex])
                + " "
                + (activityInfo.weights != null
                    ? formatWeight(activityInfo.weights[setIndex])
                    : "");
    }

    /**
     * Formats a rep count, e.g. "10x".
     */
    private String formatReps(int repsLabel) {
        String formatted = repsLabel + "x";
        return formatted;
    }

    /**
     * Formats a weight value with its unit, without decimals for whole values.
     */
    private String formatWeight(double weightUnits) {
        String weightUnit = getString(VelratoAppBase.settings.usesMetricLength() ? R.string.weight_unit_metric : R.string.weight_unit_imperial);
        // Whole numbers print without decimals. For example, 45.0 gives "45" and 45.2 gives
        // "45.2", each followed by a space and the metric or imperial unit string.
        if (weightUnits == (int)weightUnits) {
            return String.format("%d %s", ((int)weightUnits), weightUnit);    // 45kg
        } else {
            return String.format("%s %s", weightUnits, weightUnit);   // 45.2kg
        }
    }

    /** Populates set counter. */
    void updateProgress(ActivityInfo activityInfo) {
        // Skipped when the views are already gone, for example after onDestroyView.
        if (progressView != null) {

            if (activityInfo.isTimed()) {
                // formatElapsedTime takes seconds, so a currentDuration of 75 shows as "01:15".
                progressView.setText(DateUtils.formatElapsedTime(activityInfo.currentDuration));

            } else if (activityInfo.isRepBased()) {
                progressView.setText(formatReps(activityInfo.getRepsRemaining()));
                // Highlights only the set at the current set index.
                for (int i = 0; i < 5; i++) {
                    setsView.getChildAt(i).setSelected(i == activityInfo.getSetIndex());
                }
            }
        }
    }

    void updateSetsView(ActivityInfo activityInfo) {

        // no sets in timed exercises
        if (activityInfo.isTimed()) {

            setsView.setVisibility(View.GONE);
            addSetButton.setVisibility(View.GONE);
            if (!isReadOnly) {
                // Timed activities are edited by tapping the progress text, unless read-only.
                progressView.setOnClickListener(new ButtonClickListener(this));
            }

        } else {
            setsView.setVisibility(View.VISIBLE);

            // The add button appears only while fewer than five sets exist and editing is allowed,
            // which keeps the set count at most five.
            boolean showAddButton = activityInfo.reps.length < 5 && !isReadOnly;
            addSetButton.setVisibility(showAddButton ? View.VISIBLE : View.GONE);

            if (showAddButton) {
                addSetButton.setOnClickListener(new PreviousClickListener(this));
            }

            for (int i = 0; i < 5; i++) {
                ViewGroup setView = (ViewGroup) setsView.getChildAt(i);
                setView.setVisibility(i < activityInfo.reps.length ? View.VISIBLE : View.GONE);
                // Clearing the listener first means read-only and hidden sets end up with no click
                // handler left over from the previous activity.
                setView.setOnClickListener(null);
                if ((i < activityInfo.reps.length)) {
                    if (!isReadOnly) {
                        setView.setOnClickListener(new SegmentClickListener(this, i));
                    }

                    ((TextView)setView.getChildAt(0)).setText(formatReps(activityInfo.reps[i]));
                    TextView textView = (TextView)setView.getChildAt(1);
                    // The weight line is shown only when the activity has a weights array.
                    textView.setVisibility(activityInfo.weights != null ? View.VISIBLE : View.GONE);

                    if (activityInfo.weights != null) {
                        textView.setText(formatWeight(activityInfo.weights[i]));
                    }
                }
            }
        }
    }

    /**
     * Plays a random motivation sound, at most once per random 15 to 30 seconds.
     *
     * @return true if motivation played or in preview mode; false if muted or played too recently
     */
    final boolean playMotivation() {

        Log.d(LOG_TAG, "playMotivation: " + (Virtuagym.motivationSoundEnabled ? "enabled" : "(muted)"));

        // Previews report success without playing anything.
        boolean played = isPreview;
        if (!isPreview) {

            long motivationTime = System.currentTimeMillis();
            if (Virtuagym.motivationSoundEnabled) {

                // The wait threshold is drawn anew on each call, between 15 and 30 seconds. For
                // example, after 20 s with a random 0.5, the threshold is 22.5 s, so nothing plays
                // and lastMotivationTime stays unchanged.
                if (!(motivationTime - lastMotivationTime <= 15000 + Math.random()* 15000)) {
                    lastMotivationTime = motivationTime;
                    Virtuagym.playRandomMotivation();
                    played = true;
                }
            }
        }
        return played;
    }

    /**
     * YouTube player initialized.
     *
     * @param provider
     * @param player
     * @param wasRestored
     */
    @Override
    public void a(com.google.android.a.a.g provider, com.google.android.a.a.c player, boolean wasRestored) {
        // Stores the player so startPlayback, onPlayPauseClicked and onPause use it from now on.
        // It is then given the current workout's youtubeId, a style constant and an event listener
        // bound to this fragment.
        youTubePlayer = player;
        youTubePlayer.a(workout.youtubeId );
        youTubePlayer.a(com.google.android.a.a.f.MINIMAL);
        youTubePlayer.a(new PlayerEventListener(this));
    }

    @Override
    public void a(com.google.android.a.a.g provider, com.google.android.a.a.b_2 error) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once set, advanceToNextActivity does nothing until onResume clears the flag, because
        // showing dialogs or switching fragments after the state is saved would fail.
        stateSaved = true;
    }

    /** Records the finished activity and moves on to the next one, or finishes the workout. */
    final void advanceToNextActivity() {

        if (!isAdded() || stateSaved)
            return;

        // don't save in read-only mode or if it's a workout in the future
        boolean isPastOrPresent = System.currentTimeMillis() > DateFormatUtils.startOfDayMillis(workout.timestamp);
        if (!isReadOnly && isPastOrPresent) {
            Virtuagym.database.markActivityInstanceDone(workout.instanceId, true,
                    VelratoAppBase.settings.getWeight(),
                    VelratoAppBase.settings.getIntOrInit("restperiod.betweensets", -1));
        }

        // remove just-completed activity
        activityIds.remove(0);

        // if free user, skip over any remaining PRO activities
        while (!isProUser && activityIds.size() > 0
                && Virtuagym.database.isProActivity(activityIds.get(0))) {
            activityIds.remove(0);
        }

        if (activityIds.size() == 0) {

            // With the queue empty, a workout dated today shows the completion dialog; any other
            // date returns to the previous screen.
            if (DateFormatUtils.startOfDayMillis(System.currentTimeMillis())
                    == DateFormatUtils.startOfDayMillis(workout.timestamp)) {
                showWorkoutCompleted();

            } else {
                onReload();
            }

        } else {

            Virtuagym.playEndOfSetWarning();

            boolean isPlaying;

            if (youTubePlayer != null) {
                isPlaying = youTubePlayer.c();
            } else {
                isPlaying = videoView.isPlaying();
            }

            // Pauses only if something is playing, so the button fade does not run twice.
            if(isPlaying) {
                pausePlayback();
            }

            ActivityInfo nextExercise = Virtuagym.database.getActivityInfoFromRowNum(activityIds.get(0));

            // Must run before showPauseDialog, which reads workout.reps for the label.
            setActivityInfo(nextExercise);

            showPauseDialog(nextExercise, getAfterExerciseRest());

            // The event carries the next activity's definition id and its instance id, truncated
            // to int.
            SharedInstanceHolder.getSharedInstance().post(new PlayingFinishedEvent(this,
                    Integer.valueOf(nextExercise.actdefId), (int)nextExercise.instanceId));
        }
    }

    private int getBetweenSetsRest() {
        // A setting of -1 defers to the activity. For example, with a setting of -1 and an
        // activity rest of 60, the result is 60; with a setting of 30, it is 30.
        return restBetweenSets == -1 ? workout.getRestPeriod() : restBetweenSets;
    }

    private int getAfterExerciseRest() {
        // Same rule for the rest after an exercise: -1 uses the activity's value, and any other
        // setting overrides it.
        return restAfterExercise == -1 ? workout.getRestAfterExercise() : restAfterExercise;
    }

    /** Runs on a background thread. */
    void startCountdown(ActivityInfo activityInfo, boolean fromBeginning) {
        // Hands this fragment, the activity and the fromBeginning flag to a new ActivitySaveThread
        // and returns at once.
        new ActivitySaveThread(this, activityInfo, fromBeginning).start();
    }

}
