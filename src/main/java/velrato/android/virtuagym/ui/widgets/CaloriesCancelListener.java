/*
 * Cancel handler for the calories input dialog that CaloriesClickListener opens. Pressing it
 * closes that dialog and leaves the fragment's kcal value as it was.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

import velrato.android.common.ui.IntegerInputDialog;

class CaloriesCancelListener implements DialogInterface.OnClickListener {
    final CaloriesClickListener caloriesClick;
    final IntegerInputDialog editDialog;
    CaloriesCancelListener(CaloriesClickListener caloriesclicklistener, IntegerInputDialog integerinputdialog)
    {
        caloriesClick = caloriesclicklistener;
        editDialog = integerinputdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        editDialog.dismiss();
    }
}
