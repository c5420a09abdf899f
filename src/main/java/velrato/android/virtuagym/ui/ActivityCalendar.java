/*
 * Shows a month calendar in an InfiniteViewPager and marks each day with up to four activity
 * icons. Pages are MonthPage values handed to CalendarPagerAdapter. For a page, a MonthLoader is
 * started with the page saved into a Bundle. Its result, a map from day timestamps to lists of
 * (type, done) pairs, is painted onto the page view found by the loader id. Loaders restart after
 * a sync, after the jump to the current month, and per page through restartLoaderFor, and each is
 * destroyed once drawn. The action bar title and the current-month menu item follow the selected
 * page.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.List;

import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.StringUtils;
import fenterix.android.view.InfiniteViewPager;

public class ActivityCalendar extends BaseFragment implements
        LoaderManager.LoaderCallbacks<LongSparseArray<List<Pair<String, Boolean>>>> {

    private View rootView;

    private CalendarPagerAdapter pagerAdapter;
    /**
     * This is the target of the current_month menu item. onResume rebuilds it, and
     * onPrepareOptionsMenu compares the selected page against a fresh MonthPage.
     */
    private MonthPage currentMonth;
    private InfiniteViewPager pager;

    @Override
    public void onLoadFinished(Loader<LongSparseArray<List<Pair<String, Boolean>>>> loader,
            LongSparseArray<List<Pair<String, Boolean>>> data) {
        loadActivityIcons(loader, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.calendar, container, false);
        setHasOptionsMenu(true);

        pager = (InfiniteViewPager) rootView.findViewById(R.id.pager);
        currentMonth = new MonthPage(this);
        pagerAdapter = new CalendarPagerAdapter(this, getActivity(), currentMonth);

        pager.setAdapter(pagerAdapter);
        pager.setPageMargin(10);
        pager.setOnInfinitePageChangeListener(new CalendarPageListener(this));
        updateTitle(currentMonth);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // Rebuilt on each resume. The menu is then invalidated so that onPrepareOptionsMenu
        // rechecks whether the jump item is shown.
        currentMonth = new MonthPage(this);
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onSyncDone(Intent intent, boolean requestSuccess) {
        super.onSyncDone(intent, requestSuccess);
        restartLoaders();
    }

    private void restartLoaders() {
        // loadActivityIcons later hands each loader id to getPageViewById, so the id chosen here
        // decides which page view the result is drawn on.
        getLoaderManager().restartLoader(1, ((MonthPage) pagerAdapter.getSelectedPage()).saveTo(new Bundle()), this);
        getLoaderManager().restartLoader(2, pagerAdapter.getCurrentPage().saveTo(new Bundle()), this);
        getLoaderManager().restartLoader(0, pagerAdapter.getNextPage().saveTo(new Bundle()), this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.activity_calendar, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.current_month:
                pager.setCurrentIndicator(currentMonth);
                updateTitle(currentMonth);
                // Invalidating the menu makes onPrepareOptionsMenu recheck this item's visibility;
                // the loaders are then restarted for the pages now held.
                getActivity().supportInvalidateOptionsMenu();
                restartLoaders();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        boolean isAtCurrentMonth = true;
        // pagerAdapter is null until onCreateView has run. In that case the page counts as the
        // current month and the item stays hidden.
        if (pagerAdapter != null) {
            MonthPage selected = (MonthPage) pagerAdapter.getSelectedPage();
            isAtCurrentMonth = selected != null && selected.equals(new MonthPage(this));
        }
        MenuItem item = menu.findItem(R.id.current_month);
        item.setVisible(!isAtCurrentMonth);

        if (!isAtCurrentMonth) {
            Time time = new Time();
            time.setToNow();
            // The icon's level is today's day of the month, so on the 9th the level is 9.
            item.getIcon().setLevel(time.monthDay);
        }
    }

    public void updateTitle(MonthPage month) {
        // Only the page's year and month are copied in; the other fields start from a fresh Time.
        Time time = new Time();
        time.year = month.year;
        time.month = month.month;
        // The title is the month name plus the year from %Y. It is capitalized because some
        // locales give lowercase month names.
        normalizeToDay(time);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(StringUtils.capitalize(time.format("%B %Y")));
    }

    void restartLoaderFor(MonthPage page) {
        // getPositionForPage returns -1 for a page the adapter does not hold, and then no loader
        // is started. Otherwise the position doubles as the loader id.
        int position = pagerAdapter.getPositionForPage(page);
        if (position != -1) {
            getLoaderManager().restartLoader(position, page.saveTo(new Bundle()), this);
        }
    }

    /**
     * Zeroes the time of day and marks the value all-day. normalize(true) then recomputes the
     * remaining fields while ignoring the DST flag.
     */
    static void normalizeToDay(Time time) {
        time.second = 0;
        time.minute = 0;
        time.hour = 0;
        time.allDay = true;
        time.normalize(true);
    }

    @Override
    public Loader<LongSparseArray<List<Pair<String, Boolean>>>> onCreateLoader(int id, Bundle payload) {
        // Rebuilds the month from the Bundle that saveTo wrote in restartLoaders or
        // restartLoaderFor.
        MonthPage month = new MonthPage(this, payload);
        DebugLog.logDebug("ActivityCalendar", "onCreateLoader: (id=" + id + ") " + month);
        return new MonthLoader(getActivity(), month);
    }

    public void loadActivityIcons(Loader<LongSparseArray<List<Pair<String, Boolean>>>> loader,
            LongSparseArray<List<Pair<String, Boolean>>> data) {
        // The month comes from the loader and the target page from its id, so the result is drawn
        // on whichever page view currently holds that id.
        MonthPage month = ((MonthLoader) loader).page;
        final int id = loader.getId();

        DebugLog.logDebug("ActivityCalendar", "onLoadFinished: found " + data.size() +
                " days with activities for " + month + " (id=" + id + ")");

        // The per-day dump runs only when verbose logging is enabled for this tag.
        if (DebugLog.isLoggable("ActivityCalendar", Log.VERBOSE)) {
            for (int i = 0; i < data.size(); i++) {
                long day = data.keyAt(i);
                DebugLog.logDebug("ActivityCalendar", "onLoadFinished: " +
                        DateFormatUtils.formatDateTimeWithMillis(day) +
                        ", " + data.get(day).size() + " icons");
            }
        }

        final ViewGroup pageView = pagerAdapter.getPageViewById(id);
        // Walks 6 week rows of 7 day cells, 42 cells in all.
        for (int j = 0; j < 6; j++) {
            ViewGroup row = (ViewGroup) pageView.getChildAt(j + 1); // because header row
            for (int i = 0; i < 7; i++) {
                DebugLog.logVerbose("ActivityCalendar", "onLoadFinished: " + month);
                DayViewHolder vh = getDayHolder(row.getChildAt(i));

                // Each cell's date TextView tag holds that day as a Long, which is matched against
                // the day keys of the loader result. A day with an entry gets its icons; any other
                // day is reset.
                final Long time = (Long) vh.textView.getTag();
                if (data.indexOfKey(time) >= 0) {
                    List<Pair<String, Boolean>> icons = data.get(time);
                    DebugLog.logVerbose("ActivityCalendar", "onLoadFinished: " +
                            DateFormatUtils.formatDateTimeWithMillis(time) +
                            " " + icons.size() + " icons");
                    setIcons(icons, vh);
                } else {
                    DebugLog.logVerbose("ActivityCalendar", "onLoadFinished: " +
                            DateFormatUtils.formatDateTimeWithMillis(time) + " nothing");
                    vh.reset();
                }
            }
        }

        // Destroyed once drawn; a later restartLoader with this id builds a new MonthLoader
        // through onCreateLoader.
        getLoaderManager().destroyLoader(id);
    }

    @Override public void onLoaderReset(Loader loader) {
        DebugLog.logDebug("ActivityCalendar", "onLoaderReset: ");
    }

    private void setIcons(List<Pair<String, Boolean>> icons, DayViewHolder cellViewHolder) {
        // A ViewStub can be inflated only once, so a non-null imageViews array marks a cell whose
        // stub is already replaced. The first four children of the inflated layout are cached as
        // the icon slots.
        if (cellViewHolder.imageViews == null) {
            DebugLog.logVerbose("ActivityCalendar", "setIcons: inflating stub...");
            RelativeLayout inflated = (RelativeLayout) cellViewHolder.stub.inflate();
            cellViewHolder.imageViews = new ImageView[4];
            for (int i = 0; i < 4; i++) {
                cellViewHolder.imageViews[i] = (ImageView) inflated.getChildAt(i);
            }
        }

        // set the new icons and empty the remaining ones.
        for (int i = 0; i < cellViewHolder.imageViews.length; i++) {
            ImageView imageView = cellViewHolder.imageViews[i];
            // With two icons, slots 0 and 1 are filled and slots 2 and 3 are cleared. Icons past
            // the fourth are not shown.
            if (i < icons.size()) {
                Pair<String, Boolean> icon = icons.get(i);
                imageView.setTag(icon.first);
                // The type string picks the drawable and the boolean picks its done variant, so
                // ("strength", true) gives ic_calendar_strength_done. Any unknown type falls back
                // to the plain cardio drawable.
                imageView.setImageResource("cardio".equals(icon.first) ? icon.second ? R.drawable.ic_calendar_cardio_done :
                                R.drawable.ic_calendar_cardio :
                        "strength".equals(icon.first) ? icon.second ? R.drawable.ic_calendar_strength_done :
                                R.drawable.ic_calendar_strength :
                                "nutrition".equals(icon.first) ? icon.second ? R.drawable.ic_calendar_nutrition_done :
                                        R.drawable.ic_calendar_nutrition :
                                        "task".equals(icon.first) ? icon.second ? R.drawable.ic_calendar_task_done :
                                                R.drawable.ic_calendar_task :
                                                R.drawable.ic_calendar_cardio);
            } else {
                imageView.setTag(null);
                imageView.setImageBitmap(null);
            }
        }
    }

    DayViewHolder getDayHolder(final View dayView) {
        // The DayViewHolder is cached in the cell view's tag, so the two findViewById lookups run
        // only on a cell's first use.
        DayViewHolder holder = (DayViewHolder) dayView.getTag();

        if (holder == null) {
            holder = new DayViewHolder(this);
            holder.textView = (TextView) dayView.findViewById(R.id.date);
            holder.stub = (ViewStub) dayView.findViewById(R.id.iconstub);
            dayView.setTag(holder);
        }

        return holder;
    }

}
