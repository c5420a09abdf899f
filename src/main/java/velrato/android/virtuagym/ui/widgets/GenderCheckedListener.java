/*
 * Reacts to a choice in the gender radio group. It stores "m" or "f" in settings, stamps the
 * profile's last-modified time, notifies the dialog's GenderSelectedCallback and then closes the
 * dialog.
 */
package velrato.android.virtuagym.ui.widgets;

import android.widget.RadioGroup;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class GenderCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final GenderPickerDialog fragment;

    GenderCheckedListener(GenderPickerDialog genderpickerdialog)
    {
        fragment = genderpickerdialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int isChecked)
    {
        String s = "m";
        // Any checked id other than the male button counts as female.
        if (isChecked == R.id.gender_male)
            s = "m";
        else
            s = "f";
        Virtuagym.settings.setString("profile.gender", s);
        VelratoAppBase.settings.setLong("profile.lastmodified", System.currentTimeMillis());
        // The dialog's listener must have been set before the user picks, because it is called
        // without a null check.
        fragment.genderListener.onGenderSelected();
        fragment.dismiss();
    }
}
