/*
 * Confirm handler for the calories dialog. It copies the entered integer into the edit fragment's
 * kcal field, then refreshes the calories TextView that the opening click listener holds.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

import velrato.android.common.ui.IntegerInputDialog;

class CaloriesConfirmListener implements DialogInterface.OnClickListener {
    final CaloriesClickListener caloriesClick;
    final IntegerInputDialog editDialog;
    CaloriesConfirmListener(CaloriesClickListener caloriesclicklistener, IntegerInputDialog integerinputdialog)
    {
        caloriesClick = caloriesclicklistener;
        editDialog = integerinputdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        caloriesClick.fragment.kcal = editDialog.getValue();
        caloriesClick.fragment.setCaloriesText(caloriesClick.caloriesView);
    }
}
