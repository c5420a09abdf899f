/*
 * Keeps the month calendar's title in step with a horizontal swipe, showing the neighbouring
 * month's title as soon as the page offset crosses the halfway mark rather than when the page
 * settles. leftPage and rightPage remember which neighbour is being previewed, so a swipe that
 * reverses can restore the current month's title. onPageSelected and the idle scroll state clear
 * that state. scrollDelta holds the change since the previous callback, so each call's decision
 * depends on the one before it.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;

import fenterix.android.common.util2.DebugLog;
import fenterix.android.view.InfinitePageChangeListener;

class CalendarPageListener implements InfinitePageChangeListener
{
    private MonthPage leftPage;
    private MonthPage rightPage;
    public float positionOffset;
    public float scrollDelta;
    final ActivityCalendar calendar;

    CalendarPageListener(ActivityCalendar activitycalendar)
    {
        super();
        calendar = activitycalendar;
    }

    @Override
    public void onPageScrolled(Object obj, float f, int i)
    {
        // The first callback after a reset has no earlier offset, so the current offset becomes
        // the baseline and no crossing from 0 is detected.
        if (positionOffset == 0.0F)
            positionOffset = f;
        // The offset fell through 0.5 (for example 0.6 then 0.4) and the previous delta was
        // positive, so the swipe heads to the earlier month. If a next-month preview is pending,
        // it is undone instead.
        if (positionOffset > 0.5D && f < 0.5D && scrollDelta > 0.0F)
        {
            DebugLog.logVerbose("ActivityCalendar", "onPageScrolled: TRIGGER: TO LEFT");
            if (rightPage == null)
            {
                leftPage = (((MonthPage)obj)).previousMonth();
                calendar.updateTitle(leftPage);
            } else
            {
                DebugLog.logVerbose("ActivityCalendar", "onPageScrolled: TRIGGER: SCROLL BACK TO LEFT");
                calendar.updateTitle(((MonthPage)obj));
                rightPage = null;
            }
        } else
        if (positionOffset < 0.5D && f > 0.5D && scrollDelta < 0.0F)
        {
            DebugLog.logVerbose("ActivityCalendar", "onPageScrolled: TRIGGER: TO RIGHT");
            if (leftPage == null)
            {
                rightPage = (((MonthPage)obj)).nextMonth();
                calendar.updateTitle(rightPage);
            } else
            {
                DebugLog.logVerbose("ActivityCalendar", "onPageScrolled: TRIGGER: SCROLL BACK TO RIGHT");
                calendar.updateTitle(((MonthPage)obj));
                leftPage = null;
            }
        }
        // The delta is taken before positionOffset is overwritten. For example, 0.6 then 0.4 gives
        // 0.2, which the next call's direction tests read.
        scrollDelta = positionOffset - f;
        positionOffset = f;
        DebugLog.logVerbose("ActivityCalendar", (new StringBuilder()).append("onPageScrolled ").append(obj).append(" offset=").append(Math.round(f * 100F) / 100F).append(", px=").append(i).append(", scrolling ").append(scrollDelta < 0.0F ? "LEFT" : "RIGHT").toString());
    }

    @Override
    public void onPageSelected(Object obj)
    {
        DebugLog.logDebug("ActivityCalendar", (new StringBuilder()).append("onPageSelected ").append(obj.toString()).toString());
        // Selection ends the gesture, so the previews are dropped and the title comes from the
        // settled page.
        scrollDelta = 0.0F;
        rightPage = null;
        leftPage = null;
        calendar.updateTitle(((MonthPage)obj));
        calendar.getActivity().supportInvalidateOptionsMenu();
        Bundle bundle = new Bundle();
        ((MonthPage)obj).saveTo(bundle);
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        DebugLog.logVerbose("ActivityCalendar", (new StringBuilder()).append("state ").append(String.valueOf(i)).toString());
        // State 0 is idle. Clearing here stops a leftover preview from steering the next gesture.
        if (i == 0)
        {
            scrollDelta = 0.0F;
            rightPage = null;
            leftPage = null;
        }
    }
}
