/*
 * Turns a /fitness deep-link Uri into a screen class plus argument bundle and asks MainActivity to
 * show it, falling back to the start screen when no class is chosen. getTargetFragment tests path
 * prefixes in a fixed order and, where a last path segment parses as a number, stores it as an id
 * for a detail screen. isKnownPath only checks the path against the prefix list in
 * DeeplinkPrefixes, independently of the routing.
 */
package velrato.android.virtuagym.util;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import velrato.android.common.ui.SignupPro;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.ui.ActivityCalendar;
import velrato.android.virtuagym.ui.ActivityList;
import velrato.android.virtuagym.ui.BecomeProFragment;
import velrato.android.virtuagym.ui.ChallengeFragment;
import velrato.android.virtuagym.ui.ChallengeGridFragment;
import velrato.android.virtuagym.ui.ClubEvents;
import velrato.android.virtuagym.ui.ClubinfoClubPicker;
import velrato.android.virtuagym.ui.ClubinfoOurStaff;
import velrato.android.virtuagym.ui.ClubinfoHours;
import velrato.android.virtuagym.ui.ClubinfoOverview;
import velrato.android.virtuagym.ui.CreatePostFragment;
import velrato.android.virtuagym.ui.GroupFragment;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.ProgressTracker;
import velrato.android.virtuagym.ui.UserProfile;
import velrato.android.virtuagym.ui.workoutDetail.WorkoutDetail;
import velrato.android.virtuagym.ui.workoutOverview.WorkoutOverview;

import java.util.ArrayList;

public class DeeplinkHandler {
	
	/**
	 * Shared static prefix list, read only by isKnownPath.
	 */
	private static ArrayList<String> prefixes = new DeeplinkPrefixes();

