/*
 * Binds the ten branding, task-list and scroll views of a LandingPage by id, and releases them on
 * reset. inject fills every field from the source, and reset clears them again when the fragment's
 * view is destroyed.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.ui.ParallaxingImageView;

public class LandingPage$$ViewInjector<T extends LandingPage> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails at inject time when an id is absent from the layout. castView is
		// used only for fields narrower than View, so a view of the wrong type fails there rather
		// than later.
		target.tasks =  (LinearLayout) finder.castView(finder.findRequiredView(source,
			R.id.landingpage_tasks, "field 'tasks'"), R.id.landingpage_tasks, "field 'tasks'");
		target.noTasks =  (View) finder.findRequiredView(source, R.id.landingpage_no_tasks, "field 'noTasks'");
		target.logoContainer =  (View) finder.findRequiredView(source, R.id.branding_logo_container, "field 'logoContainer'");
		target.logoContainer2 =  (View) finder.findRequiredView(source, R.id.branding_logo_container2, "field 'logoContainer2'");
		target.logo =  (ImageView) finder.castView(finder.findRequiredView(source, R.id.branding_logo, "field 'logo'"), R.id.branding_logo, "field 'logo'");
		target.logoBg =  (ParallaxingImageView) finder.castView(finder.findRequiredView(source, R.id.branding_bg, "field 'logoBg'"), R.id.branding_bg, "field 'logoBg'");
		target.logoFixed =  (ImageView) finder.castView(finder.findRequiredView(source, R.id.branding_logo_fixed, "field 'logoFixed'"), R.id.branding_logo_fixed, "field 'logoFixed'");
		target.logoFixedBg =  (View) finder.findRequiredView(source, R.id.branding_logo_fixed_bg, "field 'logoFixedBg'");
		target.mBrandingHolder =  (View) finder.findRequiredView(source, R.id.branding_holder, "field 'mBrandingHolder'");
		target.nestedScrollView =  (NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'nestedScrollView'"), R.id.scrollview, "field 'nestedScrollView'");
	}

	/**
	 * LandingPage.onDestroyView calls this through ButterKnife.reset. After it runs, all ten
	 * fields are null until the next inject, so nothing may touch them between those two points.
	 */
	@Override
	public void reset(T target) {
		target.tasks =  null;
		target.noTasks =  null;
		target.logoContainer =  null;
		target.logoContainer2 =  null;
		target.logo =  null;
		target.logoBg =  null;
		target.logoFixed =  null;
		target.logoFixedBg =  null;
		target.mBrandingHolder =  null;
		target.nestedScrollView =  null;
	}
}
