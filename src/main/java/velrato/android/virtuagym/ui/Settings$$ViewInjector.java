/*
 * Connects the Settings fragment to its layout. inject finds each required view by id in the
 * source, stores the ones Settings keeps as fields and attaches listeners that call Settings'
 * handlers. Click handlers go through ButterKnife's debouncing listener, and the reminder checkbox
 * gets a checked-change listener that passes on the new state. reset clears the stored fields but
 * leaves the listeners on the views.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class Settings$$ViewInjector<T extends Settings> implements ButterKnife.Injector<T> {
  /**
   * finder is final because the anonymous listeners below use it later to cast the clicked view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, so the layout must contain every id
    // bound in this method.
    view = finder.findRequiredView(source, R.id.settings_section_sync, "field 'settingsSectionSync'");
    target.settingsSectionSync = view;
    view = finder.findRequiredView(source, R.id.settings_section_reminders, "field 'settingsSectionReminders'");
    target.settingsSectionReminders = view;
    // This view backs both a field and a handler, so the description names both for the error
    // message.
    view = finder.findRequiredView(source, R.id.reminder_workout, "field 'remindersWorkoutEnabled' and method 'onCheckedChangedReminderWorkout'");
    target.remindersWorkoutEnabled = finder.castView(view, R.id.reminder_workout, "field 'remindersWorkoutEnabled'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // Also fires when Settings calls setChecked with a different state, as
          // updateRemindersSection does when restoring the stored flag, so a restore can schedule
          // or cancel the reminder.
          target.onCheckedChangedReminderWorkout(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_sound_countdown, "field 'audioCountdownCheckBox' and method 'onClickedCountdown'");
    target.audioCountdownCheckBox = finder.castView(view, R.id.settings_sound_countdown, "field 'audioCountdownCheckBox'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam casts the clicked view to CheckBox for the handler's parameter; the method
          // names and argument positions are used for the error if the cast fails.
          target.onClickedCountdown(
            finder.<CheckBox>castParam(p0, "doClick", 0, "onClickedCountdown", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.settings_sound_timer, "field 'audioTimerCheckBox' and method 'onClickedSoundTimer'");
    target.audioTimerCheckBox = finder.castView(view, R.id.settings_sound_timer, "field 'audioTimerCheckBox'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Calls the one-argument onClickedSoundTimer, which saves the progress-sound toggle, not
          // the no-argument overload bound to sync_holder below.
          target.onClickedSoundTimer(
            finder.<CheckBox>castParam(p0, "doClick", 0, "onClickedSoundTimer", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.settings_sound_motivation, "field 'audioMotivationCheckbox' and method 'onClickedSoundMotivation'");
    target.audioMotivationCheckbox = finder.castView(view, R.id.settings_sound_motivation, "field 'audioMotivationCheckbox'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickedSoundMotivation(
            finder.<CheckBox>castParam(p0, "doClick", 0, "onClickedSoundMotivation", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.reminders_workout_value, "field 'remindersWorkout'");
    target.remindersWorkout = finder.castView(view, R.id.reminders_workout_value, "field 'remindersWorkout'");
    view = finder.findRequiredView(source, R.id.at_start_value, "field 'countdownAtStart'");
    target.countdownAtStart = finder.castView(view, R.id.at_start_value, "field 'countdownAtStart'");
    view = finder.findRequiredView(source, R.id.between_exercises_value, "field 'restBetweenExercises'");
    target.restBetweenExercises = finder.castView(view, R.id.between_exercises_value, "field 'restBetweenExercises'");
    view = finder.findRequiredView(source, R.id.between_sets_value, "field 'restBetweenSets'");
    target.restBetweenSets = finder.castView(view, R.id.between_sets_value, "field 'restBetweenSets'");
    view = finder.findRequiredView(source, R.id.audio_header, "field 'audioHeader'");
    target.audioHeader = finder.castView(view, R.id.audio_header, "field 'audioHeader'");
    view = finder.findRequiredView(source, R.id.sync_header, "field 'syncHeader'");
    target.syncHeader = finder.castView(view, R.id.sync_header, "field 'syncHeader'");
    view = finder.findRequiredView(source, R.id.header, "field 'settingsHeader'");
    target.settingsHeader = finder.castView(view, R.id.header, "field 'settingsHeader'");
    view = finder.findRequiredView(source, R.id.selected_sync_setting, "field 'selectedSyncSetting'");
    target.selectedSyncSetting = finder.castView(view, R.id.selected_sync_setting, "field 'selectedSyncSetting'");
    view = finder.findRequiredView(source, R.id.settings_section_reminders_header, "field 'remindersHeader'");
    target.remindersHeader = finder.castView(view, R.id.settings_section_reminders_header, "field 'remindersHeader'");
    view = finder.findRequiredView(source, R.id.sound_countdown_holder, "field 'soundCountDownHolder'");
    // The holder rows are kept as plain views, so no cast is needed.
    target.soundCountDownHolder = view;
    view = finder.findRequiredView(source, R.id.sound_timer_holder, "field 'soundTimerHolder'");
    target.soundTimerHolder = view;
    // The sync row calls the no-argument onClickedSoundTimer, which opens the sync-time dialog.
    view = finder.findRequiredView(source, R.id.sync_holder, "method 'onClickedSoundTimer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickedSoundTimer();
        }
      });
    view = finder.findRequiredView(source, R.id.button_register, "method 'onClickedRegister'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickedRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.button_logout, "method 'onClickedLogout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickedLogout();
        }
      });
    // These three rows share showEditDialog, which tells them apart by the id of the clicked view
    // passed in as p0.
    view = finder.findRequiredView(source, R.id.countdown_holder, "method 'showEditDialog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showEditDialog(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.between_sets_holder, "method 'showEditDialog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showEditDialog(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.between_exercise_holder, "method 'showEditDialog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showEditDialog(
            p0
          );
        }
      });
    // Tapping the reminder row opens the time picker; the reminder checkbox is bound separately
    // above.
    view = finder.findRequiredView(source, R.id.reminders_workout_holder, "method 'onClickedReminder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickedReminder();
        }
      });
  }

  /**
   * Only fields are cleared; views bound just for clicks have no field to reset.
   */
  @Override public void reset(T target) {
    target.settingsSectionSync = null;
    target.settingsSectionReminders = null;
    target.remindersWorkoutEnabled = null;
    target.audioCountdownCheckBox = null;
    target.audioTimerCheckBox = null;
    target.audioMotivationCheckbox = null;
    target.remindersWorkout = null;
    target.countdownAtStart = null;
    target.restBetweenExercises = null;
    target.restBetweenSets = null;
    target.audioHeader = null;
    target.syncHeader = null;
    target.settingsHeader = null;
    target.selectedSyncSetting = null;
    target.remindersHeader = null;
    target.soundCountDownHolder = null;
    target.soundTimerHolder = null;
  }
}
