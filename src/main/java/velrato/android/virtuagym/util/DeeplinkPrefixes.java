/*
 * Fixed prefix list, filled by an instance initializer, that DeeplinkHandler.isKnownPath matches
 * with startsWith; because shorter entries like /fitness/club already match their longer forms,
 * order and overlap do not change the result.
 */
package velrato.android.virtuagym.util;

import java.util.ArrayList;

final class DeeplinkPrefixes extends ArrayList<String> {

	{
		add("/fitness/progresstracker");
		add("/fitness/group");
		add("/fitness/user");
		add("/fitness/becomepro");
        add("/fitness/activity/today");
		add("/fitness/workout");
		add("/fitness/workouts");
		add("/fitness/writepost");
        add("/fitness/club");
        add("/fitness/club/finder");
        add("/fitness/club/schedule");
        add("/fitness/club/openinghours");
        add("/fitness/club/portalgroup");
        add("/fitness/app/food");
        add("/fitness/calendar");
	}

}
