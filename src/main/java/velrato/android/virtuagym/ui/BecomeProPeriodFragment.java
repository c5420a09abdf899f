/*
 * Lets the user pick a monthly or a yearly pro subscription. When the view is created, the
 * fragment takes MainActivity's billing helper, queries both product ids with a
 * BecomeProPricesListener that holds this fragment, and shows the stored profile picture or a
 * default one. A buy tap passes the matching product id to purchase, which starts the billing
 * purchase flow and reports to a BecomeProSignupListener. The billing field is set in onCreateView
 * and read by purchase, so a purchase depends on the view having been created first.
 */
package velrato.android.virtuagym.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.billing.SubscriptionBilling;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.ArrayList;
import java.util.List;

import fenterix.android.common.ui.CircularImageView;

public class BecomeProPeriodFragment extends BaseFragment {
	private String tag = "BecomeProPeriodFragment";
	@InjectView(R.id.price_per_month) TextView mPricePerMonth;
	@InjectView(R.id.price_per_year) TextView mPricePerYear;
	@InjectView(R.id.profile_pic) CircularImageView mProfilePic;

	@OnClick(R.id.buy_year) public void onBuyYearClick() {
		purchase("virtuagym.subscription.pro_year");
	}

	@OnClick(R.id.buy_month) public void onBuyMonthClick() {
		purchase("virtuagym.subscription.pro");
	}

	/**
	 * purchase relies on this being set, which happens in onCreateView.
	 */
	SubscriptionBilling billing;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.become_pro_period_main, null, false);

		ButterKnife.inject(this, view);

		billing = ((MainActivity) getActivity()).getBillingHelper();

		List<String> iapProductIds = new ArrayList<>();
		// Given this fragment, and passed to the inventory query below as the receiver of its
		// result.
		BecomeProPricesListener iabListener = new BecomeProPricesListener(this);

		iapProductIds.add("virtuagym.subscription.pro");
		iapProductIds.add("virtuagym.subscription.pro_year");

		if (billing != null) {
			billing.flagEndAsync();
		}

		// Both subscription ids go in one query, and iabListener gets the result.
		billing.queryInventoryAsync(true, iapProductIds, iabListener);

		// Profile picture
		Bitmap thumbnail = AssetLoader.getProfilePicture(VelratoAppBase.settings.getOptionalString("profile.avatar"));
		// A null thumbnail falls back to a default picture: isNotFemale true picks the male image,
		// false the female one.
		if (thumbnail != null) {
			mProfilePic.setImageBitmap(thumbnail);
		} else {
			mProfilePic.setImageDrawable(getResources().getDrawable(VelratoAppBase.settings.isNotFemale() ? R.drawable.img_profile_default_male : R.drawable.img_profile_default_female));
		}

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

		((MainActivity) getActivity()).getSupportActionBar().show();
	}

	private void purchase(String item) {
		BecomeProSignupListener listener = new BecomeProSignupListener(this);
		billing.flagEndAsync();
		// The extra string sent with the purchase is 'user_id-' followed by the stored user id, so
		// user 42 gives 'user_id-42'.
		billing.launchPurchaseFlow(getActivity(), item, 10001, listener, "user_id-" + VelratoAppBase.settings.getUserId());
	}
}
