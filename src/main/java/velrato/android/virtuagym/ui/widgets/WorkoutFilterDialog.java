/*
 * Dialog fragment where the user picks workout-list filters: sort order, level, goal, days per
 * week, and which equipment is enabled. onCreateDialog binds the views and creates the equipment
 * adapter before starting the cursor loader, because results arrive later through onLoadFinished
 * and need that adapter. Each spinner's position is read from and written to settings under a
 * fixed key, so the keys in populateSpinners and saveFilterSettings must stay paired. The OK
 * button goes to FilterConfirmListener, and the built dialog is handed to
 * FilterDialogShowListener.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.WorkoutEquipmentAdapter;

import java.util.HashSet;

public class WorkoutFilterDialog extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    OnFilterChangedListener filterListener;

    @InjectView(R.id.sort_by_spinner)
    Spinner sortSpinner;
    @InjectView(R.id.level_spinner)
    Spinner levelSpinner;
    @InjectView(R.id.goal_spinner)
    Spinner goalSpinner;
    @InjectView(R.id.day_spinner)
    Spinner daySpinner;
    @InjectView(R.id.equipment_list)
    RecyclerView equipmentRecyclerView;

    private WorkoutEquipmentAdapter equipmentAdapter;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        updateEquipmentList(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void setFilterListener(OnFilterChangedListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.workout_filter_dialog, null);
        // Binding must come first. Until it runs, all view fields below are null.
        ButterKnife.inject(this, v);

        equipmentAdapter = new WorkoutEquipmentAdapter(getActivity());
        equipmentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        equipmentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        equipmentRecyclerView.setAdapter(equipmentAdapter);

        // With id 0, an existing loader is reused, and otherwise onCreateLoader is called. Either
        // way, the cursor arrives asynchronously in onLoadFinished.
        getLoaderManager().initLoader(0, null, this);

        populateSpinners();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton(getString(android.R.string.ok), new FilterConfirmListener(this))
                .setNeutralButton(R.string.filter_reset_to_default, null)
                .setNegativeButton(R.string.dialog_button_cancel, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new FilterDialogShowListener(this, alertDialog));

        return alertDialog;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored. Every loader is a WorkoutFilterLoader tied to this
        // fragment.
        return new WorkoutFilterLoader(this, getActivity());
    }

    /**
     * Swaps in the new cursor, then sets the list height so all rows fit without scrolling.
     */
    public void updateEquipmentList(Loader<Cursor> loader, Cursor data) {
        equipmentAdapter.swapCursor(data);

        final float scale = getActivity().getResources().getDisplayMetrics().density;
        int dpHeight = 40;

        // Size the list so that every row fits without scrolling
        int newHeight = equipmentAdapter.getItemCount() * (int) (dpHeight * scale);
        equipmentRecyclerView.getLayoutParams().height = newHeight;
    }

    /**
     * Puts every spinner back on its first entry and stores an empty disabled-equipment set. The
     * adapter is notified so its rows are rebound. The spinner positions are then saved so
     * settings match the screen.
     */
    final void resetToDefault() {
        sortSpinner.setSelection(0);
        levelSpinner.setSelection(0);
        goalSpinner.setSelection(0);
        daySpinner.setSelection(0);
        Virtuagym.settings.setDisabledEquipment(new HashSet());
        equipmentAdapter.notifyDataSetChanged();

        saveFilterSettings();
    }

    private void populateSpinners() {
        setupSpinner(sortSpinner, R.array.workout_filter_options_sorty_by, "usersettings.workout_filter_sort_by");
        setupSpinner(levelSpinner, R.array.workout_filter_options_level, "usersettings.workout_filter_level");
        setupSpinner(goalSpinner, R.array.workout_filter_options_goal, "usersettings.workout_filter_goal");
        setupSpinner(daySpinner, R.array.workout_filter_options_days, "usersettings.workout_filter_days_a_week");
    }

    /**
     * Fills the spinner from the string array and selects the stored position, defaulting to 0
     * when nothing is stored under the key.
     */
    private void setupSpinner(Spinner spinner, int arrayRes, String settingsString) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(arrayRes));
        spinner.setAdapter(adapter);

        int spinnerValue = VelratoAppBase.settings.getIntOrInit(settingsString, 0);
        spinner.setSelection(spinnerValue);
    }

    /**
     * Writes the current spinner positions under the same keys that populateSpinners reads.
     */
    final void saveFilterSettings() {
        VelratoAppBase.settings.setInt("usersettings.workout_filter_sort_by", sortSpinner.getSelectedItemPosition());
        VelratoAppBase.settings.setInt("usersettings.workout_filter_level", levelSpinner.getSelectedItemPosition());
        VelratoAppBase.settings.setInt("usersettings.workout_filter_goal", goalSpinner.getSelectedItemPosition());
        VelratoAppBase.settings.setInt("usersettings.workout_filter_days_a_week", daySpinner.getSelectedItemPosition());
    }
}
