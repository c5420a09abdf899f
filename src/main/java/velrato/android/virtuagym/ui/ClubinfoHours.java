/*
 * Lists a club's weekly opening hours in a table, one row per entry of the club's hours JSON
 * array. onCreateView inflates the layout, wires the parallax cover image and prepares capitalized
 * weekday names in the default locale. onClubChanged then rebuilds the table for the chosen club.
 * Entries carry "day", "start" and "end"; consecutive entries for the same weekday share one day
 * label, and special start and end values show as open all day or as closed.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import velrato.android.common.db.Club;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Date;
import java.util.Locale;

import fenterix.android.common.ui.ObservableScrollView;
import fenterix.android.common.ui.ParallaxingImageView;
import fenterix.android.common.util2.DateFormatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Shows the weekly opening hours of the current club.
 */
public class ClubinfoHours extends ClubinfoBaseFragment
{
	private View rootView;
	/**
	 * Indexed like Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday; index 0 is empty in
	 * the array that getWeekdays returns.
	 */
	private String[] weekdayNames;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.clubinfo_hours, container, false);

		ParallaxingImageView parallaxingImageView = (ParallaxingImageView) rootView.findViewById(R.id.clubinfo_coverimg);
		ObservableScrollView observableScrollView = (ObservableScrollView) rootView;
		observableScrollView.setOnScrollChangedListener(new HoursParallaxScrollListener(this, parallaxingImageView));

		// load localized weekday names, capitalized
		weekdayNames = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
		// The empty slot 0 is skipped by the length check, and "maandag" becomes "Maandag".
		for (int i = 0; i < weekdayNames.length; i++)
		{
			if (weekdayNames[i] != null && weekdayNames[i].length() > 0)
			{
				weekdayNames[i] = Character.toUpperCase(weekdayNames[i].charAt(0)) + weekdayNames[i].substring(1);
			}
		}

		return rootView;
	}

	@Override
	protected void onClubChanged(long clubId)
	{
		showOpeningHours(clubId);
	}

	private void showOpeningHours(long clubId)
	{
		Club club = Virtuagym.database.getClub(clubId);

		TextView tvNotes = (TextView) rootView.findViewById(R.id.hours_notes);
		if (club.hasHoursNotes())
		{
			tvNotes.setVisibility(View.VISIBLE);
			tvNotes.setText(club.hoursNotes);
		} else
		{
			tvNotes.setVisibility(View.GONE);
		}

		// Without hours, a notice replaces the table.
		rootView.findViewById(R.id.hours_unknown).setVisibility(club.hasHours() ? View.GONE : View.VISIBLE);
		rootView.findViewById(R.id.hours).setVisibility(club.hasHours() ? View.VISIBLE : View.GONE);
		if (club.hasHours())
		{
			TableLayout tableLayout = (TableLayout) rootView.findViewById(R.id.hours);
			// Rows from a club shown earlier are removed, because rows are appended and later
			// fetched by position.
			tableLayout.removeAllViews();

			LayoutInflater inflater = LayoutInflater.from(getActivity());

			try
			{
				// throws JSONException
				JSONArray hoursArray = (JSONArray) new JSONTokener(club.hours).nextValue();

				DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
				long start, end;
				int lastWeekday = -1;
				// A JSONException in this loop, such as an entry without "day", ends it, and the
				// rows added so far stay.
				for (int i = 0; i < hoursArray.length(); i++)
				{
					JSONObject jsonObjectHours = (JSONObject) hoursArray.get(i);
					// Maps the JSON day onto Calendar numbering: day 0 or 7 gives 1, Sunday, and
					// day 1 gives 2, Monday.
					int weekday = (jsonObjectHours.getInt("day") % 7) + 1;

					// Reset for each entry; if "start" or "end" is missing, the value left is 0
					// (or the parsed start), which the checks below treat as a time rather than as
					// closed.
					start = 0;
					end = 0;
					try
					{
						start = DateFormatUtils.parseTime(jsonObjectHours.getString("start"));
						end = DateFormatUtils.parseTime(jsonObjectHours.getString("end"));
					} catch (JSONException exception)
					{
						// just catch silently
					}

					// add next row
					inflater.inflate(R.layout.clubinfo_hours_row, tableLayout);
					// Inflating with a parent attaches the row and returns the parent, so the row
					// is fetched by index; this works because the table was emptied and each entry
					// adds exactly one row.
					TableRow row = (TableRow) tableLayout.getChildAt(i);

					// if weekday is same as previous line, don't show name again
					if (weekday == lastWeekday)
					{
						((TextView) row.getChildAt(0)).setText(null);
					} else
					{
						((TextView) row.getChildAt(0)).setText(weekdayNames[weekday]);
					}

					// When both are -3600000 the open-24-hours text is shown, when either is -1
					// the row shows closed, and anything else is shown as a formatted range.
					if (start == -3600000 && end == -3600000)
					{
						((TextView) row.getChildAt(1)).setText(R.string.clubinfo_opening_hours_open24h);
					} else if (start != -1 && end != -1)
					{
						StringBuilder sb = new StringBuilder();
						sb.append(timeFormat.format(new Date(start)));
						sb.append(" - ");
						sb.append(timeFormat.format(new Date(end)));
						((TextView) row.getChildAt(1)).setText(sb.toString());
					} else
					{
						((TextView) row.getChildAt(1)).setText(R.string.clubinfo_opening_hours_closed);
					}

					// Example: two day-1 entries, 09:00-12:00 and 13:00-18:00, give a Monday row
					// followed by a row with a blank day.
					lastWeekday = weekday;
				}
			} catch (JSONException e)
			{
				// malformed hours are ignored
			}
		}
	}
}