	/**
	 * Determines the screen to show for the given Uri and puts its arguments into the bundle.
	 * Returns null when no screen has to be shown.
	 */
	private static Class getTargetFragment(Uri uri, MainActivity activity, Bundle bundle) {
		
		String path = uri.getPath();
		Class fragment = null;
		
		// Checks use startsWith in order, so a longer prefix must come before the shorter one it
		// extends: /fitness/club/finder is tested before /fitness/club, and /fitness/workouts ends
		// up in the /fitness/workout branch.
		if (path != null && path.startsWith("/fitness")) {
			
			if (path.startsWith("/fitness/progresstracker")) {
				bundle.putString("progresstracker.selected_metric", uri.getLastPathSegment());
				fragment = ProgressTracker.class;
				
			} else if (path.startsWith("/fitness/workout")) {
				//Filter workout plan id
				String lastSegment = uri.getLastPathSegment();
				try {
					// For /fitness/workout/42 the plan id is 42 and the detail screen opens; for
					// /fitness/workout the last segment is "workout", parsing fails and the
					// overview opens.
					long planId = Long.parseLong(lastSegment);
					bundle.putLong("plan_id", planId);
					fragment = WorkoutDetail.class;
				} catch (NumberFormatException ex) {
					fragment = WorkoutOverview.class;
				}
			
			} else if (path.startsWith("/fitness/writepost")) {
				fragment = CreatePostFragment.class;
				
			} else if (path.startsWith("/fitness/group")) {
				//Filter Group id
				String lastSegment = uri.getLastPathSegment();
				try {
					// Without a numeric id no screen is chosen, so the start screen is shown. The
					// same holds for user links; a challenge link without one lists my challenges.
					int id = Integer.parseInt(lastSegment);
					bundle.putInt("group_id", id);
					fragment = GroupFragment.class;
				} catch (NumberFormatException ex) { }
				
			} else if (path.startsWith("/fitness/challenge")) {
				//Filter Challenge id
				String lastSegment = uri.getLastPathSegment();
				try {
					int id = Integer.parseInt(lastSegment);
					bundle.putInt("challenge_id", id);
					fragment = ChallengeFragment.class;
				} catch (NumberFormatException ex) {
					fragment = ChallengeGridFragment.class;
				}

			} else if (path.startsWith("/fitness/user")) {
				//Filter User id
				String lastSegment = uri.getLastPathSegment();
				try {
					int id = Integer.parseInt(lastSegment);
					bundle.putInt("user_id", id);
					fragment = UserProfile.class;
				} catch (NumberFormatException ex) { }

			} else if (path.startsWith("/fitness/becomepro")) {
                
                // Users whose pro status is active get SignupPro, everyone else the become-pro
                // screen.
                if (Virtuagym.settings.isProUserActive()) {
                    fragment = SignupPro.class;
                } else {
                    fragment = BecomeProFragment.class;
                }

		    } else if (path.startsWith("/fitness/activity/today")) {
                // always opens the ActivityList for today
                long timestamp = System.currentTimeMillis();
                // The current time in milliseconds selects today in the activity list.
                bundle.putLong("activitycaldate", timestamp);
                fragment = ActivityList.class;
                
            } else if (path.startsWith("/fitness/club/finder")) {
                fragment = ClubinfoClubPicker.class;

            } else if (path.startsWith("/fitness/club/openinghours")) {
                fragment = ClubinfoHours.class;

            } else if (path.startsWith("/fitness/club/portalgroup")) {
                // The primary club's portal group id is used; when it is 0 the stored setting is
                // used instead, itself 0 if unset.
                int portalGroupId = Virtuagym.database.getClub(Virtuagym.settings.getPrimaryClub()).portalGroupId;
                bundle.putInt("group_id", portalGroupId == 0 ? Virtuagym.settings.getIntOrInit("primary_club.portal_group_id", 0) : portalGroupId);
                fragment = GroupFragment.class;

            } else if (path.startsWith("/fitness/club/schedule")) {
                fragment = ClubEvents.class;

            } else if (path.startsWith("/fitness/club/staff")) {
                fragment = ClubinfoOurStaff.class;

            } else if (path.startsWith("/fitness/club")) {
                fragment = ClubinfoOverview.class;

            } else if (path.startsWith("/fitness/app/food")) {
                // These two app branches act on the activity directly and leave fragment null, so
                // openDeepLinkWithArgs then also shows the start screen.
                activity.showNutritionUpsell();

            } else if (path.startsWith("/fitness/app")) {
                activity.launchOrInstallApp(uri.getLastPathSegment());
                
            } else if (path.startsWith("/fitness/calendar")) {
            	fragment = ActivityCalendar.class;
            }
		}
	
		return fragment;
	}

	/**
	 * Determines whether the given Uri is a known fitness Uri
	 */
	public static boolean isKnownPath(Uri uri) {
		String path = uri.getPath();
		
		boolean isPathKnown = false;
		
		// A prefix match suffices, so /fitness/club/finder is already known through /fitness/club;
		// challenge paths and /fitness/app paths other than /fitness/app/food match no entry.
		for(String prefix : prefixes) {
			if (path.startsWith(prefix)) {
				isPathKnown = true;
				break;
			}
		}
		
		return isPathKnown;
	}

	public static void openDeepLink(Uri uri, MainActivity activity, boolean clearTop) {
		// No extra arguments are passed, so a fresh bundle is created downstream.
		openDeepLinkWithArgs(uri, activity, clearTop, null);
	}
	
	public static void openDeepLinkWithArgs(Uri uri, MainActivity activity, boolean clearTop, Bundle bundle) {
		
	
		Log.d("DeeplinkHandler", "handleDeepLink: " + uri);

		// A caller's bundle is reused and the chosen screen's arguments are added to it.
		if (bundle == null) {
			bundle = new Bundle();
		}

		// getTargetFragment may also trigger an app launch or upsell as a side effect before
		// returning.
		Class fragment = getTargetFragment(uri, activity, bundle);
		
		if (fragment != null) {
			// The fourth argument is always the opposite of clearTop.
			activity.showFragment(fragment, bundle, clearTop, !clearTop);
		} else {
			activity.showStartScreen();
		}
	}
}
