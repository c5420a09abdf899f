/*
 * When a date is picked, it points the club events screen at a week query built from "/week/" plus
 * the formatted date, then reloads that screen.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.ui.widgets.DateSetListener;
import fenterix.android.common.util2.DateFormatUtils;

class ClubEventsWeekListener implements DateSetListener {
  final ClubEvents events;
  ClubEventsWeekListener(ClubEvents events) {
    this.events = events;
  }

  @Override public void onDateSet(long displayTimestamp) {
    String date = DateFormatUtils.formatDate(displayTimestamp);
    events.urlQuery = "/week/" + date;
    events.reload();
  }
}
