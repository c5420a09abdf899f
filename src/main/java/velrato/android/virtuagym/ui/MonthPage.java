/*
 * Value object for one calendar month, holding a year and a zero-based month (0 to 11) as in
 * android.text.format.Time. A page can be built for the current month, from its year-MM string, by
 * copying another page, or from a Bundle written by saveTo. previousMonth and nextMonth return new
 * pages and roll the year at the ends. toTime gives the first day of the six-week grid that the
 * pager adapter and the loader use.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.text.format.Time;

import velrato.android.common.VelratoAppBase;

class MonthPage
{
    public int month;
    public int year;
    final ActivityCalendar calendar;

    public MonthPage(ActivityCalendar activitycalendar)
    {
        super();
        calendar = activitycalendar;
        Time time = new Time();
        time.setToNow();
        year = time.year;
        month = time.month;
    }

    /**
     * Expects the toString form. A string without "-", or with non-numeric parts, makes this
     * throw.
     */
    public MonthPage(ActivityCalendar activitycalendar, String s)
    {
        super();
        calendar = activitycalendar;
        String as[] = s.split("-");
        year = Integer.parseInt(as[0]);
        month = Integer.parseInt(as[1]);
    }

    public MonthPage(ActivityCalendar activitycalendar, MonthPage monthpage)
    {
        super();
        calendar = activitycalendar;
        year = monthpage.year;
        month = monthpage.month;
    }

    /**
     * Missing keys read as 0.
     */
    public MonthPage(ActivityCalendar activitycalendar, Bundle bundle)
    {
        super();
        calendar = activitycalendar;
        year = bundle.getInt("year");
        month = bundle.getInt("month");
    }

    // First day shown in the month grid, aligned to the configured first day of the week
    public Time toTime()
    {
        Time time = new Time();
        time.year = year;
        time.month = month;
        time.monthDay = 1;
        ActivityCalendar.normalizeToDay(time);
        // With Monday first (2), the date steps back (6 + weekDay) % 7 days, where weekDay counts
        // 0 from Sunday; a month starting on a Wednesday (3) backs up 2 days. A month starting on
        // Monday backs up a full week, so the grid always starts with at least one earlier day.
        if (VelratoAppBase.getFirstDayOfWeek() == 2)
        {
            time.monthDay = time.monthDay - (6 + time.weekDay) % 7;
            if (time.weekDay == 1)
                time.monthDay = time.monthDay - 7;
        } else
        {
            // With Sunday first, the date steps back weekDay days, or a full week when the month
            // starts on a Sunday.
            time.monthDay = time.monthDay - time.weekDay;
            if (time.weekDay == 0)
                time.monthDay = time.monthDay - 7;
        }
        ActivityCalendar.normalizeToDay(time);
        return time;
    }

    @Override
    public String toString()
    {
        // The month is zero-padded to two digits, so month 3 prints as 03. The String constructor
        // reads this form back.
        return (new StringBuilder()).append(year).append("-").append(month >= 10 ? "" : "0").append(month).toString();
    }

    public MonthPage previousMonth()
    {
        MonthPage monthpage = new MonthPage(calendar, this);
        // Month 0 wraps to month 11 of the previous year.
        if (month == 0)
        {
            monthpage.year = -1 + monthpage.year;
            monthpage.month = 11;
        } else
        {
            monthpage.month = -1 + monthpage.month;
        }
        return monthpage;
    }

    public MonthPage nextMonth()
    {
        MonthPage monthpage = new MonthPage(calendar, this);
        // Month 11 wraps to month 0 of the next year.
        if (month == 11)
        {
            monthpage.year = 1 + monthpage.year;
            monthpage.month = 0;
        } else
        {
            monthpage.month = 1 + monthpage.month;
        }
        return monthpage;
    }

    @Override
    public boolean equals(Object obj)
    {
// Equal only to another MonthPage with the same year and month; calendar is not compared.
label0:
        {
            if (!(obj instanceof MonthPage))
                break label0;
            MonthPage monthpage = (MonthPage)obj;
            if (monthpage.year != year || monthpage.month != month)
                break label0;
            return true;
        }
        return false;
    }

    public Bundle saveTo(Bundle bundle)
    {
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        return bundle;
    }
}
