/*
 * Handles the date picked for the profile birthday: it turns the picked year, month and day into a
 * dd-MM-yyyy string. It shows that string in the holder's birthday field, clears any error there,
 * and stores the string and a modification time in the shared settings.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import velrato.android.common.VelratoAppBase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class BirthdateSetListener implements DatePickerDialog.OnDateSetListener {

    final ProfileInfoViewHolder holder;

    BirthdateSetListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        Calendar birthdate = Calendar.getInstance();
        // The picker's month is zero-based, as Calendar.set expects, so no offset is applied; the
        // time of day stays at the current time, and the day-only format drops it.
        birthdate.set(year, monthOfYear, dayOfMonth);

        // format it for displaying
        Date dateSelected = new Date();
        dateSelected.setTime(birthdate.getTimeInMillis());
        // For year 1990, month 2, day 3 this gives "03-03-1990"; Locale.ENGLISH keeps the digits
        // the same on every device locale.
        String dateString = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(dateSelected);

        // put the birthday in the view
        holder.birthday_value.setText(dateString);
        holder.birthday_value.setError(null);

        // save in settings
        VelratoAppBase.settings.setString("profile.birthdate", dateString);
        VelratoAppBase.settings.setLong("profile.lastmodified", System.currentTimeMillis());
    }
}
