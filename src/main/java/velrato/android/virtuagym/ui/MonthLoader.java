/*
 * Loads the per-day activity icon data for a whole month grid on a background thread. The range
 * runs from the grid's first shown day to six weeks later, so it covers all 42 cells that
 * CalendarPagerAdapter draws.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.util.LongSparseArray;
import android.text.format.Time;
import android.util.Pair;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.DebugLog;

import java.util.List;

class MonthLoader extends AsyncTaskLoader
{
    final MonthPage page;

    @Override
    public Object loadInBackground()
    {
        return loadMonthData();
    }

    public MonthLoader(Context context, MonthPage monthpage)
    {
        super(context);
        page = monthpage;
    }

    @Override
    protected void onStartLoading()
    {
        DebugLog.logDebug("ActivityCalendar", (new StringBuilder()).append("onStartLoading: ").append(page).toString());
        // Every start forces a fresh load, and no earlier result is kept.
        forceLoad();
    }

    public LongSparseArray<List<Pair<String, Boolean>>> loadMonthData()
    {
        Time time = page.toTime();
        // The end is a copy of the start, so advancing it leaves the start untouched. normalize
        // turns the day-of-month overflow into a proper date.
        Time time1 = new Time(time);
        // The calendar grid shows 6 weeks
        time1.monthDay = 42 + time1.monthDay;
        time1.normalize(true);
        DebugLog.logDebug("ActivityCalendar", (new StringBuilder()).append("loadInBackground:  from=").append(DateFormatUtils.formatDateTimeWithMillis(time.toMillis(true))).append(" to=").append(DateFormatUtils.formatDateTimeWithMillis(time1.toMillis(true))).toString());
        // Both bounds use toMillis(false), so daylight saving is taken into account for this
        // query.
        return Virtuagym.database.listActivityIconsPerDayInPeriod(time.toMillis(false), time1.toMillis(false));
    }
}
