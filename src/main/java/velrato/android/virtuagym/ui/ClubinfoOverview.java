/*
 * Main club info screen: it shows the club picked through ClubinfoBaseFragment with its cover
 * image, title and today's opening hours, plus buttons for the features the club offers. Views are
 * bound by ButterKnife in onCreateView and released in onDestroyView. Every onClubChanged stores
 * the club ID in settings and refreshes all views. The hours, contact and events buttons open
 * their screens through openFragment, which passes the current club ID, and
 * updateTodayOpeningHours is static so ClubinfoContact fills its own today row the same way.
 */
package velrato.android.virtuagym.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import velrato.android.common.db.Club;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import fenterix.android.common.ui.ViewTextUtils;
import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.StringUtils;
import fenterix.android.common.util2.TextHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Main Clubinfo fragment.
 * Contains the club picker in the action bar and the links to the other Clubinfo fragments.
 */
public class ClubinfoOverview extends ClubinfoBaseFragment
{
	/**
	 * Filled by ButterKnife.inject in onCreateView and nulled in onDestroyView; onClubChanged
	 * needs them set.
	 */
	@InjectView(R.id.clubinfo_coverimg) ImageView clubCoverImg;
	@InjectView(R.id.btn_clubinfo_contactus) View btnContactInfo;
	@InjectView(R.id.btn_clubinfo_schedule) View btnSchedule;
	@InjectView(R.id.btn_clubinfo_opening_hours) View btnOpeningHours;
	@InjectView(R.id.btn_clubinfo_website) View btnWebsite;
	@InjectView(R.id.btn_clubinfo_facebook) View btnFacebook;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.clubinfo, container, false);
		// Must come after rootView is inflated; until it runs, the bound fields are null.
		ButterKnife.inject(this, rootView);

		// Lets the host route options menu callbacks to this fragment.
		setHasOptionsMenu(true);

		return rootView;
	}

	private void loadCoverImage(String imageID)
	{
		Virtuagym.loadThumbnail(getActivity(), clubCoverImg, "userpic/o", imageID);
	}

	@Override
	public void onResume()
	{
		// Runs before super.onResume so the base sees a non-zero ID, skips its argument and
		// settings fallback, and selects the new club in the rebuilt dropdown.
		if (arguments != null && arguments.containsKey("new_club_id"))
		{
			// Select the newly added club if one was passed in
			selectedClubId = arguments.getLong("new_club_id");
		}
		super.onResume();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Drops the references to views of the destroyed hierarchy.
		ButterKnife.reset(this);
	}

	@OnClick(R.id.btn_clubinfo_schedule)
	public void onClickedSchedule()
	{
		// openFragment passes selectedClubId, so the opened screen starts on the same club.
		openFragment(ClubEvents.class);
	}

	@OnClick(R.id.btn_clubinfo_opening_hours)
	public void onClickedClubinfoHours()
	{
		openFragment(ClubinfoHours.class);
	}

	@OnClick(R.id.btn_clubinfo_contactus)
	public void onClickedContactUs()
	{
		openFragment(ClubinfoContact.class);
	}

	@Override
	protected void onClubChanged(long clubId)
	{
		// remember the selected club
		Virtuagym.settings.setLong("profile.selected_club_id", clubId);

		Club club = Virtuagym.database.getClub(clubId);

		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

		// Falls back to a fixed title when the club has no name.
		if (TextHelper.hasText(club.name))
		{
			actionBar.setTitle(club.name);
		} else
		{
			actionBar.setTitle(R.string.clubinfo_title);
		}

		// Updating club cover image
		if (StringUtils.isNotBlank(club.clubInfoCoverImage))
		{
			loadCoverImage(club.clubInfoCoverImage);
		} else
		{
			// The default image replaces any cover left over from a club shown earlier.
			clubCoverImg.setImageResource(R.drawable.img_clubinfo_club_default);
		}

		// Updating the opening times for today
		updateTodayOpeningHours(rootView, club);

		// Today's opening times are only clickable if the club has hours
		View todayLayout = rootView.findViewById(R.id.clubinfo_times_today);
		if (club.hasHours())
		{
			todayLayout.setOnClickListener(new ClubinfoHoursOpenListener(this));
		} else
		{
			todayLayout.setOnClickListener(null);
		}

		// Each button's visibility follows the club's data, so switching clubs can hide or show
		// it.
		btnOpeningHours.setVisibility(club.hasHours() ? View.VISIBLE : View.GONE);
		btnContactInfo.setVisibility(club.hasContactInfo() ? View.VISIBLE : View.GONE);
		btnSchedule.setVisibility(club.hasClassesLink() ? View.VISIBLE : View.GONE);
		if (club.hasWebsite())
		{
			btnWebsite.setVisibility(View.VISIBLE);
			// A new listener is made on each change, so the button acts on the current club rather
			// than an earlier one.
			btnWebsite.setOnClickListener(new ClubinfoWebsiteClickListener(this, club));
		} else
		{
			btnWebsite.setVisibility(View.GONE);
		}

		if (club.hasFacebookPage())
		{
			btnFacebook.setVisibility(View.VISIBLE);
			btnFacebook.setOnClickListener(new ClubinfoFacebookClickListener(this, club));
		} else
		{
			btnFacebook.setVisibility(View.GONE);
		}
	}

	Uri parseWebsiteUri(String club)
	{
		// Prefix addresses without a scheme with http://
		return Uri.parse(club.startsWith("http") ? club : "http://" + club);
	}

	/**
	 * Shows today's opening times of the club, or the club name when the club has no opening hours.
	 *
	 * @param club club to get opening hours from
	 */
	public static void updateTodayOpeningHours(View view, Club club)
	{
		// Without hours, the today row shows the club name instead.
		if (club.hasHours())
		{
			String clubOpeningToday = club.hours;
			String timeTodayStart = null;
			String timeTodayEnd = null;

			if (!TextUtils.isEmpty(clubOpeningToday))
			{
				try
				{
					JSONArray json = (JSONArray) new JSONTokener(clubOpeningToday).nextValue();

					// search for today
					int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
					for (int i = 0; i < json.length(); i++)
					{
						JSONObject jsonObjectHours = json.getJSONObject(i);
						int weekday = (jsonObjectHours.getInt("day") % 7) + 1;
						if (weekday == today)
						{
							// A missing "start" or "end" throws JSONException, which leaves both
							// strings null and makes the row show closed.
							long start = DateFormatUtils.parseTime(jsonObjectHours.getString("start"));
							long end = DateFormatUtils.parseTime(jsonObjectHours.getString("end"));
							DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
							timeTodayStart = timeFormat.format(new Date(start));
							timeTodayEnd = timeFormat.format(new Date(end));

							break;
						}
					}
				} catch (JSONException e)
				{
					// invalid string
				}
			}

			//Deliberately checking both the start and end time.
			if ("00:00".equals(timeTodayStart) && "00:00".equals(timeTodayEnd))
			{
				//Club is open 24 hours
				ViewTextUtils.setTextViewText(view, R.id.clubinfo_times_today, view.getResources().getString(R.string.clubinfo_today_opening_hours_24h));
			} else if (timeTodayStart != null && timeTodayEnd != null)
			{
				// The open-24-hours check compares formatted text, so it matches only when the
				// locale's short time format gives "00:00"; other renderings of midnight land here
				// as a range.
				ViewTextUtils.setTextViewText(view, R.id.clubinfo_times_today, view.getResources().getString(R.string.clubinfo_today_opening_hours, timeTodayStart, timeTodayEnd));
			} else
			{
				// Reached when today has no entry, a field is missing or the JSON is invalid.
				ViewTextUtils.setTextViewText(view, R.id.clubinfo_times_today, view.getResources().getString(R.string.clubinfo_today_opening_hours_closed));
			}
		} else
		{
			// Without hours, the today row is given the club name.
			ViewTextUtils.setTextViewText(view, R.id.clubinfo_times_today, club.name);
		}
	}
}
