/*
 * Shows the contact details of the club picked through ClubinfoBaseFragment. onCreateView inflates
 * a scrolling layout and ties its scroll events to a parallax cover image. Every onClubChanged
 * then reloads the club from the database and refills the same views: name, today's hours, map
 * image, address, phone and email. Each section is hidden or made clickable according to what the
 * club has, and listeners and images are cleared when data is missing, so nothing from a club
 * shown earlier stays behind.
 */
package velrato.android.virtuagym.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.AssetLoader;
import velrato.android.common.ImageType;
import velrato.android.common.db.Club;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.ui.ObservableScrollView;
import fenterix.android.common.ui.ParallaxingImageView;
import fenterix.android.common.ui.ViewTextUtils;

/**
 * Shows contact information of the current club.
 */
public class ClubinfoContact extends ClubinfoBaseFragment
{
	/**
	 * Set in onCreateView and read by onClubChanged, so a club change must not arrive before the
	 * view exists.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Called for its side effect of restoring selectedClubId from saved state; the view it
		// returns is discarded.
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.clubinfo_contact, container, false);

		ParallaxingImageView parallaxingImageView = (ParallaxingImageView) rootView.findViewById(R.id.clubinfo_coverimg);
		// The layout's root must itself be an ObservableScrollView, or this cast fails.
		ObservableScrollView observableScrollView = (ObservableScrollView) rootView;
		observableScrollView.setOnScrollChangedListener(new ParallaxScrollListener(this, parallaxingImageView));

		return rootView;
	}

	@Override
	protected void onClubChanged(long clubId)
	{
		// Reads the clubId argument.
		Club club = Virtuagym.database.getClub(clubId);

		// Today's opening times are only clickable if the club has hours
		View todayLayout = rootView.findViewById(R.id.clubinfo_times_today);
		// The same row is reused across club changes, so the listener is also removed when a club
		// has no hours.
		if (club.hasHours())
		{
			todayLayout.setOnClickListener(new OpenHoursClickListener(this));
		} else
		{
			todayLayout.setOnClickListener(null);
		}

		// Show map image if available
		if (club.hasLocation() && club.hasMapImage())
		{
			Bitmap mapImage = AssetLoader.loadFromStorage(club.mapImage, ImageType.MISC, null);

			ImageView imageView = (ImageView) rootView.findViewById(R.id.clubinfo_coverimg);
			imageView.setImageBitmap(mapImage);
			imageView.setOnClickListener(new OpenMapClickListener(this, club));
		} else
		{
			ImageView imageView = (ImageView) rootView.findViewById(R.id.clubinfo_coverimg);
			imageView.setImageDrawable(null);
			imageView.setOnClickListener(null);
		}

		// Updating the club name
		ViewTextUtils.setTextViewText(rootView, R.id.clubinfo_name, club.getName());

		// Updating the opening times for today
		ClubinfoOverview.updateTodayOpeningHours(rootView, club);

		// Updating the address
		setViewVisible(R.id.clubinfo_address, club.hasFormattedAddress());
		if (club.hasFormattedAddress())
		{
			TextView addressTextView = (TextView) rootView.findViewById(R.id.clubinfo_address);
			// Each comma becomes a line break: "Main St 1, 1234 AB, Town" shows as three lines,
			// and every line after the first starts with the space that followed the comma.
			addressTextView.setText(formatAddress(club.formattedAddress));
			addressTextView.setOnClickListener(new OpenMapClickListener(this, club));
		}

		// Updating the phone number
		boolean hasPhone = club.hasPhone();
		// Label and value are hidden together so that no empty label remains.
		setViewVisible(R.id.clubinfo_phone_label, hasPhone);
		setViewVisible(R.id.clubinfo_phone, hasPhone);
		if (hasPhone)
		{
			TextView contactTextView = (TextView) rootView.findViewById(R.id.clubinfo_phone);
			contactTextView.setText(club.phone);
			contactTextView.setOnClickListener(new DialPhoneClickListener(this, club));
		}


		// Updating the email address
		boolean hasEmail = club.hasEmail();
		setViewVisible(R.id.clubinfo_email_label, hasEmail);
		setViewVisible(R.id.clubinfo_email, hasEmail);
		if (hasEmail)
		{
			TextView emailTextView = (TextView) rootView.findViewById(R.id.clubinfo_email);
			emailTextView.setText(club.email);
			emailTextView.setOnClickListener(new EmailClickListener(this, club));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putLong("selected_club_id", selectedClubId);
	}

	private String formatAddress(String address)
	{
		return address.replace(',', '\n');
	}

	private void setViewVisible(int viewId, boolean visible)
	{
		// GONE removes the view from the layout, so hidden rows leave no gap.
		rootView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
