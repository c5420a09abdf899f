/*
 * Shows and edits the app's settings: sound toggles, countdown and rest-period durations, sync
 * mode, the workout reminder and login state. refreshUi reads the stored values into the views and
 * runs on resume, after a sync finishes and after the sync time changes. The click handlers write
 * changes straight back to the settings store; reminder changes also schedule or cancel the alarm
 * through AlarmUtils. Views are bound in onCreateView and cleared in onDestroyView, so the
 * handlers and refreshUi expect a live view. Durations are picked by index in a number picker
 * whose listener is given the clicked row's id.
 */
package velrato.android.virtuagym.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import velrato.android.common.AppConfig;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.common.ui.FeedbackFragment;
import velrato.android.common.ui.DialogHelper;
import velrato.android.common.ui.NumberPickerDialog;
import velrato.android.virtuagym.CheckBoxTinter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.reminder.AlarmUtils;
import velrato.android.virtuagym.ui.widgets.SyncTimeChangeListener;
import velrato.android.virtuagym.ui.widgets.SyncTimeDialog;
import fenterix.android.common.ui.ViewTextUtils;

/**
 * Acts as fragment for the Settings.
 */
public class Settings extends BaseFragment implements TimePickerDialog.OnTimeSetListener, SyncTimeChangeListener
{
	/**
	 * Built in onCreateView. showEditDialog and updateCountdownLabels use it to turn stored
	 * countdowns into picker indexes and labels.
	 */
	SettingsDurationFormatter countdownValues;
	/**
	 * Shared by the between-sets and between-exercises rows, which both use the restperiod_values
	 * array.
	 */
	SettingsRestPeriodFormatter restPeriodValues;

	@InjectView(R.id.sound_timer_holder)
	View soundTimerHolder;

	@InjectView(R.id.sound_countdown_holder)
	View soundCountDownHolder;

	@InjectView(R.id.settings_section_sync)
	View settingsSectionSync;

	@InjectView(R.id.settings_section_reminders)
	View settingsSectionReminders;

	@InjectView(R.id.settings_section_reminders_header)
	TextView remindersHeader;

	@InjectView(R.id.reminder_workout)
	CheckBox remindersWorkoutEnabled;

	@InjectView(R.id.selected_sync_setting)
	TextView selectedSyncSetting;

	@InjectView(R.id.settings_sound_timer)
	CheckBox audioTimerCheckBox;

	@InjectView(R.id.reminders_workout_value)
	TextView remindersWorkout;

	@InjectView(R.id.settings_sound_motivation)
	CheckBox audioMotivationCheckbox;

	@InjectView(R.id.settings_sound_countdown)
	CheckBox audioCountdownCheckBox;

	@InjectView(R.id.at_start_value)
	TextView countdownAtStart;

	@InjectView(R.id.between_exercises_value)
	TextView restBetweenExercises;

	@InjectView(R.id.between_sets_value)
	TextView restBetweenSets;

	@InjectView(R.id.audio_header)
	TextView audioHeader;

	@InjectView(R.id.sync_header)
	TextView syncHeader;

	@InjectView(R.id.header)
	TextView settingsHeader;

	/**
	 * Kept for findViewById lookups of views that have no injected field.
	 */
	private View rootView;

	@OnClick(R.id.reminders_workout_holder)
	protected void onClickedReminder()
	{
		TimePickerDialogFragment fragment = new TimePickerDialogFragment();

		// Falls back to 9:00 when no reminder time is stored, the same default
		// onCheckedChangedReminderWorkout uses.
		int timeHourOfDay = Virtuagym.settings.getIntOrInit("usersettings.reminder.workout.hourofday", 9);
		int timeMinute = Virtuagym.settings.getIntOrInit("usersettings.reminder.workout.minute", 0);

		fragment.hour = timeHourOfDay;
		fragment.minute = timeMinute;
		// Settings implements OnTimeSetListener. Making it the target fragment gives the picker a
		// way to reach this fragment; a target must belong to the manager that shows the picker.
		fragment.setTargetFragment(Settings.this, 0);
		fragment.show(getFragmentManager(), "timePicker");
	}

	/**
	 * Despite its name, this overload opens the sync-time dialog. This fragment is its listener,
	 * so a change comes back through onSyncTimeChanged and refreshes the screen.
	 */
	@OnClick(R.id.sync_holder)
	void onClickedSoundTimer()
	{
		SyncTimeDialog dialog = new SyncTimeDialog();
		dialog.setListener(this);

		SyncTimeDialog.showDialog(getFragmentManager(), dialog);
	}

