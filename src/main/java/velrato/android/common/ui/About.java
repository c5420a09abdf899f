/*
 * Shows an introductory pager of images and captions with a page indicator, plus buttons to sign
 * up or be reminded later. onCreateView keeps the root view and pager, and onResume, which runs
 * after it, fills the pager from the about_images and about_texts resource arrays and binds the
 * indicator to it.
 */
package velrato.android.common.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.BodyMetricsResourceIds;
import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;
import velrato.android.common.StringIds;

public class About extends BaseFragment {
    private View rootView;
    private ViewPager pager;
    LayoutInflater inflater;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.about, container, false);
        pager = (ViewPager) rootView.findViewById(IdResources.pager);
        this.inflater = inflater;
        rootView.findViewById(IdResources.button_signup).setOnClickListener(new SignupClickListener(this));
        rootView.findViewById(IdResources.remind_later).setOnClickListener(new AboutClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Resources resources = getResources();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(StringIds.register_free_title);
        // A new adapter and indicator binding are made on every resume, not once when the view is
        // created.
        TypedArray aboutImages = resources.obtainTypedArray(BodyMetricsResourceIds.about_images);
        String[] aboutTexts = resources.getStringArray(BodyMetricsResourceIds.about_texts);
        pager.setAdapter(new AboutPagerAdapter(this, aboutImages, aboutTexts));

        CirclePageIndicator indicator = (CirclePageIndicator) rootView.findViewById(IdResources.indicator);
        indicator.setViewPager(pager);
    }
}
