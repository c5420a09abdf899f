/*
 * A dialog fragment for editing a cardio activity's duration, distance, speed and calories. create
 * copies values from an ActivityInfo, and onCreateDialog shows them. Tapping a value opens a child
 * picker through showChild, and that picker's OK listener writes straight into this fragment's
 * package-private fields and calls the setXText methods to redraw. The setters must run before the
 * dialog is created, and the getters expose the edited values afterwards.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.DurationFormatter;
import velrato.android.virtuagym.db.ActivityInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class EditCardioDialog extends DialogFragment {
    long durationSeconds;
    /**
     * NaN marks an activity without a distance. onCreateDialog then hides the distance and speed
     * rows.
     */
    float distance;
    float speed;
    int kcal;
    /**
     * This only selects metric or imperial format and unit strings. The numbers themselves are
     * never converted here.
     */
    boolean metric;
    /**
     * Read only by updateKcal.
     */
    private float met;

    /**
     * This must be set before onCreateDialog runs. Without it the dialog gets no OK button.
     */
    private DialogInterface.OnClickListener positiveListener;

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * Adds the fragment under the tag edit_cardio without a back-stack entry.
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state,
     * at the risk of the add not being restored.
     */
    public static void show(FragmentManager fm, EditCardioDialog fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.disallowAddToBackStack();
        transaction.add(fragment, "edit_cardio");
        transaction.commitAllowingStateLoss();
    }

    public static EditCardioDialog create(ActivityInfo activity, boolean metric) {
        EditCardioDialog fragment = new EditCardioDialog();
        fragment.setDurationSeconds(activity.duration);
        // Activities without a distance get NaN for both distance and speed, which onCreateDialog
        // reads as the no-distance case.
        fragment.setDistance(activity.hasDistance ? activity.distance : Float.NaN);
        fragment.setSpeed(activity.hasDistance ? activity.speed : Float.NaN);
        fragment.setKcal((int) activity.kcal);
        fragment.setMet(activity.met);
        fragment.setMetric(metric);
        // A stored kcal of zero is treated as missing and computed from weight, duration and MET.
        // updateKcal uses only the fields set above and static settings, so it can run before the
        // fragment is attached.
        if (fragment.kcal == 0) {
            fragment.updateKcal();
        }
        return fragment;
    }

    /**
     * Looks up any earlier fragment with the same tag through getFragmentManager and removes it in
     * the child transaction. The transaction goes on the back stack, so back closes the child
     * picker first. DialogFragment.show commits it.
     */
    void showChild(String tag, DialogFragment dialog) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        dialog.show(transaction, tag);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scaffolding
        boolean hasDistance = !Float.isNaN(distance);
        final View view = View.inflate(getActivity(), R.layout.edit_cardio, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(view);

        // Associating the informations with the views
        ((TextView) view.findViewById(R.id.title)).setText(R.string.edit_cardio_activity_title);

        final TextView durationView = (TextView) view.findViewById(R.id.duration_value);
        final TextView distanceView = (TextView) view.findViewById(R.id.distance_value);
        final TextView speedView = (TextView) view.findViewById(R.id.speed_value);
        final TextView kcalView = (TextView) view.findViewById(R.id.kcal_value);

        setCaloriesText(kcalView);

        setDurationText(durationView);
        // Each click listener receives the TextViews it must redraw, because edits change linked
        // values. For example, a new duration alters speed or distance as well as calories.
        durationView.setOnClickListener(new DurationClickListener(this, durationView, hasDistance, speedView, distanceView, kcalView));

        setDistanceText(distanceView);
        distanceView.setOnClickListener(new DistanceClickListener(this, speedView, distanceView, durationView, kcalView));

        setSpeedText(speedView);
        speedView.setOnClickListener(new SpeedClickListener(this, speedView, durationView, distanceView, kcalView));

        // The distance and speed rows disappear when distance is NaN, so their listeners cannot
        // fire. The NaN values set by setDistanceText and setSpeedText then sit only in hidden
        // views.
        view.findViewById(R.id.distance_label).setVisibility(hasDistance ? View.VISIBLE : View.GONE);
        distanceView.setVisibility(hasDistance ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.speed_label).setVisibility(hasDistance ? View.VISIBLE : View.GONE);
        speedView.setVisibility(hasDistance ? View.VISIBLE : View.GONE);
        if (hasDistance) {
            setDistanceText(distanceView);
            setSpeedText(speedView);
        }

        kcalView.setOnClickListener(new CaloriesClickListener(this, kcalView));

        // Creating the OK button
        if (positiveListener != null) {
            // Without a positive listener the dialog offers only Cancel.
            builder.setPositiveButton(R.string.dialog_button_ok, positiveListener);
        }
        builder.setNegativeButton(R.string.dialog_button_cancel, new DialogCancelListener(this));

        return builder.create();
    }

    /**
     * This changes the soft input mode of the host activity's window, not this dialog's, before
     * the normal dismiss handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Force the keyboard to be hidden
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDismiss(dialog);
    }

    /**
     * Depends only on the weight setting, durationSeconds and met, so distance and speed edits
     * never change it. The int cast truncates the result toward zero.
     */
    final void updateKcal() {
        kcal = (int) ActivityInfo.calculateCalories(VelratoAppBase.settings.getWeight(), durationSeconds, met);
    }

    void setCaloriesText(TextView kcalView) {
        kcalView.setText(getString(R.string.calories, kcal));
    }

    void setDurationText(TextView durationView) {
        durationView.setText(DurationFormatter.formatDuration(getResources(), durationSeconds));
    }

    /**
     * With metric false, the same number goes through the imperial format string, and no
     * conversion takes place.
     */
    void setDistanceText(TextView distanceView) {
        distanceView.setText(getString(metric ?
                        R.string.distance_metric :
                        R.string.distance_imperial,
                distance));
    }

    /**
     * Like setDistanceText, this picks the format by the metric flag and formats the stored speed
     * as is.
     */
    final void setSpeedText(TextView speedView) {
        speedView.setText(getString(metric ?
                        R.string.speed_metric :
                        R.string.speed_imperial,
                speed));
    }

    /**
     * The setters only store values. Views reflect them the next time onCreateDialog runs or a
     * setXText method is called.
     */
    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    public void setDurationSeconds(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDistance() {
        return distance;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setMet(float met) {
        this.met = met;
    }
}
