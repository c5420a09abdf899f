/*
 * Relays a chosen muscle filter to the activity browser, hiding the filter picker first and then
 * applying the group and muscle.
 */
package velrato.android.virtuagym.ui;

class ActivityBrowserListener implements MuscleGroupFilterListener {

	final ActivityBrowser browser;

	ActivityBrowserListener(ActivityBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onFilterSelected(String group, String muscle) {
		//Hide muscle filter
		browser.hideMuscleGroupFilter();
		
		//Apply the filters
		browser.setMuscleGroupFilter(group, muscle);
	}
}
