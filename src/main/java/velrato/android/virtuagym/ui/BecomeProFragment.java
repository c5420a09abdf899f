/*
 * Shows the pro-upgrade pitch screen and decides where an upgrade tap leads. When MainActivity has
 * a billing helper, the tap opens the monthly-or-yearly choice screen; otherwise it opens
 * SignupPro, with this fragment's class and arguments passed as the parent. The action bar is
 * hidden while the fragment is resumed and shown again on pause.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.common.ui.SignupPro;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class BecomeProFragment extends BaseFragment {
	@InjectView(R.id.ultimate_tracking) TextView mUltimateTracking;
	@InjectView(R.id.extra_exercies) TextView mExtraExercies;
	@InjectView(R.id.better_tracking) TextView mBetterTracking;
	@InjectView(R.id.ad_free) TextView mAdFree;
	@InjectView(R.id.title) TextView mTitle;

	@OnClick(R.id.become_pro) public void becomePro() {
		// A null billing helper is the one case that routes to SignupPro; BecomeProPeriodFragment
		// reads that helper to query prices and to buy.
		if (((MainActivity) getActivity()).getBillingHelper() != null) {
			host.showFragment(BecomeProPeriodFragment.class, null, true, false);
		} else {
			// fragmentClass and arguments are inherited from BaseFragment and passed on as they
			// stand.
			host.showFragmentWithParent(SignupPro.class, fragmentClass, arguments, true, false);
		}
	}

	@OnClick(R.id.no_thanks) public void goBack() {
		((MainActivity) getActivity()).goBack();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.become_pro_main, null, false);
		super.onCreate(savedInstanceState);

		// Users with a primary club are sent on to SignupPro, but the view is still inflated,
		// injected and returned below.
		if (VelratoAppBase.settings.hasPrimaryClub()) {
			Log.e("BecomeProFragment", "Club user is entering BecomeProFragment which shouldn't happen.");
			host.showFragment(SignupPro.class, null, false, true);
		}

		ButterKnife.inject(this, view);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		((MainActivity) getActivity()).getSupportActionBar().hide();
	}

	@Override
	public void onPause() {
		super.onPause();

		ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
		// getSupportActionBar returns null when the activity has no action bar set, hence the
		// check before show.
		if (actionBar != null) {
			actionBar.show();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected text views so they do not keep references past the destroyed view.
		ButterKnife.reset(this);
	}
}
