package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import velrato.android.common.ui.NumberPickerDialog;

class SpeedConfirmListener implements DialogInterface.OnClickListener {
    final SpeedClickListener speedClick;
    final NumberPickerDialog editDialog;
    SpeedConfirmListener(velrato.android.virtuagym.ui.widgets.SpeedClickListener speedclicklistener, NumberPickerDialog numberpickerdialog)
    {
        speedClick = speedclicklistener;
        editDialog = numberpickerdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Invalid input leaves the dialog open and changes no values.
        if(editDialog.validateInput())
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)speedClick.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard that text input may have opened, using the window of the
            // dialog that holds the input.
            inputmethodmanager.hideSoftInputFromWindow(editDialog.getDialog().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            // Converts back from tenths, so 75 becomes 7.5.
            speedClick.fragment.speed = editDialog.getValue() / 10F;
            // A known duration wins: 1800 s at 10.0 gives a distance of 5.0. Otherwise the
            // duration comes from the distance: 5.0 at 10.0 gives 1800 s. If both are zero, or the
            // speed is zero with no duration, only the speed changes.
            if(speedClick.fragment.durationSeconds > 0L)
            {
                speedClick.fragment.distance = (speedClick.fragment.durationSeconds / 3600F) * speedClick.fragment.speed;
            } else
            if(speedClick.fragment.distance > 0.0F && speedClick.fragment.speed > 0.0F)
            {
                speedClick.fragment.durationSeconds = (long)((speedClick.fragment.distance / speedClick.fragment.speed) * 3600F);
            }
            speedClick.fragment.setSpeedText(speedClick.speedView);
            speedClick.fragment.setDurationText(speedClick.timeView);
            speedClick.fragment.setDistanceText(speedClick.distanceView);
            // Kcal is recalculated only after speed, duration and distance are all updated, then
            // shown.
            speedClick.fragment.updateKcal();
            speedClick.fragment.setCaloriesText(speedClick.caloriesView);
            editDialog.dismiss();
        }
    }
}