	/**
	 * Reached through the checkbox listener, including when updateRemindersSection's setChecked
	 * changes the state, so a refresh can also schedule or cancel the alarm.
	 */
	@OnCheckedChanged(R.id.reminder_workout)
	void onCheckedChangedReminderWorkout(boolean checked)
	{
		Virtuagym.settings.setBoolean("usersettings.reminder.workout.enabled", checked);
		Context context = getActivity().getApplicationContext();

		int timeHourOfDay = Virtuagym.settings.getIntOrInit("usersettings.reminder.workout.hourofday", 9);
		int timeMinute = Virtuagym.settings.getIntOrInit("usersettings.reminder.workout.minute", 0);
		// Example: the defaults 9 and 0 show as "9:00" in 24-hour mode and "9:00am" otherwise.
		remindersWorkout.setText(formatTime(timeHourOfDay, timeMinute, DateFormat.is24HourFormat(context)));

		if (checked)
		{
			AlarmUtils.scheduleWorkoutReminder(context);
		}
		else
		{
			AlarmUtils.cancelWorkoutReminder(context);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// Views must be injected before applyThemeColors runs and before the formatters are used;
		// refreshUi in onResume relies on all of this being set up here.
		rootView = inflater.inflate(R.layout.profile, container, false);
		ButterKnife.inject(this, rootView);

		applyThemeColors();

		// Both formatters need the activity, so they are created here and not where the fields are
		// declared.
		countdownValues = new SettingsDurationFormatter(this, getActivity(), R.array.initial_countdown_values);
		restPeriodValues = new SettingsRestPeriodFormatter(this, getActivity(), R.array.restperiod_values);

		// Feedback, and in a debug build the developer settings, open from here and lead back here
		rootView.findViewById(R.id.button_feedback).setOnClickListener(new SettingsOpenClickListener(this, FeedbackFragment.class));
		rootView.findViewById(R.id.button_devsettings).setOnClickListener(new SettingsOpenClickListener(this, DevSettings.class));
		rootView.findViewById(R.id.button_devsettings).setVisibility(AppConfig.debugMode ? View.VISIBLE : View.GONE);
		return rootView;
	}

	private void applyThemeColors()
	{
		// Headers and checkbox tints all take the gradient end color, so the screen matches the
		// theme.
		int selectedColor = Virtuagym.getGradientEndColor(getActivity());

		audioHeader.setTextColor(selectedColor);
		syncHeader.setTextColor(selectedColor);
		settingsHeader.setTextColor(selectedColor);
		remindersHeader.setTextColor(selectedColor);

		CheckBoxTinter.tintCheckBoxDrawable(selectedColor, audioTimerCheckBox);
		CheckBoxTinter.tintCheckBoxDrawable(selectedColor, audioMotivationCheckbox);
		CheckBoxTinter.tintCheckBoxDrawable(selectedColor, audioCountdownCheckBox);
		CheckBoxTinter.tintCheckBoxDrawable(selectedColor, remindersWorkoutEnabled);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		refreshUi();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Nulls the injected fields, which is why updateCountdownLabels and the section updates
		// check for null.
		ButterKnife.reset(this);
	}

	@Override
	public void onSyncFinished(Intent intent)
	{
		super.onSyncFinished(intent);
		// Refreshing here brings the last-sync time and the login-dependent sections up to date
		// after the sync.
		refreshUi();
	}

	@OnClick(R.id.button_register)
	void onClickedRegister()
	{
		// Opens login selection under the front-page holder; refreshUi shows this button only
		// while logged out.
		host.showFragmentWithParent(LoginSelect.class, FrontPageFragmentsHolder.class, null, true, false);
	}

	@OnClick(R.id.button_logout)
	void onClickedLogout()
	{
		// Confirming runs SettingsLogoutDialogListener; cancelling runs
		// SettingsFeedbackDialogListener.
		DialogHelper helper = DialogHelper.create(
			// id
			"dialog.feedback",
			// message
			getString(R.string.profile_delete_confirm_text),
			// pos button
			R.string.dialog_button_ok, new SettingsLogoutDialogListener(this),
			// neg button
			R.string.dialog_button_cancel, new SettingsFeedbackDialogListener(this)
		);

		DialogHelper.show(getActivity().getSupportFragmentManager(), helper);
	}

	@OnClick({R.id.countdown_holder, R.id.between_sets_holder, R.id.between_exercise_holder})
	void showEditDialog(View view)
	{
		// Kept for the picker's positive listener, because the row id is the only thing here that
		// tells the three rows apart.
		final int viewId = view.getId();

		FragmentManager manager = getActivity().getSupportFragmentManager();
		NumberPickerDialog dialog = new NumberPickerDialog();
		dialog.setMessage(R.string.pick_duration);

		if (viewId == R.id.countdown_holder)
		{
			int currentCountDown = Virtuagym.settings.getIntOrInit("countdown.beforestart", 0);
			dialog.setFormatter(countdownValues);
			// The picker works on indexes 0 to length-1 into the formatter's values; indexOfValue
			// turns the stored setting into the starting index.
			dialog.setRange(0, countdownValues.values.length - 1);
			dialog.setValue(countdownValues.indexOfValue(currentCountDown));
		}
		else if (viewId == R.id.between_sets_holder)
		{
			int currentRestTime = Virtuagym.settings.getIntOrInit("restperiod.betweensets", 0);
			dialog.setFormatter(restPeriodValues);
			dialog.setRange(0, restPeriodValues.values.length - 1);
			dialog.setValue(restPeriodValues.indexOfValue(currentRestTime));
		}
		else if (viewId == R.id.between_exercise_holder)
		{
			int currentRestTime = Virtuagym.settings.getIntOrInit("restperiod.afterexercise", 0);
			dialog.setFormatter(restPeriodValues);
			dialog.setRange(0, restPeriodValues.values.length - 1);
			dialog.setValue(restPeriodValues.indexOfValue(currentRestTime));
		}

		// The listener gets this fragment, the dialog and the row id, so the chosen index can be
		// tied back to the clicked row.
		dialog.setPositiveButton(R.string.dialog_button_ok, new SettingsPickerDialogListener(this, dialog, viewId));
		dialog.setNegativeButton(R.string.dialog_button_cancel, new SettingsEmptyDialogListener(this));
		dialog.show(manager, "restperiod_picker");
	}

	private void loadSoundSettings()
	{
		// When no value is stored, each sound falls back to a default from boolean resources.
		Resources res = getResources();

		//Load values from Settings and set the checkbox accordingly
		CheckBox c = (CheckBox) rootView.findViewById(R.id.settings_sound_timer);
		c.setChecked(Virtuagym.settings.getBooleanOrInit("sound.progress", res.getBoolean(R.bool.setting_play_progress)));
		c = (CheckBox) rootView.findViewById(R.id.settings_sound_motivation);
		c.setChecked(Virtuagym.settings.getBooleanOrInit("sound.motivation", res.getBoolean(R.bool.setting_play_motivation)));
		c = (CheckBox) rootView.findViewById(R.id.settings_sound_countdown);
		c.setChecked(Virtuagym.settings.getBooleanOrInit("sound.countdown", res.getBoolean(R.bool.setting_play_countdown)));
	}

	@OnClick(R.id.settings_sound_timer)
	void onClickedSoundTimer(CheckBox c)
	{
		// Sets the static flag and saves it under the key loadSoundSettings reads back, so both
		// hold the same value.
		Virtuagym.progressSoundEnabled = c.isChecked();
		VelratoAppBase.settings.setBoolean("sound.progress", Virtuagym.progressSoundEnabled);
	}

	@OnClick(R.id.settings_sound_countdown)
	void onClickedCountdown(CheckBox c)
	{
		Virtuagym.countdownSoundEnabled = c.isChecked();
		VelratoAppBase.settings.setBoolean("sound.countdown", Virtuagym.countdownSoundEnabled);
	}

	@OnClick(R.id.settings_sound_motivation)
	void onClickedSoundMotivation(CheckBox c)
	{
		Virtuagym.motivationSoundEnabled = c.isChecked();
		VelratoAppBase.settings.setBoolean("sound.motivation", Virtuagym.motivationSoundEnabled);
	}

	final void updateCountdownLabels()
	{
		// countdownAtStart is null before injection and after onDestroyView; the labels are left
		// alone then.
		if (countdownAtStart != null)
		{
			//Get the stored values
			int countDownTime = Virtuagym.settings.getIntOrInit("countdown.beforestart", 0);
			countdownAtStart.setText(countdownValues.formatValue(countDownTime));

			int restTimeExercises = Virtuagym.settings.getIntOrInit("restperiod.afterexercise", -1);
			restBetweenExercises.setText(restPeriodValues.formatValue(restTimeExercises));

			int restTimeSets = Virtuagym.settings.getIntOrInit("restperiod.betweensets", -1);
			restBetweenSets.setText(restPeriodValues.formatValue(restTimeSets));

		}
	}

	private void updateSyncSection(boolean loggedIn)
	{
		//Just in case the section does not exist, do nothing
		if (settingsSectionSync == null)
		{
			return;
		}

		// The sync section is shown only to logged-in users.
		settingsSectionSync.setVisibility(loggedIn ? View.VISIBLE : View.GONE);

		if (loggedIn)
		{
			((RadioGroup) settingsSectionSync).setOnCheckedChangeListener(null);

			// Auto-sync being off takes precedence over the wifi-only flag; with auto-sync on,
			// wifi-only gets its own label, otherwise the plain auto label shows.
			if (Virtuagym.autoSyncEnabled)
			{
				if (Virtuagym.wifiOnlySync)
				{
					selectedSyncSetting.setText(R.string.option_sync_wifi_only);
				}
				else
				{
					selectedSyncSetting.setText(R.string.option_sync_auto);
				}
			}
			else
			{
				selectedSyncSetting.setText(R.string.option_sync_auto_off);
			}

			final long lastTimeSync = VelratoAppBase.instance.getLastSyncTime("lastsync");
			// A stored last-sync time of 0 or less shows "-" instead of a relative date.
			String formatted = getString(R.string.sync_last, (lastTimeSync > 0) ? VelratoAppBase.getRelativeDateTime(lastTimeSync) : "-");
			ViewTextUtils.setTextViewText(rootView, R.id.lastsync, formatted);
		}

	}

	private void updateRemindersSection(boolean loggedIn)
	{
		if (settingsSectionReminders == null)
		{
			return;
		}

		settingsSectionReminders.setVisibility(loggedIn ? View.VISIBLE : View.GONE);

		if (loggedIn)
		{
			// setChecked fires the checkbox listener only when the state changes;
			// onCheckedChangedReminderWorkout then saves the flag and schedules or cancels the
			// reminder.
			boolean enabled = Virtuagym.settings.getBooleanOrInit("usersettings.reminder.workout.enabled", getResources().getBoolean(R.bool.setting_reminder_enabled));
			remindersWorkoutEnabled.setChecked(enabled);
		}
	}

	/**
	 * In 24-hour mode 14 and 5 give "14:05". In 12-hour mode hours 0 and 12 map to 12, so 0:05
	 * becomes "12:05am" and 13:05 becomes "1:05pm".
	 */
	private String formatTime(int hour, int minute, boolean is24h)
	{
		if (is24h)
		{
			return String.format("%d:%02d", hour, minute);
		}
		else
		{
			return String.format("%d:%02d%s", hour % 12 == 0 ? 12 : hour % 12, minute, hour >= 12 ? "pm" : "am");
		}
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
		// Called by the time picker through its target fragment. The new time is saved first, then
		// the label and the alarm follow it.
		Virtuagym.settings.setInt("usersettings.reminder.workout.hourofday", hourOfDay);
		Virtuagym.settings.setInt("usersettings.reminder.workout.minute", minute);
		Context context = getActivity().getApplicationContext();

		remindersWorkout.setText(formatTime(hourOfDay, minute, DateFormat.is24HourFormat(context)));
		AlarmUtils.scheduleWorkoutReminder(context);
	}

	@Override
	public void onSyncTimeChanged()
	{
		refreshUi();
	}

	final void refreshUi()
	{
		// Login state decides which sections and buttons are visible.
		final boolean loggedIn = VelratoAppBase.settings.isAuthenticated();

		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.settings_title);

		updateSyncSection(loggedIn);
		updateRemindersSection(loggedIn);

		// Status and logout show only when logged in; register shows only when logged out.
		rootView.findViewById(R.id.login_status).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.button_logout).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.button_register).setVisibility(loggedIn ? View.GONE : View.VISIBLE);

		if (loggedIn)
		{
			String authType = VelratoAppBase.settings.getAuthType();
			// Auth types other than these two leave whatever text the status view already holds.
			if ("authtype.basicauth".equals(authType))
			{
				ViewTextUtils.setTextViewText(rootView, R.id.login_status, getString(R.string.settings_logged_in_basicauth));
			}
			else if ("authtype.facebook".equals(authType))
			{
				ViewTextUtils.setTextViewText(rootView, R.id.login_status, getString(R.string.settings_logged_in_facebook));
			}
		}

		// Sound toggles and duration labels refresh whatever the login state.
		loadSoundSettings();
		updateCountdownLabels();
	}
}
