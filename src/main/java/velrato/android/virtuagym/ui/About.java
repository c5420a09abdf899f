/*
 * Shows the sign-up introduction screen: a swipeable pager of captioned images, a sign-up button
 * and a remind-later button. onCreateView inflates the layout and wires the two buttons to
 * listeners that receive this fragment. onResume sets the action bar title and rebuilds the pager
 * adapter from the about_images and about_texts resource arrays, then links the circle indicator
 * to the pager.
 */
package velrato.android.virtuagym.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class About extends BaseFragment {
    private View rootView;
    private ViewPager pager;
    LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.about, container, false);

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        layoutInflater = inflater;

        View aboutSignupButton = rootView.findViewById(R.id.button_signup);
        aboutSignupButton.setOnClickListener(new AboutLoginClickListener(this));

        View remindLaterButton = rootView.findViewById(R.id.remind_later);
        remindLaterButton.setOnClickListener(new AboutButtonClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Resources resources = getResources();

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The action bar is used without a null check, so the host activity must provide one.
        activity.getSupportActionBar().setTitle(R.string.register_free_title);
        TypedArray images = resources.obtainTypedArray(R.array.about_images);
        String[] texts = resources.getStringArray(R.array.about_texts);

        // Setup the pager and indicator
        pager.setAdapter(new AboutPagerAdapter(this, images, texts));
        CirclePageIndicator indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        // setViewPager needs the pager to already have an adapter, which is why this runs after
        // setAdapter.
        indicator.setViewPager(pager);
    }
}
