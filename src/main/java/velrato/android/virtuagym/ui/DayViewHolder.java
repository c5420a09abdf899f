/*
 * Holds the views of one calendar day cell, so that a recycled cell can be cleared and filled
 * again.
 */
package velrato.android.virtuagym.ui;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

class DayViewHolder
{
    public ImageView imageViews[];
    public TextView textView;
    ViewStub stub;
    final ActivityCalendar calendar;

    DayViewHolder(ActivityCalendar activitycalendar)
    {
        super();
        calendar = activitycalendar;
    }

    /**
     * Only the image views are cleared, losing their tags and bitmaps. A null array is left alone,
     * and textView and stub are not touched.
     */
    public void reset()
    {
        if (imageViews != null)
        {
            ImageView aimageview[] = imageViews;
            int i = aimageview.length;
            for (int j = 0; j < i; j++)
            {
                ImageView imageview = aimageview[j];
                imageview.setTag(null);
                imageview.setImageBitmap(null);
            }

        }
    }
}
