/*
 * Shows a club's class schedule in a zoomable web view, with a date picker in the menu. The
 * selected club id survives recreation through saved state. In onResume it falls back to the
 * arguments and then to the primary club, before the base class resumes. getUrl takes the club's
 * classes link, splices urlQuery in before any query string, and turns the result into an
 * autologin url. The picker passes the chosen date to a ClubEventsWeekListener that holds this
 * fragment.
 */
package velrato.android.virtuagym.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.DFWebViewFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.Calendar;

public class ClubEvents extends DFWebViewFragment
{
	/**
	 * 0 means no club is chosen; onResume replaces 0 first from the arguments, then from the
	 * primary club.
	 */
	private long selectedClubId;

	/** Inserted into the events url, before its query if it has one */
	String urlQuery = "";

	public ClubEvents()
	{
		setZoomEnabled(true);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			selectedClubId = savedInstanceState.getLong("selected_club_id");
		}

		setHasOptionsMenu(true);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putLong("selected_club_id", selectedClubId);
	}

	@Override
	public void onResume()
	{
		// The id is settled before super.onResume, and getUrl uses it to look up the club.
		if (selectedClubId == 0 && arguments != null)
		{
			selectedClubId = arguments.getLong("selected_club_id");
		}

		if (selectedClubId == 0)
		{
			selectedClubId = VelratoAppBase.settings.getPrimaryClub();
		}

		super.onResume();

		setActionBarTitle(R.string.clubevents_title);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.clubevents, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem datePickerItem = menu.findItem(R.id.datepicker);
		Drawable icon = datePickerItem.getIcon();
		// The icon's level becomes today's day of the month, from 1 to 31, so on the 15th it is 15
		// and a level-aware drawable can show the date.
		int day = (int) Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		icon.setLevel(day);

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		int itemId = item.getItemId();

		if (itemId == R.id.datepicker)
		{
			ClubEventsDatePickerTitle datePicker = new ClubEventsDatePickerTitle(this);

			// Set listener
			datePicker.setOnDateSetListener(new ClubEventsWeekListener(this));

			datePicker.show(getFragmentManager(), "datePicker");
			handled = true;
		}
		else
		{
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	protected String getUrl()
	{
		// The club is looked up by selectedClubId, so this depends on onResume having resolved
		// that id.
		String url = Virtuagym.database.getClub(selectedClubId).classesLink;

		if (urlQuery.length() > 0)
		{
			// Only the first '?' counts: for a link 'classes?a=1' and urlQuery '/next' the result
			// is 'classes/next?a=1', while a link without '?' simply gets '/next' appended.
			int firstQuestionMarkLocation = url.indexOf('?');
			if (firstQuestionMarkLocation != -1)
				url = url.substring(0,firstQuestionMarkLocation) + urlQuery + url.substring(firstQuestionMarkLocation);
			else
				url += urlQuery;
		}

		// The splice happens on the plain club link, and only the finished link is passed to
		// getAutologinUrl.
		return VelratoAppBase.getAutologinUrl(getActivity(), url);
	}
}
