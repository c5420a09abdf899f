/*
 * Date picker dialog for the club events screen that supplies its own title, the localized
 * go-to-date string, and keeps a reference to the events screen it serves.
 */
package velrato.android.virtuagym.ui;

import android.support.annotation.NonNull;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.widgets.DatePickerFragment;

public class ClubEventsDatePickerTitle extends DatePickerFragment {
  final ClubEvents events;
  ClubEventsDatePickerTitle(ClubEvents events) {
    this.events = events;
  }

  @NonNull
  @Override public String getTitle() {
    return getString(R.string.datepicker_goto_date);
  }
}
