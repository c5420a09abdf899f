/*
 * Drawer toggle that opens a screen only once the drawer has fully closed. The activity records
 * the chosen entry in pendingMenuId, and onDrawerClosed reads it. Three ids have their own
 * branches; any other id is turned into a fragment name and then a class through the activity's
 * static fragmentClasses map. Opening and closing both invalidate the options menu so it can be
 * rebuilt for the new drawer state.
 */
package velrato.android.virtuagym.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import velrato.android.virtuagym.ui.workoutOverview.WorkoutOverview;

import fenterix.android.common.util2.DateFormatUtils;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(host, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    /**
     * Called when a drawer has settled in a completely closed state.
     */
    @Override
    public void onDrawerClosed(View view) {
        activity.supportInvalidateOptionsMenu();
        // -1 means no pending choice, so closing the drawer without picking an entry only
        // refreshes the menu.
        if (activity.pendingMenuId != -1) {
            // show fragment from drawer menu
            if (activity.pendingMenuId == 9223372036854775807L) {
                // about page
                activity.showFragmentWithParent(About.class, FrontPageFragmentsHolder.class, null, false, true);
            } else if (activity.pendingMenuId == 2131296487L) {
                activity.showStartScreen();
            } else if (activity.pendingMenuId == 2131296494L) {
                Bundle b = new Bundle();
                // The overview opens on today's date: the current time is cut back to the start of
                // the day in milliseconds.
                b.putLong("activitycaldate", DateFormatUtils.startOfDayMillis(System.currentTimeMillis()));
                activity.showFragment(WorkoutOverview.class, b, false, true);
            } else {
                // The id is cast to int before the lookup. If the name has no entry in
                // fragmentClasses, a null class is passed on.
                Object menuFragmentName = MainActivity.getFragmentName((int) activity.pendingMenuId);
                Class fragmentClass = (Class) MainActivity.fragmentClasses.get(menuFragmentName);
                // Only one menu id is shown with FrontPageFragmentsHolder as its parent; the other
                // ids in this branch get no parent.
                activity.showFragmentWithParent(fragmentClass, (activity.pendingMenuId == 2131296498L) ? FrontPageFragmentsHolder.class : null, null, false, true);
            }
            // Reset after handling, so a later close without a new choice does not open the same
            // screen again.
            activity.pendingMenuId = -1;
        }
    }

    /**
     * Called when a drawer has settled in a completely open state.
     */
    @Override
    public void onDrawerOpened(View view) {
        activity.supportInvalidateOptionsMenu();
    }

}
