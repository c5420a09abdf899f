/*
 * Checks the settings screen and the features reached around it by driving the app through
 * Screens, which each test builds anew for a logged-in user or for a guest (null). Tests assert
 * both on the views shown and on the values kept in VelratoAppBase.settings or in Virtuagym's
 * statics. Most tests reach the settings through openSettings and the drawer header's user icon;
 * the guest test uses the drawer's settings entry instead. Each dialog is found with
 * ShadowDialog.getLatestDialog right after the click that opens it, so each lookup must follow its
 * own click. The backup test needs no screen and reads private fields of the platform's backup
 * classes by reflection.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.FeedbackFragment;
import velrato.android.virtuagym.BackupHelper;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.reminder.AlarmReceiver;

/** Settings, the reminder, feedback, about, the rate prompt, developer settings and backup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set at the start of every test, before view or text runs; those helpers dereference it.
     */
    private Screens s;

    /**
     * Searches the whole activity window, so it finds the drawer's views as well as the current
     * fragment's; an id not on screen gives null.
     */
    private View view(int id) {
        return s.activity.findViewById(id);
    }

    /**
     * Casts to TextView, so the id must name a TextView or a subclass, and a missing view fails
     * with a NullPointerException.
     */
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The drawer's header opens the settings of a logged-in user. */
    private void openSettings() throws Exception {
        DrawerLayout drawer = (DrawerLayout) view(R.id.drawer_layout);
        // False opens the drawer without animation, so no frames have to pass before the header's
        // icon is clicked.
        drawer.openDrawer(GravityCompat.START, false);
        s.click(view(R.id.menu_user_icon));
        // The drawer is closed by hand, again without animation, and the settle lets the settings
        // fragment replace the content.
        drawer.closeDrawer(GravityCompat.START, false);
        s.settle();
        // On failure the message names the fragment that is shown instead.
        assertTrue(String.valueOf(s.content()), s.content() instanceof Settings);
    }

    @Test
    public void soundsCountdownAndRestPeriodsAreChangedAndKept() throws Exception {
        s = new Screens("ann@settings.test");
        openSettings();
        // The progress sound starts on for a new user; one click turns it off, and the change must
        // reach both the stored key and the static flag.
        assertTrue(((CheckBox) view(R.id.settings_sound_timer)).isChecked());
        s.click(view(R.id.settings_sound_timer));
        assertFalse(VelratoAppBase.settings.getBoolean("sound.progress"));
        assertFalse(Virtuagym.progressSoundEnabled);

        // The countdown picker works by position: position 2 is expected to be stored as 5 seconds
        // under countdown.beforestart.
        s.click(view(R.id.countdown_holder));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) picker.findViewById(R.id.picker)).setValue(2);
        s.press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, VelratoAppBase.settings.getIntOrInit("countdown.beforestart", 0));
        s.click(view(R.id.between_sets_holder));
        picker = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) picker.findViewById(R.id.picker)).setValue(5);
        s.press(picker, DialogInterface.BUTTON_POSITIVE);
        // Likewise position 5 of the rest picker is expected to be stored as 30 seconds.
        assertEquals(30, VelratoAppBase.settings.getIntOrInit("restperiod.betweensets", 0));

        // a new visit shows what was kept
        s.drawer(R.string.menu_app_landingpage);
        // Leaving for the landing page and coming back builds the settings screen anew, so the
        // checks below read what was kept rather than the views changed above.
        openSettings();
        assertFalse(((CheckBox) view(R.id.settings_sound_timer)).isChecked());
        assertEquals("5 seconds", text(R.id.at_start_value));
        assertEquals("30 seconds", text(R.id.between_sets_value));
    }

    @Test
    public void theSyncOptionIsPickedFromItsDialog() throws Exception {
        s = new Screens("ann@syncoption.test");
        openSettings();
        s.click(view(R.id.sync_holder));
        // The option is clicked on the dialog itself, and the settle lets the dialog's handler
        // update the settings screen's label.
        ShadowDialog.getLatestDialog().findViewById(R.id.settings_sync_wifi_only).performClick();
        s.settle();
        // Wi-Fi only is a form of auto sync, so both statics must be on.
        assertTrue(Virtuagym.autoSyncEnabled && Virtuagym.wifiOnlySync);
        assertTrue(VelratoAppBase.settings.getBoolean("sync.wifionly"));
        assertEquals("Sync on Wi-Fi only", text(R.id.selected_sync_setting));
    }

    @Test
    public void theWorkoutReminderIsScheduledNotifiesOnlyForAPlannedWorkoutAndIsCancelled() throws Exception {
        s = new Screens("ann@reminder.test");
        openSettings();
        // Robolectric's shadow records the alarms the app schedules instead of firing them.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) s.activity.getSystemService(Context.ALARM_SERVICE));
        // The reminder switch goes on first; the holder's click then opens the time picker.
        view(R.id.reminder_workout).performClick();
        s.click(view(R.id.reminders_workout_holder));
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 30);
        s.press(time, DialogInterface.BUTTON_POSITIVE);
        // getNextScheduledAlarm removes the alarm it returns, so the later peek only finds one
        // that was scheduled again.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Only hour and minute are compared, so the check holds whichever day the alarm falls on.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // the alarm goes off: nothing is planned today, so nothing shows, and it is set again
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        NotificationManager notifications = (NotificationManager) s.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver is called directly with the intent the alarm carries, as the system would
        // deliver it.
        new AlarmReceiver().onReceive(s.activity, fired);
        assertEquals(0, shadowOf(notifications).size());
        assertNotNull(alarms.peekNextScheduledAlarm());
        // Adds an activity at the current time, so the second firing finds something planned today
        // and notifies.
        Virtuagym.database.instantiateActivity(3, System.currentTimeMillis(), false, 70f);
        new AlarmReceiver().onReceive(s.activity, fired);
        assertEquals("Time for your " + s.activity.getString(R.string.app_name) + " workout",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());

        // A second click turns the reminder off, which must also cancel its alarm.
        view(R.id.reminder_workout).performClick();
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void aGuestRegistersFromTheSettings() throws Exception {
        s = new Screens(null);
        s.drawer(R.string.menu_settings);
        // A guest has no account to log out of, so only the register button is offered, and it
        // leads to login selection.
        assertEquals(View.GONE, view(R.id.button_logout).getVisibility());
        s.click(view(R.id.button_register));
        assertTrue(s.content() instanceof LoginSelect);
    }

    @Test
    public void feedbackGoesToSupportByMailOrToTheSupportPage() throws Exception {
        s = new Screens("ann@feedback.test");
        openSettings();
        // The feedback fragment shows with a dialog asking for the kind of feedback; a problem
        // report goes out by mail.
        s.click(view(R.id.button_feedback));
        assertTrue(s.content() instanceof FeedbackFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.feedback_option_problem)).setChecked(true);
        s.press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The shadow hands back the intent the app started instead of opening a mail app.
        Intent mail = shadowOf(s.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Only the subject's end is fixed, so whatever the app puts before it may vary.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("app bug"));

        // back from the mail app, the settings show again
        s.controller.pause().resume();
        s.settle();
        assertTrue(s.content() instanceof Settings);
        s.click(view(R.id.button_feedback));
        dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.feedback_option_question)).setChecked(true);
        s.press(dialog, DialogInterface.BUTTON_POSITIVE);
        // A question opens the support link as a view intent rather than a mail.
        assertEquals(s.activity.getString(R.string.support_link), shadowOf(s.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theAboutPagesPitchTheFreeAccount() throws Exception {
        s = new Screens(null);
        // an entry a guest can't use leads to the about pages
        s.drawer(R.string.menu_app_progress);
        assertTrue(s.content() instanceof About);
        assertEquals("Create my free account", s.title());
        // Screens.texts skips views that are not shown, so the phrase must be on the pager's
        // visible page.
        assertTrue(Screens.texts(view(R.id.pager)).contains("Track your workouts"));
        s.click(view(R.id.button_signup));
        assertTrue(s.content() instanceof LoginSelect);
    }

    @Test
    public void theRatePromptComesAWeekAfterTheFirstStartAndOnlyOnce() throws Exception {
        // A store activity is registered for the market link so that the intent resolves in the
        // test.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "store.example.Listing";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        // The first launch is set six days back (6 × 86,400,000 ms), under a week, so starting the
        // app shows no prompt.
        VelratoAppBase.settings.setLong("app.first_launch", System.currentTimeMillis() - 6 * 86400000L);
        s = new Screens("ann@rate.test");
        assertNull(s.activity.getSupportFragmentManager().findFragmentByTag("rate"));

        // Moved eight days back, and a trip to another screen and back to the landing page lets
        // the app check again; now past a week, it shows the dialog tagged rate.
        VelratoAppBase.settings.setLong("app.first_launch", System.currentTimeMillis() - 8 * 86400000L);
        s.drawer(R.string.menu_app_activity_calendar);
        s.drawer(R.string.menu_app_landingpage);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(s.activity.getSupportFragmentManager().findFragmentByTag("rate"));
        // The positive button opens the market link and stores app.rate_done as true.
        s.press(rate, DialogInterface.BUTTON_POSITIVE);
        assertEquals(market.getData(), shadowOf(s.activity).getNextStartedActivity().getData());
        assertTrue(VelratoAppBase.settings.getBoolean("app.rate_done"));
    }

    @Test
    public void developerSettingsClearDataAndSyncNow() throws Exception {
        s = new Screens("dev@settings.test");
        // An activity for today gives the clear something to remove.
        Virtuagym.database.instantiateActivity(3, System.currentTimeMillis(), false, 70f);
        openSettings();
        s.click(view(R.id.button_devsettings));
        assertTrue(s.content() instanceof DevSettings);
        s.click(view(R.id.devsettings_clear_activities));
        assertFalse(Virtuagym.database.hasUndoneActivitiesToday());
        s.click(view(R.id.devsettings_sync_now));
        // Sync now is only checked to start VitalenceSync; the service is not run, unlike in
        // Screens.sync.
        assertEquals(velrato.android.virtuagym.sync.VitalenceSync.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theBackupAgentBacksUpTheSettingsFile() throws Exception {
        BackupHelper agent = org.robolectric.Robolectric.setupBackupAgent(BackupHelper.class);
        // BackupAgentHelper keeps its helpers in a private dispatcher, which keeps them in a map
        // by key; both are read by reflection, so the test depends on these framework field names.
        java.lang.reflect.Field dispatcher = android.app.backup.BackupAgentHelper.class.getDeclaredField("mDispatcher");
        dispatcher.setAccessible(true);
        java.lang.reflect.Field helpers = android.app.backup.BackupHelperDispatcher.class.getDeclaredField("mHelpers");
        helpers.setAccessible(true);
        // The helper the agent registered under the key prefs.
        Object helper = ((java.util.Map<?, ?>) helpers.get(dispatcher.get(agent))).get("prefs");
        assertTrue(helper instanceof android.app.backup.SharedPreferencesBackupHelper);
        java.lang.reflect.Field files = android.app.backup.SharedPreferencesBackupHelper.class.getDeclaredField("mPrefGroups");
        files.setAccessible(true);
        // Only the first preference file of the helper's group is checked.
        assertEquals("VirtuaGym.prefs", ((String[]) files.get(helper))[0]);
    }
}
