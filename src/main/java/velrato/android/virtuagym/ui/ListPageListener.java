/*
 * Keeps the day list's date title in step with swipes between day pages, jumping to the
 * neighbouring day as soon as the page offset crosses the halfway mark. leftDate and rightDate
 * record a pending preview, so reversing mid-swipe restores the current day. Selection stores the
 * settled date in list.selectedDate and refreshes the options menu, and the idle scroll state
 * clears the gesture.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.app.FragmentActivity;

import fenterix.android.common.util2.DebugLog;
import fenterix.android.view.InfinitePageChangeListener;

class ListPageListener implements InfinitePageChangeListener
{
    private ActivityDate leftDate;
    private ActivityDate rightDate;
    public float positionOffset;
    public float scrollDelta;
    final ActivityList list;
    /**
     * Names for scroll states 0, 1 and 2, used only in log output.
     */
    String states[];

    ListPageListener(ActivityList activitylist)
    {
        super();
        list = activitylist;
        states = (new String[] {
            "IDLE", "DRAGGING", "SETTLING"
        });
    }

    @Override
    public void onPageScrolled(Object obj, float f, int i)
    {
        // The first offset after a reset becomes the baseline, so no crossing is detected from 0.
        if (positionOffset == 0.0F)
            positionOffset = f;
        // Falling through 0.5 with a positive previous delta (for example 0.7 then 0.3) means the
        // swipe heads to the previous day. A pending next-day preview is undone instead.
        if (positionOffset > 0.5D && f < 0.5D && scrollDelta > 0.0F)
        {
            DebugLog.logVerbose("ActivityList", "onPageScrolled: TRIGGER: TO LEFT");
            if (rightDate == null)
            {
                leftDate = ((ActivityDate)obj).previousDay();
                list.setDateTitle(leftDate);
            } else
            {
                DebugLog.logVerbose("ActivityList", "onPageScrolled: TRIGGER: SCROLL BACK TO LEFT");
                list.setDateTitle((ActivityDate)obj);
                rightDate = null;
            }
        } else
        if (positionOffset < 0.5D && f > 0.5D && scrollDelta < 0.0F)
        {
            DebugLog.logVerbose("ActivityList", "onPageScrolled: TRIGGER: TO RIGHT");
            if (leftDate == null)
            {
                rightDate = ((ActivityDate)obj).nextDay();
                list.setDateTitle(rightDate);
                // Only this forward branch refreshes the options menu during the swipe.
                list.getActivity().supportInvalidateOptionsMenu();
            } else
            {
                DebugLog.logVerbose("ActivityList", "onPageScrolled: TRIGGER: SCROLL BACK TO RIGHT");
                list.setDateTitle((ActivityDate)obj);
                leftDate = null;
            }
        }
        // Computed before positionOffset is overwritten; its sign drives the next call's direction
        // tests.
        scrollDelta = positionOffset - f;
        positionOffset = f;
        DebugLog.logVerbose("ActivityList", (new StringBuilder()).append("onPageScrolled ").append(obj).append(" offset=").append(Math.round(f * 100F) / 100F).append(", px=").append(i).append(", scrolling ").append(scrollDelta < 0.0F ? "LEFT" : "RIGHT").toString());
    }

    @Override
    public void onPageSelected(Object obj)
    {
        DebugLog.logVerbose("ActivityList", (new StringBuilder()).append("onPageSelected ").append(obj).toString());
        scrollDelta = 0.0F;
        rightDate = null;
        leftDate = null;
        list.setDateTitle((ActivityDate)obj);
        // Stored so the list knows which day is shown once the swipe settles.
        list.selectedDate = (ActivityDate)obj;
        FragmentActivity fragmentactivity = list.getActivity();
        if (fragmentactivity != null)
            fragmentactivity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        // states is indexed directly, so i must be 0, 1 or 2.
        DebugLog.logVerbose("ActivityList", (new StringBuilder()).append("state ").append(states[i]).toString());
        if (i == 0)
        {
            scrollDelta = 0.0F;
            rightDate = null;
            leftDate = null;
        }
    }
}
