/*
 * Opens an integer input dialog for a cardio activity's calories when its view is clicked. The
 * dialog starts at the fragment's current kcal. Its OK and Cancel buttons go to
 * CaloriesConfirmListener and CaloriesCancelListener, which get this listener so they can reach
 * the fragment and the calories TextView.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;
import android.widget.TextView;

import velrato.android.common.ui.IntegerInputDialog;
import velrato.android.virtuagym.pro.gymcandifitness.R;

// Referenced classes of package velrato.android.virtuagym.ui.widgets:
//            EditCardioDialog, CaloriesConfirmListener, CaloriesCancelListener

class CaloriesClickListener
    implements android.view.View.OnClickListener {
    final EditCardioDialog fragment;
    final TextView caloriesView;

    CaloriesClickListener(EditCardioDialog editcardiodialog, TextView textview)
    {
        fragment = editcardiodialog;
        caloriesView = textview;
    }

    @Override
    public void onClick(View view)
    {
        IntegerInputDialog integerinputdialog = new IntegerInputDialog();
        integerinputdialog.setTitle(R.string.edit_cardio_activity_calories_title);
        // Entry is limited to the range 0 to 5000 kcal.
        integerinputdialog.setRange(0, 5000);
        integerinputdialog.setValue(fragment.kcal);
        integerinputdialog.setPositiveButton(R.string.dialog_button_ok, new CaloriesConfirmListener(this, integerinputdialog));
        integerinputdialog.setNegativeButton(R.string.dialog_button_cancel, new CaloriesCancelListener(this, integerinputdialog));
        // Shown as a child of the edit fragment under a fixed tag.
        fragment.showChild("edit_cardio_kcal", integerinputdialog);
    }
}
