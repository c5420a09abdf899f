/*
 * Shows the club staff in a ListView embedded in its own layout, filled by StaffListAdapter, and
 * titles the action bar; unlike the other Clubinfo screens, it takes no club selection.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Shows a list of the club staff.
 */
public class ClubinfoOurStaff extends BaseFragment
{
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.clubinfo_our_staff, container, false);

		// embedded list view (not using list fragment)
		ListView listView = (ListView) rootView.findViewById(android.R.id.list);
		listView.setAdapter(new StaffListAdapter(this));
		// Null removes the separator lines between rows.
		listView.setDivider(null);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.clubinfo_staff);

		return rootView;
	}
}
