/*
 * Builds a dialog of three NumberPickers from a stored duration and optional title and buttons;
 * the setters only store values, onCreateDialog reads them, and the getters report the pickers
 * once built, else the stored values.
 */
package velrato.android.common.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;

/**
 * Picks a duration as hours (0-23), minutes and seconds (0-59).
 */
public class DurationPickerDialog extends DialogFragment {

    /**
     * Ids of 0 leave out the title or that button.
     */
    private int titleId;
    private int hours;
    private int minutes;
    private int seconds;
    private int positiveButtonId;
    private int negativeButtonId;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Set in onCreateDialog; null until then, which the getters check.
     */
    private NumberPicker hoursPicker;
    private NumberPicker minutesPicker;
    private NumberPicker secondsPicker;

    public void setTitle(int titleId) {
        this.titleId = titleId;
    }

    /**
     * Must come before the dialog is created; later calls do not move the pickers.
     */
    public void setDuration(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public void setPositiveButton(int titleId, DialogInterface.OnClickListener listener) {
        positiveButtonId = titleId;
        positiveListener = listener;
    }

    public void setNegativeButton(int titleId, DialogInterface.OnClickListener listener) {
        negativeButtonId = titleId;
        negativeListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(LayoutResources.durationpicker, null);
        // Hours go up to 23, minutes and seconds up to 59, all from 0.
        hoursPicker = picker(view, IdResources.hours_picker, 23, hours);
        minutesPicker = picker(view, IdResources.minutes_picker, 59, minutes);
        secondsPicker = picker(view, IdResources.seconds_picker, 59, seconds);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (positiveButtonId != 0) {
            builder.setPositiveButton(positiveButtonId, positiveListener);
        }
        if (negativeButtonId != 0) {
            builder.setNegativeButton(negativeButtonId, negativeListener);
        }
        return builder.create();
    }

    private static NumberPicker picker(View view, int id, int max, int value) {
        NumberPicker picker = (NumberPicker) view.findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Max is set before value, so the picker's range already holds the value given.
        picker.setValue(value);
        return picker;
    }

    public int getHours() {
        // After setDuration(1, 30, 0) and before the dialog exists this returns 1; afterwards it
        // returns what the hours picker shows.
        return hoursPicker != null ? hoursPicker.getValue() : hours;
    }

    public int getMinutes() {
        return minutesPicker != null ? minutesPicker.getValue() : minutes;
    }

    public int getSeconds() {
        return secondsPicker != null ? secondsPicker.getValue() : seconds;
    }
}
