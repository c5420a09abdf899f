/*
 * Holds the selected club for a Clubinfo screen and turns the action bar into a club dropdown,
 * filled from the club table or from the primary club setting alone. The club ID comes from saved
 * state in onCreateView, or else in onResume from the "selected_club_id" argument or the stored
 * default, and onResume then rebuilds the list. Picking a club stores its ID and calls the
 * subclass hook onClubChanged, while picking the add-club entry opens ClubinfoClubPicker instead.
 * onPause puts the action bar back into plain title mode.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.OnNavigationListener;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.util2.DebugLog;

/**
 * Base class for Clubinfo fragments that show a club picker in the action bar.
 */
public abstract class ClubinfoBaseFragment extends BaseFragment implements OnNavigationListener
{
	/**
	 * Rebuilt by every updateClubList call; item IDs are club IDs, plus Integer.MAX_VALUE for the
	 * add-club entry.
	 */
	protected PairListAdapter clubAdapter;
	/**
	 * Zero means no club chosen yet, which is what onResume checks before falling back to
	 * arguments or settings.
	 */
	protected long selectedClubId;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			// recreating this fragment after activity got destroyed for some reason
			selectedClubId = savedInstanceState.getLong("selected_club_id");
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// A value restored from saved state, or set by a subclass before it calls super.onResume,
		// is kept; only zero is replaced.
		if (selectedClubId == 0)
		{
			if (arguments != null && arguments.containsKey("selected_club_id"))
			{
				selectedClubId = arguments.getLong("selected_club_id");
			} else
			{
				// if we don't have a specific club ID, default to selected club ID
				selectedClubId = Virtuagym.settings.getSelectedClubId();
			}
		}

		// Rebuilt on each resume so that clubs added in the meantime, for example through
		// ClubinfoClubPicker, appear in the dropdown.
		updateClubList(selectedClubId);
	}

	@Override
	public void onPause()
	{
		DebugLog.logDebug("ClubinfoBaseFragment", "onPause: ");
		super.onPause();

		// The action bar belongs to the activity, so list mode is switched off here; otherwise the
		// next fragment shown would keep the club dropdown and have no title.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		Virtuagym.cancelSyncTimer();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putLong("selected_club_id", selectedClubId);
	}

	@Override
	public void onSyncDone(Intent intent, boolean success)
	{
		// Rebuilds the list after a sync and keeps the current club selected.
		updateClubList(selectedClubId);
	}

	@Override public boolean onNavigationItemSelected(int itemPosition, long itemId)
	{
		// Matches the sentinel ID given to the add-club entry in updateClubList; selectedClubId is
		// left unchanged in that case.
		if (itemId == Integer.MAX_VALUE)
		{
			// "Add club" value selected
			openFragment(ClubinfoClubPicker.class);
		} else
		{
			selectedClubId = itemId;
			onClubChanged(itemId);
		}

		return true;
	}

	protected abstract void onClubChanged(long clubId);

	/**
	 * The new fragment receives the current club under "selected_club_id", which
	 * ClubinfoBaseFragment.onResume reads when its own ID is still zero.
	 */
	protected void openFragment(Class<? extends Fragment> clazz)
	{
		Bundle arguments = new Bundle();
		arguments.putLong("selected_club_id", selectedClubId);

		host.showFragment(clazz, arguments, true, false);
	}

	/**
	 * Set up the action bar club dropdown selection using the clubs from the database.
	 * If the club picker feature is disabled, only the primary club is shown.
	 */
	protected void updateClubList(long selectId)
	{
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null)
		{
			clubAdapter = new PairListAdapter(actionBar.getThemedContext(), android.R.layout.simple_spinner_dropdown_item, android.R.layout.simple_spinner_dropdown_item);

			// The stored setting wins; the resource boolean only supplies the value when none is
			// stored yet.
			boolean enableClubPickerDefault = getResources().getBoolean(R.bool.feature_enable_club_picker_default);
			DebugLog.logDebug("ClubinfoBaseFragment", "updateClubList: feature.enable_club_picker default: " + enableClubPickerDefault);
			boolean isClubPickerEnabled = VelratoAppBase.settings.getBooleanOrInit("feature.enable_club_picker", enableClubPickerDefault);
			if (isClubPickerEnabled)
			{
				// ALL THE CLUBS
				Cursor clubs = Virtuagym.database.listClubs();
				while (clubs.moveToNext())
				{
					// Columns 1 and 2 of the listClubs cursor hold the club ID and name, and the
					// ID is read as an int.
					final int columnClubId = 1;
					int clubId = clubs.getInt(columnClubId);
					final int columnClubName = 2;
					String club = clubs.getString(columnClubName);
					clubAdapter.addItem(clubId, club);
				}
				clubs.close();

				boolean enableClubPickerAddClubDefault = getResources().getBoolean(R.bool.feature_enable_club_picker_add_club_default);
				if (VelratoAppBase.settings.getBooleanOrInit("feature.enable_club_picker_add_club", enableClubPickerAddClubDefault))
				{
					// Added last so it appears below all the clubs.
					clubAdapter.addItem(Integer.MAX_VALUE, getString(R.string.clubinfo_add_club));
				}
			} else
			{
				// PRIMARY CLUB ONLY
				clubAdapter.addItem((int) VelratoAppBase.settings.getPrimaryClub(), VelratoAppBase.settings.getOptionalString("primary_club.name"));
			}

			// With a single entry there is nothing to pick, so the name becomes the title and
			// onClubChanged is called here, because no navigation callback fires in standard mode.
			// Example: with the picker enabled, one club and add-club enabled, there are two
			// entries and so the dropdown is shown.
			if (clubAdapter.getCount() == 1)
			{
				// dropdown disabled
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				actionBar.setTitle((String) clubAdapter.getItem(0));
				onClubChanged(clubAdapter.getItemId(0));
			} else
			{
				// multiple clubs to pick from
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
				actionBar.setListNavigationCallbacks(clubAdapter, this);
				// Selects the entry whose ID equals selectId; later choices reach
				// onNavigationItemSelected because this fragment was registered as the callback.
				actionBar.setSelectedNavigationItem(clubAdapter.findPositionById(selectId));
			}
		}
	}
}
