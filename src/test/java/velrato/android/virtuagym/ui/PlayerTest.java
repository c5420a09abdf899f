/*
 * Runs the workout player on exercises that `plan` writes straight into the local `actinst` table
 * for a day relative to today. `Screens` then opens the day's list, taps a row and steps the main
 * looper so sets, rests and timers advance. `player` finds the `ActivityPlayer` among the content
 * fragment's children, and `dialog` looks up that player's dialog fragments by tag ("pause",
 * "completed", "edit_strength", "edit_cardio"). A set of 12 reps takes 12 seconds of looper time,
 * after which the "pause" rest dialog shows; `playSetAndSkipTheRest` bundles this for every set
 * but the last. Results are read back from the screen, from dialogs, through `column` from the
 * database, and from the server after a sync.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fenterix.android.common.util2.DateFormatUtils;
import velrato.android.common.AssetLoader;
import velrato.android.common.ImageType;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.widgets.HackedVideoView;
import velrato.android.virtuagym.ui.workoutPlayer.ActivityPlayer;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;

/** The workout player, its rest and completed dialogs and its statistics, from a day's list. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    // preloaded exercise definitions: Push-ups and Squats (3 sets of 12), Plank (a minute), Running (timed, with distance)
    private static final long PUSH_UPS = 1, SQUATS = 2, PLANK = 3, RUNNING = 5;

    /**
     * Assigned at the start of each test; the view, player and dialog helpers all read it.
     */
    private Screens s;

    private static long plan(long activity, int daysFromToday, boolean done) {
        // Noon of the target day is the start of today, plus `daysFromToday` × 86400000 ms, plus
        // 43200000 ms. For -3 that is noon three days ago. The long literal makes the product a
        // long, so it cannot overflow `int`.
        long noon = DateFormatUtils.startOfDayMillis(System.currentTimeMillis()) + daysFromToday * 86400000L + 43200000L;
        // Returns the id of the new `actinst` row, by which `column` and the tests' queries find
        // it again.
        return Virtuagym.database.instantiateActivity(activity, noon, done, 70f);
    }

    private static int column(long instance, String column) {
        // The column name is placed into the SQL text, while the id is bound as a parameter. A
        // missing row returns -1.
        try (Cursor c = Virtuagym.database.getReadableDatabase().rawQuery("select " + column + " from actinst where _id=?", new String[]{"" + instance})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /** Opens today's list and taps its first row. */
    private void openToday() throws Exception {
        s.deepLink("/fitness/activity/today");
        // Page 1 of the list's adapter is the page opened for today. Its first row is tapped with
        // that row's own item id, as a tap would pass it.
        ListView rows = (ListView) ((ActivityList) s.content()).adapter.getPageView(1).findViewById(android.R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        s.settle();
        assertTrue(String.valueOf(s.content()), s.content() instanceof WorkoutPlayer);
        Screens.surfaceFor((SurfaceView) view(R.id.video));
    }

    /** A tap on the exercise fetches its missing video from the server, which then plays. */
    private void fetchAndPlay() throws Exception {
        s.click(view(R.id.videoframe));
        s.runStartedService();
    }

    private View view(int id) {
        return s.activity.findViewById(id);
    }

    private String text(int id) {
        return String.valueOf(((TextView) view(id)).getText());
    }

    private ActivityPlayer player() {
        // Scans the child fragments of the current content and returns the first `ActivityPlayer`;
        // if none is found, the test fails with an `AssertionError`.
        for (Fragment f : s.content().getChildFragmentManager().getFragments()) {
            if (f instanceof ActivityPlayer) return (ActivityPlayer) f;
        }
        throw new AssertionError("no player");
    }

    private Dialog dialog(String tag) {
        FragmentManager fm = player().getChildFragmentManager();
        // Pending transactions run first so a dialog that was just shown can be found by its tag.
        // Null means the fragment is absent, has no dialog, or its dialog is not showing, so tests
        // can assert absence too.
        fm.executePendingTransactions();
        android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment) fm.findFragmentByTag(tag);
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
    }

    private static String text(Dialog dialog, int id) {
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }

    private static void seconds(int n) {
        // Advances looper time one second per step, with no real sleep, so only main-thread work
        // runs.
        for (int i = 0; i < n; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Plays a set of 12 reps, one rep a video loop, and skips the rest that follows. */
    private void playSetAndSkipTheRest() throws Exception {
        // Twelve seconds cover the 12 reps of a set. The rest dialog must then be showing, and its
        // skip button goes straight on.
        seconds(12);
        s.settle();
        Dialog rest = dialog("pause");
        assertNotNull("rest after the set", rest);
        rest.findViewById(R.id.button_skip).performClick();
        s.settle();
    }

    @Test
    public void aDaysWorkoutPlaysFromItsFirstExerciseThroughItsSetsToTheNext() throws Exception {
        s = new Screens("play@club.test");
        long pushUps = plan(PUSH_UPS, 0, false);
        plan(SQUATS, 0, false);
        openToday();
        // The first row opens Push-ups, and its progress shows 12 reps as "12x".
        assertEquals("Push-ups", s.title());
        assertEquals("12x", text(R.id.progress));

        fetchAndPlay();
        assertTrue(((HackedVideoView) view(R.id.video)).isPlaying());
        // First set: after 12 s, the rest is titled for the second set. The second set then runs
        // in the helper and the third directly, and only after the third does the exercise count
        // as done.
        seconds(12);
        s.settle();
        Dialog rest = dialog("pause");
        assertEquals("Next: second set", text(rest, R.id.title));
        rest.findViewById(R.id.button_skip).performClick();
        s.settle();
        playSetAndSkipTheRest();
        seconds(12);
        s.settle();
        // the last set done, the exercise is saved and the next one comes up after a rest
        assertEquals(1, column(pushUps, "done"));
        assertEquals("Squats", s.title());
        // After the last set, the rest's title announces the upcoming exercise instead of a set.
        assertEquals(s.activity.getString(R.string.workout_pause_upcoming), text(dialog("pause"), R.id.title));
    }

    @Test
    public void finishingTheLastExerciseSavesItForSyncAndShowsTheWorkoutCompleted() throws Exception {
        s = new Screens("finish@club.test");
        long pushUps = plan(PUSH_UPS, 0, false);
        openToday();
        fetchAndPlay();
        playSetAndSkipTheRest();
        playSetAndSkipTheRest();
        seconds(12);
        s.settle();
        assertEquals(1, column(pushUps, "done"));
        // `dirty` = 1 marks the row for the next sync.
        assertEquals(1, column(pushUps, "dirty"));
        Dialog completed = dialog("completed");
        assertNotNull("workout completed", completed);
        // Calories must be a positive whole number followed by " kcal". The time ends in "minute"
        // or "minutes", depending on the count.
        assertTrue(text(completed, R.id.calories_total), text(completed, R.id.calories_total).matches("[1-9]\\d* kcal"));
        assertTrue(text(completed, R.id.time_total).endsWith("minutes") || text(completed, R.id.time_total).endsWith("minute"));

        completed.findViewById(R.id.button_dismiss).performClick();
        s.settle();
        // Dismissing the completed dialog leaves the player for the day's list.
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityList);
    }

    @Test
    public void aSetsRepsAreChangedAndASetIsAddedAndRemoved() throws Exception {
        s = new Screens("sets@club.test");
        long pushUps = plan(PUSH_UPS, 0, false);
        openToday();
        ViewGroup sets = (ViewGroup) view(R.id.sets);
        // Each child of the sets container is one set row, so tapping child 0 edits "Set 1".
        s.click(sets.getChildAt(0));
        Dialog edit = dialog("edit_strength");
        assertEquals("Set 1", text(edit, R.id.title));
        ((NumberPicker) edit.findViewById(R.id.numberpicker_reps)).setValue(10);
        // Confirming 10 on the picker changes both the row and the player's progress to "10x".
        s.press(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals("10x", String.valueOf(((TextView) ((ViewGroup) sets.getChildAt(0)).getChildAt(0)).getText()));
        assertEquals("10x", text(R.id.progress));

        // Adding a set opens the same dialog, titled as a new set. Confirming it shows a fourth
        // row (index 3), and the neutral button on that row hides it again.
        s.click(view(R.id.button_add_set));
        edit = dialog("edit_strength");
        assertEquals(s.activity.getString(R.string.edit_new_set), text(edit, R.id.title));
        s.press(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, sets.getChildAt(3).getVisibility());

        s.click(sets.getChildAt(3));
        s.press(dialog("edit_strength"), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(View.GONE, sets.getChildAt(3).getVisibility());
        // the changes are saved on the day's exercise, for the next sync
        try (Cursor c = Virtuagym.database.getReadableDatabase().rawQuery("select reps, dirty from actinst where _id=?", new String[]{"" + pushUps})) {
            assertTrue(c.moveToFirst());
            // Reps are stored as a blob and decoded with `ArrayByteConverter.bytesToInts`. After
            // the edit and the add-then-remove, the three sets read [10, 12, 12].
            assertEquals("[10, 12, 12]", java.util.Arrays.toString(velrato.android.virtuagym.ArrayByteConverter.bytesToInts(c.getBlob(0))));
            assertEquals(1, c.getInt(1));
        }
    }

    @Test
    public void aCardioExercisesDurationIsChangedInItsDialog() throws Exception {
        s = new Screens("cardio@club.test");
        long running = plan(RUNNING, 0, false);
        openToday();
        // Running starts at 30:00. Setting the minutes picker to 20 gives 20 × 60 = 1200 seconds,
        // which is saved in `duration` and shown as 20:00.
        assertEquals("30:00", text(R.id.progress));
        s.click(view(R.id.progress));
        Dialog cardio = dialog("edit_cardio");
        assertNotNull("cardio dialog", cardio);
        s.click(cardio.findViewById(R.id.duration_value));
        Dialog duration = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((NumberPicker) duration.findViewById(R.id.minutes_picker)).setValue(20);
        s.press(duration, DialogInterface.BUTTON_POSITIVE);
        assertEquals(velrato.android.virtuagym.DurationFormatter.formatDuration(s.activity.getResources(), 1200), text(cardio, R.id.duration_value));
        s.press(cardio, DialogInterface.BUTTON_POSITIVE);
        assertEquals("20:00", text(R.id.progress));
        assertEquals(1200, column(running, "duration"));
    }

    @Test
    public void aCardioExercisesTypedDistanceAndItsSpeedAreKeptSavedAndSynced() throws Exception {
        s = new Screens("distance@club.test");
        long running = plan(RUNNING, 0, false);
        openToday();
        s.click(view(R.id.progress));
        Dialog cardio = dialog("edit_cardio");
        s.click(cardio.findViewById(R.id.distance_value));
        Dialog distance = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) distance.findViewById(R.id.edit_text_input)).setText("4.2");
        s.press(distance, DialogInterface.BUTTON_POSITIVE);
        assertEquals("4.2 km", text(cardio, R.id.distance_value));
        // A distance of 4.2 km over the 30 minutes gives 4.2 / 0.5 = 8.4 km/h.
        assertEquals("8.4 km/h", text(cardio, R.id.speed_value));
        // a new speed over the known half hour gives the distance
        s.click(cardio.findViewById(R.id.speed_value));
        Dialog speed = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((NumberPicker) speed.findViewById(R.id.picker)).setValue(120);
        s.press(speed, DialogInterface.BUTTON_POSITIVE);
        assertEquals("6.0 km", text(cardio, R.id.distance_value));
        assertEquals(velrato.android.virtuagym.DurationFormatter.formatDuration(s.activity.getResources(), 1800), text(cardio, R.id.duration_value));
        s.press(cardio, DialogInterface.BUTTON_POSITIVE);
        // After the sync, `actinstid` holds the id under which the backend's copy is fetched and
        // compared.
        s.sync();
        try (Cursor c = Virtuagym.database.getReadableDatabase().rawQuery("select distance, speed, actinstid from actinst where _id=?", new String[]{"" + running})) {
            assertTrue(c.moveToFirst());
            assertEquals(6.0f, c.getFloat(0), 0.001f);
            assertEquals(12.0f, c.getFloat(1), 0.001f);
            velrato.android.common.network.VitalenceRequester api = velrato.android.common.VelratoAppBase.sessionStore;
            org.json.JSONObject synced = (org.json.JSONObject) api.get(api.buildPath("activity/" + c.getLong(2))).data;
            assertEquals(6.0, synced.getDouble("distance"), 0.001);
            assertEquals(12.0, synced.getDouble("speed"), 0.001);
        }
    }

    @Test
    public void aDistanceTypedWithADecimalCommaIsTaken() throws Exception {
        s = new Screens("comma@club.test");
        plan(RUNNING, 0, false);
        openToday();
        s.click(view(R.id.progress));
        Dialog cardio = dialog("edit_cardio");
        s.click(cardio.findViewById(R.id.distance_value));
        Dialog distance = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) distance.findViewById(R.id.edit_text_input)).setText("4,2");
        s.press(distance, DialogInterface.BUTTON_POSITIVE);
        assertEquals("4.2 km", text(cardio, R.id.distance_value));
    }

    @Test
    public void aTimedExerciseCountsDownWithItsClockAndVoiceToItsEnd() throws Exception {
        s = new Screens("timer@club.test");
        long plank = plan(PLANK, 0, false);
        openToday();
        // Plank starts at "01:00". `substring(3)` takes the seconds of "mm:ss", and after 10 s of
        // looper time they must lie from 41 to 54.
        assertEquals("01:00", text(R.id.progress));
        fetchAndPlay();
        seconds(10);
        int left = Integer.parseInt(text(R.id.progress).substring(3));
        assertTrue(text(R.id.progress), left > 40 && left < 55);
        // The audio manager is fetched before the remaining minute runs, so its last focus request
        // can be read afterwards.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        seconds(60);
        s.settle();
        // the voice counted the last seconds down, and the exercise was saved at its end
        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
        assertEquals(1, column(plank, "done"));
        assertNotNull(dialog("completed"));
    }

    @Test
    public void aTimedExerciseLeftForAnotherAppPlaysOnToItsEndOnReturn() throws Exception {
        s = new Screens("away@club.test");
        long plank = plan(PLANK, 0, false);
        openToday();
        fetchAndPlay();
        // Pause, save state and stop, then restart and resume: the lifecycle of leaving for
        // another app and coming back.
        s.controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        s.controller.restart().resume();
        s.settle();
        s.click(view(R.id.videoframe)); // it waits for a tap again, as when it opened
        seconds(60);
        s.settle();
        assertEquals(1, column(plank, "done"));
        assertNotNull(dialog("completed"));
    }

    @Test
    public void theRestBetweenSetsPausesAndResumes() throws Exception {
        s = new Screens("rest@club.test");
        plan(PUSH_UPS, 0, false);
        openToday();
        fetchAndPlay();
        seconds(12);
        s.settle();
        Dialog rest = dialog("pause");
        // The pause button switches its label between pause and resume. While paused, the
        // countdown text stays the same over 5 s. After resuming, it must compare lower as a
        // string, which works while both texts keep the same format and width.
        assertEquals(s.activity.getString(R.string.btn_workout_pause_pause), text(rest, R.id.button_pause));
        rest.findViewById(R.id.button_pause).performClick();
        assertEquals(s.activity.getString(R.string.btn_workout_pause_resume), text(rest, R.id.button_pause));
        String paused = text(rest, R.id.countdown);
        seconds(5);
        assertEquals(paused, text(rest, R.id.countdown));

        rest.findViewById(R.id.button_pause).performClick();
        seconds(5);
        assertTrue(text(rest, R.id.countdown).compareTo(paused) < 0);
        // The video is not playing during the rest.
        assertFalse(((HackedVideoView) view(R.id.video)).isPlaying());
    }

    @Test
    public void aMissingVideoIsFetchedFromTheServerAndPlayed() throws Exception {
        s = new Screens("fetch@club.test");
        plan(SQUATS, 0, false);
        openToday();
        // Squats start without a downloaded video, so the no-content view shows. The fetch brings
        // both `act2.mp4` and `act2.png`, and then the view hides and playback starts.
        assertEquals(View.VISIBLE, view(R.id.activity_nocontent).getVisibility());
        assertFalse(AssetLoader.isAssetDownloaded(ImageType.ACTIVITY_VIDEO, "act2.mp4"));
        fetchAndPlay();
        assertTrue(AssetLoader.isAssetDownloaded(ImageType.ACTIVITY_VIDEO, "act2.mp4"));
        assertTrue(AssetLoader.isAssetDownloaded(ImageType.ACTIVITY_STILL, "act2.png"));
        assertEquals(View.GONE, view(R.id.activity_nocontent).getVisibility());
        assertTrue(((HackedVideoView) view(R.id.video)).isPlaying());
    }

    @Test
    public void anExerciseKnownByItsYouTubeIdPlaysInTheYouTubePlayer() throws Exception {
        s = new Screens("youtube@club.test");
        s.sync(); // brings the server's exercises, Rowing among them
        // Id 8 is planned only after the sync has brought that exercise in; its title reads
        // Rowing.
        plan(8, 0, false);
        openToday();
        assertEquals("Rowing", s.title());
        assertEquals(View.VISIBLE, view(R.id.youtube_fragment).getVisibility());
        Fragment youTube = player().getChildFragmentManager().findFragmentById(R.id.youtube_fragment);
        assertTrue(String.valueOf(youTube), youTube instanceof com.google.android.a.a.h);
    }

    @Test
    public void theStatisticsTabShowsAnExercisesHistoryByFilter() throws Exception {
        s = new Screens("history@club.test");
        // Two sessions done in past days and one open today give three entries in both the graph
        // and the history list.
        plan(PUSH_UPS, -3, true);
        plan(PUSH_UPS, -1, true);
        plan(PUSH_UPS, 0, false);
        openToday();
        ((ViewPager) view(R.id.pager)).setCurrentItem(1);
        s.settle();
        RecyclerView graph = (RecyclerView) view(R.id.activity_history_horizontal_list);
        RecyclerView history = (RecyclerView) view(R.id.activity_history_vertical_list);
        assertEquals(3, graph.getAdapter().getItemCount());
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.no_content_found).getVisibility());
        Spinner filter = (Spinner) view(R.id.activity_statistics_filter_spinner);
        assertEquals("Repetitions", String.valueOf(filter.getSelectedItem()));
        // Under the Repetitions filter, the first bar reads 36, which is 3 sets × 12 reps.
        assertEquals("36", text(graph.getChildAt(0), R.id.bar_value));

        // the sets filter shows the most reps done in one set
        filter.setSelection(1);
        s.settle();
        assertEquals("Sets", String.valueOf(filter.getSelectedItem()));
        assertEquals("12", text(graph.getChildAt(0), R.id.bar_value));
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    @Test
    public void anExercisesMuscleGroupsAndInstructionsAreShown() throws Exception {
        s = new Screens("muscles@club.test");
        plan(PUSH_UPS, 0, false);
        openToday();
        ((ViewPager) view(R.id.pager)).setCurrentItem(2);
        s.settle();
        // chest is trained most, the triceps on the back less
        ViewGroup front = (ViewGroup) view(R.id.highlight_front_container);
        ViewGroup back = (ViewGroup) view(R.id.highlight_back_container);
        // Each container holds one highlight: full alpha on the front, and 0.4 within 0.01 on the
        // back.
        assertEquals(1, front.getChildCount());
        assertEquals(1f, front.getChildAt(0).getAlpha(), 0f);
        assertEquals(1, back.getChildCount());
        assertEquals(0.4f, back.getChildAt(0).getAlpha(), 0.01f);

        // the player's tab has the instructions
        ((ViewPager) view(R.id.pager)).setCurrentItem(0);
        s.settle();
        s.menu(R.id.action_instructions);
        ListView instructions = (ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.instructions_list);
        // The instructions dialog lists three rows, and the second one (index 1) holds the checked
        // sentence.
        assertEquals(3, instructions.getAdapter().getCount());
        assertEquals("Keep your back straight.", text(instructions.getChildAt(1), R.id.text));
    }

    @Test
    public void thePopularExercisePreviewAddsItToToday() throws Exception {
        s = new Screens("preview@club.test");
        plan(SQUATS, -1, true);
        s.deepLink("/fitness/activity/today"); // and back to the front page, which loads anew
        // Going back reloads the front page, whose popular card names an exercise. Tapping the
        // card opens that exercise in the player, and adding it leaves exactly one activity for
        // today.
        s.activity.onBackPressed();
        s.settle();
        View popular = view(R.id.landingpage_activities_popular);
        String exercise = text(popular, R.id.subtitle);
        s.click(popular);
        assertTrue(String.valueOf(s.content()), s.content() instanceof WorkoutPlayer);
        assertEquals(exercise, s.title());
        s.click(view(R.id.button_add_to_calendar));
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityList);
        try (Cursor c = Virtuagym.database.listActivitiesForDay(System.currentTimeMillis())) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void aWorkoutOfADayToComeIsPlayedButNotSaved() throws Exception {
        s = new Screens("tomorrow@club.test");
        // The exercise is planned for tomorrow, so the list is swiped one page on before its row
        // is tapped.
        long pushUps = plan(PUSH_UPS, 1, false);
        s.deepLink("/fitness/activity/today");
        s.swipe(((ActivityList) s.content()).viewPager, true);
        ListView rows = (ListView) ((ActivityList) s.content()).adapter.getPageView(1).findViewById(android.R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        s.settle();
        Screens.surfaceFor((SurfaceView) view(R.id.video));
        fetchAndPlay();
        playSetAndSkipTheRest();
        playSetAndSkipTheRest();
        seconds(12);
        s.settle();
        // All three sets were played, yet `done` stays 0 for a day still to come, and the player
        // goes back to `ActivityList`.
        assertEquals(0, column(pushUps, "done"));
        assertTrue(String.valueOf(s.content()), s.content() instanceof ActivityList);
    }
}
