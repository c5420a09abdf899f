/*
 * Builds the dialog for scheduling a workout over a start date, a repeat length of 1 to 16 weeks
 * and chosen weekdays. newInstance seeds the fields and a default day set, and onCreateDialog
 * inflates the layout and wires the day, date and spinner listeners. Those listeners call back
 * into toggleDay and updateDateTexts to keep the end date, the OK button and the error colouring
 * current. Start date, workout fields and chosen days pass through onSaveInstanceState, so a
 * recreated dialog restores them.
 */
package velrato.android.virtuagym.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ScheduleWorkoutDialogFragment extends DialogFragment {

    /**
     * Start of the schedule in epoch milliseconds; endDate is always recomputed from it and
     * repeatWeeks by updateDateTexts.
     */
    public long startDate;
    public long endDate;
    public long workoutId;
    /**
     * Days as Calendar constants (SUNDAY = 1 to SATURDAY = 7), the same numbering that
     * setupDayButtons computes and toggleDay stores.
     */
    public Set<Integer> selectedDays = new HashSet<Integer>(7);
    public int workoutsPerWeek;
    /**
     * Read once when onCreateDialog builds the OK button, so it has to be assigned before the
     * dialog is created.
     */
    public DialogInterface.OnClickListener positiveListener;
    private TextView startDateView;
    private TextView endDateView;
    private DateFormat df = SimpleDateFormat.getDateInstance();
    private String workoutName;
    int repeatWeeks;
    private ViewGroup workoutDaysContainer;
    private TextView workoutDaysLabel;

    /**
     * workoutsPerWeek must be 0 to 7, since it indexes the 7-entry dayOrder; 3 selects Monday,
     * Wednesday and Friday, and 0 leaves no day selected.
     */
    public static ScheduleWorkoutDialogFragment newInstance(long startDate, long workoutId, String workoutName, int workoutsPerWeek) {
        ScheduleWorkoutDialogFragment f = new ScheduleWorkoutDialogFragment();
        f.startDate = startDate;
        f.workoutId = workoutId;
        f.workoutName = workoutName;
        f.workoutsPerWeek = workoutsPerWeek;
        // select correct number of days starting from Monday
        int[] dayOrder = new int[] { Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY,
                Calendar.SATURDAY, Calendar.TUESDAY, Calendar.THURSDAY, Calendar.SUNDAY };
        f.selectedDays.clear();
        for (int i = 0; i < workoutsPerWeek; i++) {
            f.selectedDays.add(dayOrder[i]);
        }
        return f;
    }

    /**
     * No back-stack entry is added, and commitAllowingStateLoss lets the add go through even after
     * the host has saved its state.
     */
    public static void show(FragmentManager fm, ScheduleWorkoutDialogFragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.disallowAddToBackStack();
        transaction.add(fragment, "plan_workout");

        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restores the fields and selected days written in onSaveInstanceState.
        if (savedInstanceState != null) {
            startDate = savedInstanceState.getLong("startdate");
            workoutId = savedInstanceState.getLong("workoutId");
            workoutName = savedInstanceState.getString("workoutName");
            workoutsPerWeek = savedInstanceState.getInt("workouts_per_week");
            int[] days = savedInstanceState.getIntArray("selected_days");
            if (days != null) {
                selectedDays.clear();
                for (int d : days) {
                    selectedDays.add(d);
                }
            }
        }

        View v = View.inflate(getActivity(), R.layout.schedule_workout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(v);
        builder.setPositiveButton(R.string.dialog_button_ok, positiveListener);
        builder.setNegativeButton(R.string.dialog_button_cancel, new DismissClickListener(this));

        ((TextView) v.findViewById(R.id.title)).setText(workoutName);

        // show how many workouts per week (only when more than 1)
        TextView workoutsPerWeekView = (TextView) v.findViewById(R.id.workouts_per_week);
        workoutsPerWeekView.setVisibility(workoutsPerWeek > 1 ? View.VISIBLE : View.GONE);
        int num = workoutsPerWeek;
        workoutsPerWeekView.setText(getString(R.string.workouts_per_week, num));

        startDateView = (TextView) v.findViewById(R.id.startdate_value);
        startDateView.setOnClickListener(new StartDateClickListener(this));

        endDateView = (TextView) v.findViewById(R.id.enddate_value);

        Resources res = getResources();

        final int NUM_OPTIONS = 16;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
        // add options for 1-16 weeks
        for (int i = 0; i < NUM_OPTIONS; i++) {
            adapter.add(res.getQuantityString(R.plurals.workoutdetails_repeat_weeks, i + 1, i + 1));
        }

        Spinner repeat = (Spinner) v.findViewById(R.id.repeat);
        repeat.setAdapter(adapter);
        // Index 3 is the "4 weeks" entry, the default length; the selection listener then sets
        // repeatWeeks to 4.
        repeat.setSelection(3);
        repeat.setOnItemSelectedListener(new RepeatWeeksSelectedListener(this));

        workoutDaysLabel = (TextView) v.findViewById(R.id.workouts_days_label);
        workoutDaysContainer = (ViewGroup) v.findViewById(R.id.workout_days);

        setupDayButtons(workoutDaysContainer);
        // An empty day set, for example from workoutsPerWeek 0, paints the label and all day views
        // in the error colour from the start.
        updateDayLabelColor(selectedDays.size() == 0);

        updateDateTexts();

        return  builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // selectedDays is flattened to an int array because Bundle has no Set type; iteration
        // order does not matter, since onCreateDialog rebuilds a set.
        super.onSaveInstanceState(outState);
        outState.putLong("startdate", startDate);
        outState.putLong("workoutId", workoutId);
        outState.putString("workoutName", workoutName);
        outState.putInt("workouts_per_week", workoutsPerWeek);
        int[] days = new int[selectedDays.size()];
        int i = 0;
        for (int d : selectedDays) {
            days[i++] = d;
        }
        outState.putIntArray("selected_days", days);
    }

    // setup buttons for weekdays in the correct order
    private void setupDayButtons(ViewGroup container) {
        // The container must hold at least 7 TextView children, which are filled in week order
        // starting at the user's first day.
        int firstDayOfWeek = VelratoAppBase.getFirstDayOfWeek();

        for (int i = 0; i < 7; i++) {
            // work out the day of week from first day of week
            int dayOfWeek = ((i + firstDayOfWeek - 1) % 7) + 1;
            // use the long day name, or the medium one if the long one is too wide
            String text = DateUtils.getDayOfWeekString(dayOfWeek, DateUtils.LENGTH_LONG);
            if (text.length() > 4) {
                text = DateUtils.getDayOfWeekString(dayOfWeek, DateUtils.LENGTH_MEDIUM);
            }

            TextView tv = (TextView) container.getChildAt(i);
            tv.setText(text);
            tv.setSelected(selectedDays.contains(dayOfWeek));
            tv.setOnClickListener(new WorkoutDayClickListener(this, tv, dayOfWeek));
        }
    }

    /**
     * Flips one day in selectedDays and in the view's selected state, then enables OK only while
     * at least one day remains and recolours the labels.
     */
    void toggleDay(View v, int day) {
        if (selectedDays.contains(day)) {
            // Set has no remove(int), so day is boxed and removed by value.
            selectedDays.remove(day);
            v.setSelected(false);
        } else {
            selectedDays.add(day);
            v.setSelected(true);
        }
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(selectedDays.size() > 0);
        updateDayLabelColor(selectedDays.size() == 0);
    }

    /**
     * Applies one colour to the label and all 7 day views: the error colour when error is true,
     * otherwise the normal one.
     */
    private void updateDayLabelColor(boolean error) {
        int errorColor = getResources().getColor(R.color.workoutdetails_day_fg_error);
        int normalColor = getResources().getColor(R.color.workoutdetails_day_fg_normal);
        workoutDaysLabel.setTextColor(error ? errorColor : normalColor);
        for (int i = 0; i < 7; i++) {
            TextView tv = (TextView) workoutDaysContainer.getChildAt(i);
            tv.setTextColor(error ? errorColor : normalColor);
        }
    }

    /**
     * Stores endDate as the last day of a range of 7 * repeatWeeks days that includes the start
     * day: a Monday start with 4 weeks adds 27 days and ends on the fourth Sunday.
     */
    final void updateDateTexts() {
        // update start date
        startDateView.setText(df.format(new Date(startDate)));

        // update related end date
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        cal.add(Calendar.DAY_OF_YEAR, 7 * repeatWeeks - 1);
        endDate = cal.getTimeInMillis();
        endDateView.setText(df.format(cal.getTime()));
    }
}
