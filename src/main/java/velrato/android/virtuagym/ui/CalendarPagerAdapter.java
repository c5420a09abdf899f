/*
 * Supplies month pages to an infinite pager. Each page is a calendar_month view: a weekday header
 * row followed by six rows of seven day cells. createItem inflates and fills a new view, while
 * bindItem refills a reused view and asks the calendar to reload that month's data. The item
 * callbacks convert between generic objects and MonthPage, and step one month back or forward from
 * the current item.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.StringUtils;
import fenterix.android.view.InfinitePagerAdapter;

class CalendarPagerAdapter extends InfinitePagerAdapter
{
    final ActivityCalendar calendar;
    private final LayoutInflater inflater;

    @Override
    public String getItemTitle(Object obj)
    {
        return getPageTitle((MonthPage)obj);
    }

    @Override
    public void bindView(Object obj, ViewGroup viewgroup)
    {
        bindItem((MonthPage)obj, viewgroup);
    }

    @Override
    public ViewGroup createView(Object obj)
    {
        return createItem((MonthPage)obj);
    }

    @Override
    public Object itemFromString(String s)
    {
        return pageFromString(s);
    }

    /**
     * Returns the month before the current item, obtained through getNextPage.
     */
    @Override
    public Object getPreviousItem()
    {
        return getNextPage();
    }

    /**
     * Returns the month after the current item, obtained through getCurrentPage.
     */
    @Override
    public Object getNextItem()
    {
        return getCurrentPage();
    }

    public CalendarPagerAdapter(ActivityCalendar activitycalendar, Context context, MonthPage monthpage)
    {
        super(monthpage);
        calendar = activitycalendar;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Labels the seven header cells starting at the configured first weekday. Days are numbered 1
     * for Sunday through 7 for Saturday.
     */
    private void setWeekdayHeaders(View view)
    {
        int i = VelratoAppBase.getFirstDayOfWeek();
        ViewGroup viewgroup = (ViewGroup)((ViewGroup)view).getChildAt(0);
        for (int j = 0; j < 7; j++)
        {
            // (i + j - 1) % 7 + 1 wraps into 1..7; with i = 2 the row runs 2..7 and then 1. Length
            // 10 is DateUtils.LENGTH_LONG, and names longer than four characters fall back to 20,
            // LENGTH_MEDIUM.
            String s = DateUtils.getDayOfWeekString((i + j - 1) % 7 + 1, 10);
            if (s.length() > 4)
                s = DateUtils.getDayOfWeekString((i + j - 1) % 7 + 1, 20);
            ((TextView)viewgroup.getChildAt(j)).setText(StringUtils.capitalize(s));
        }

    }

    public ViewGroup createItem(MonthPage monthpage)
    {
        DebugLog.logDebug("ActivityCalendar", (new StringBuilder()).append("PagerAdapter.createItem: ").append(monthpage).toString());
        View view = inflater.inflate(R.layout.calendar_month, null);
        setWeekdayHeaders(view);
        bindMonthDays(monthpage, (ViewGroup)view);
        return (ViewGroup)view;
    }

    public void bindItem(MonthPage monthpage, ViewGroup viewgroup)
    {
        DebugLog.logDebug("ActivityCalendar", (new StringBuilder()).append("PagerAdapter.bindItem: ").append(monthpage).toString());
        bindMonthDays(monthpage, viewgroup);
        // A reused view now shows a different month, so the calendar's loader is restarted for
        // this month to refresh the icons.
        calendar.restartLoaderFor(monthpage);
    }

    /**
     * Fills 42 cells with consecutive days starting at MonthPage.toTime. The grid therefore
     * includes trailing days of the previous month and leading days of the next.
     */
    private void bindMonthDays(MonthPage monthpage, ViewGroup viewgroup)
    {
        int i = VelratoAppBase.getFirstDayOfWeek();
        Time time = monthpage.toTime();
        Time time1 = new Time();
        time1.setToNow();
        for (int j = 0; j < 6; j++)
        {
            // Rows start at child 1 because child 0 holds the weekday headers.
            ViewGroup viewgroup1 = (ViewGroup)viewgroup.getChildAt(j + 1);
            for (int k = 0; k < 7; k++)
            {
                int l = (i + k - 1) % 7 + 1;
                View view = viewgroup1.getChildAt(k);
                DayViewHolder dayviewholder = calendar.getDayHolder(view);
                // Cells are recycled, so images from an earlier binding are cleared first.
                dayviewholder.reset();
                // Compares the cell's date with now; a match gets the today background. Other
                // cells get the weekday or weekend background, where day numbers 7 and 1 mark
                // Saturday and Sunday.
                if (time1.year == time.year && time1.month == time.month && time1.monthDay == time.monthDay)
                {
                    view.setBackgroundResource(R.drawable.calendar_day_bg_today);
                } else
                {
                    int background;
                    if (l != 7 && l != 1)
                        background = R.drawable.calendar_day_bg_weekday;
                    else
                        background = R.drawable.calendar_day_bg_weekend;
                    view.setBackgroundResource(background);
                    view.setClickable(true);
                }
                TextView textview = (TextView)view.findViewById(R.id.date);
                textview.setText((new StringBuilder()).append("").append(time.monthDay).toString());
                // Days outside the page's month get a different number colour, for example the
                // leading days from the previous month.
                textview.setTextColor(calendar.getResources().getColor(time.month == monthpage.month ? R.color.calendar_day_number_currentmonth : R.color.calendar_day_number_othermonth));
                // Zeroing the time of day makes the tag and bundle value the start of that day.
                time.second = 0;
                time.minute = 0;
                time.hour = 0;
                long l1 = time.toMillis(true);
                textview.setTag(Long.valueOf(l1));
                Bundle bundle = new Bundle();
                bundle.putLong("activitycaldate", l1);
                // Each cell gets its own bundle, so a click opens the list for exactly that day.
                view.setOnClickListener(new DayClickListener(this, bundle));
                // After monthDay is advanced, normalizeToDay runs before the next cell reads year,
                // month and monthDay.
                time.monthDay = 1 + time.monthDay;
                ActivityCalendar.normalizeToDay(time);
            }

        }

    }

    public MonthPage getCurrentPage()
    {
        return ((MonthPage)getCurrentItem()).nextMonth();
    }

    public MonthPage getNextPage()
    {
        return ((MonthPage)getCurrentItem()).previousMonth();
    }

    public String getPageTitle(MonthPage monthpage)
    {
        return monthpage.toString();
    }

    /**
     * Parses the year-month form that MonthPage.toString produces.
     */
    public MonthPage pageFromString(String s)
    {
        return new MonthPage(calendar, s);
    }
}
