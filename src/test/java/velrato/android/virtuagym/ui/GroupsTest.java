/*
 * Drives the app's group and challenge screens through `Screens`, then checks what the grids,
 * lists, buttons and rankings show and what the backend records for the user. Each test builds a
 * `Screens` for its own email and stores it in `s`; `view` reads from it, so `view` works only
 * after that assignment. Another member's actions go through `device`, which swaps the shared
 * `VelratoAppBase.sessionStore` credentials to that member for one PUT and then puts the app
 * user's back. `get` reads backend state with whatever credentials the store holds at that moment.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/** Groups (the front page's tab, search, a group's posts and members, joining) and challenges. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Assigned at the start of each test and null before that, so `view()` must not run any
     * earlier.
     */
    private Screens s;

    /**
     * The lookup runs on the activity's own window, so with a dialog open it finds views of the
     * screen beneath, not views inside the dialog.
     */
    private View view(int id) {
        return s.activity.findViewById(id);
    }

    /** What a member does on the backend from their own device. */
    private static void device(String email, String path, String body) {
        // The member must already exist with the fixed password "secret1". If the PUT fails, the
        // assertion throws before the restore, and the store keeps the member's credentials.
        VitalenceRequester api = VelratoAppBase.sessionStore;
        api.setBasicCredentials(email, "secret1");
        assertTrue(api.put(api.buildPath(path), body).isSuccess());
        // Restores the app user's email and password from settings so later screen actions and
        // `get` calls act as that user again.
        api.setBasicCredentials(VelratoAppBase.settings.getEmail(), VelratoAppBase.settings.getPassword());
    }

    private static Object get(String path) {
        // Returns the parsed payload of a GET; callers cast it to `JSONObject`, so any other
        // payload type fails there with `ClassCastException`.
        return VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath(path)).data;
    }

    @Test
    public void theGroupsTabListsMyGroupsFirstThenTheOthers() throws Exception {
        s = new Screens("ann@grid.test");
        // Ann joins one group on the backend before the front page loads, so the grid can mark
        // that group as joined.
        device("ann@grid.test", "group/302/join", "{\"join\":1}");
        ViewPager pager = (ViewPager) view(R.id.pager);
        // Two swipes move the front-page pager to the page whose `groupGridFragment` is read next.
        s.swipe(pager, true);
        s.swipe(pager, true);
        RecyclerView grid = (RecyclerView) ((FrontPageFragmentsHolder) s.content()).groupGridFragment.getView().findViewById(R.id.grid);
        // Rows bind asynchronously, so the test waits for all three. Search shows that "Strength
        // club" is group 302, the joined one, so the joined group comes first and the second row
        // opens group 301.
        s.settleUntil(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("Strength club", "Morning runners", "Coaches"), Screens.texts(grid));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.joined_sign).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.joined_sign).getVisibility());

        s.click(grid.getChildAt(1).findViewById(R.id.touch_view));
        assertEquals(301, ((GroupFragment) s.content()).groupId);
    }

    @Test
    public void groupSearchFindsGroupsByName() throws Exception {
        s = new Screens("ann@groupsearch.test");
        ViewPager pager = (ViewPager) view(R.id.pager);
        s.swipe(pager, true);
        s.swipe(pager, true);
        // none stored yet: the search first says it found none
        Virtuagym.database.getWritableDatabase().delete("fitgroup", null, null);
        // With the local `fitgroup` table emptied, the search opens. Because it was started from
        // the groups tab, its pager must stand on page 1, the page holding `searchGroupsFragment`.
        s.menu(R.id.search);
        SocialSearchFragment search = (SocialSearchFragment) s.content();
        assertEquals(1, search.mPager.getCurrentItem());
        // Calls the query listener directly instead of typing into a search view; `settle()` then
        // lets the lookup finish before the list is read.
        search.onQueryTextChange("strength");
        s.settle();
        RecyclerView groups = (RecyclerView) search.searchGroupsFragment.getView().findViewById(R.id.list);
        assertEquals(Arrays.asList("Strength club"), Screens.texts(groups));
        assertEquals(View.GONE, search.searchGroupsFragment.getView().findViewById(R.id.empty_text).getVisibility());
        s.click(groups.getChildAt(0));
        assertEquals(302, ((GroupFragment) s.content()).groupId);
    }

    @Test
    public void aGroupShowsItsPostsAndMembersAndAJoinLetsMePostThere() throws Exception {
        // Bo is created, joins group 301 and posts there before Ann's screens exist, so the group
        // page opens with a member post already present.
        Screens.member("bo@group.test", null);
        device("bo@group.test", "group/301/join", "{\"join\":1}");
        device("bo@group.test", "group/301/message", "{\"message\":\"Who runs tomorrow?\"}");
        s = new Screens("ann@group.test");
        s.deepLink("/fitness/group/301");
        RecyclerView list = (RecyclerView) view(R.id.list);
        // `containsAll` ignores row order and extra rows; it only needs the description, the join
        // label and Bo's post to be present.
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("Members who run before work. Share your routes and times.",
                "Join group", "Who runs tomorrow?")));
        // Tapping the member count opens a dialog whose list must include Bo. The dialog is
        // dismissed before the join so it does not cover the group screen.
        s.click(view(R.id.members_amount));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().findViewById(R.id.list)).contains("bo@group.test"));
        ShadowDialog.getLatestDialog().dismiss();

        s.click(view(R.id.join_group));
        // The join is checked on the backend, read with Ann's credentials, rather than on the
        // screen.
        assertTrue(((JSONObject) get("group/301")).getBoolean("joined"));
        // The floating button opens the post editor. Sending returns to the same group, whose list
        // then holds both posts.
        s.click(view(R.id.fab));
        ((EditText) view(R.id.post)).setText("I do!");
        s.menu(R.id.send_post);
        assertEquals(301, ((GroupFragment) s.content()).groupId);
        assertTrue(Screens.texts(view(R.id.list)).containsAll(Arrays.asList("I do!", "Who runs tomorrow?")));

        // and my stream's "My groups" shows them
        s.drawer(R.string.menu_app_landingpage);
        s.swipe((ViewPager) view(R.id.pager), true);
        SocialUpdatesFragment stream = ((FrontPageFragmentsHolder) s.content()).socialUpdatesFragment;
        // The stream loads after the spinner changes, so the test waits for Bo's post before
        // checking Ann's.
        stream.mUpdatesSelectionSpinner.setSelection(2);
        s.settleUntil(() -> Screens.texts(stream.recyclerView).contains("Who runs tomorrow?"));
        assertTrue(Screens.texts(stream.recyclerView).contains("I do!"));
    }

    @Test
    public void aGroupByInvitationOnlyCannotBeJoined() throws Exception {
        s = new Screens("ann@coaches.test");
        s.deepLink("/fitness/group/303");
        // Group 303 only takes members by invite, so the button reads "Ask for an invite". Tapping
        // it leaves the backend's joined flag false and the button disabled.
        assertEquals("Ask for an invite", ((android.widget.Button) view(R.id.join_group)).getText().toString());
        s.click(view(R.id.join_group));
        assertFalse(((JSONObject) get("group/303")).getBoolean("joined"));
        assertFalse(view(R.id.join_group).isEnabled());
    }

    @Test
    public void myChallengesAndAChallengesRankingByWhatItsMembersDid() throws Exception {
        Screens.member("bo@challenge.test", null);
        device("bo@challenge.test", "group/301/join", "{\"join\":1}");
        // The timestamp is the current time in Unix seconds (milliseconds / 1000); the 12.5
        // distance shows later in the ranking as "12.5 km".
        device("bo@challenge.test", "activity", "{\"act_id\":5,\"done\":1,\"distance\":12.5,\"timestamp\":" + System.currentTimeMillis() / 1000 + "}");
        s = new Screens("ann@challenge.test");
        s.deepLink("/fitness/challenge/401");
        assertEquals("Run 50 km", ((ChallengeFragment) s.content()).challenge.name);
        // Each ranking entry reads as rank, member and total. Ann has not joined group 301 yet, so
        // she must not be listed.
        assertEquals(Arrays.asList("1", "bo@challenge.test", "12.5 km"), Screens.texts(view(R.id.ranking)).subList(0, 3));
        assertFalse(Screens.texts(view(R.id.ranking)).contains("ann@challenge.test"));
        s.deepLink("/fitness/challenges");
        assertEquals("My challenges", s.title());
        RecyclerView grid = (RecyclerView) view(R.id.grid);
        // Before Ann joins, her own challenges grid is empty.
        assertEquals(0, grid.getChildCount());

        // taking part in the runners' challenge comes with joining their group
        s.deepLink("/fitness/group/301");
        s.click(view(R.id.join_group));
        s.deepLink("/fitness/challenges");
        RecyclerView challenges = (RecyclerView) view(R.id.grid);
        assertEquals(Arrays.asList("Run 50 km"), Screens.texts(challenges));
        s.click(challenges.getChildAt(0));
        assertTrue(s.content() instanceof ChallengeFragment);
        // After the join, Bo still leads with 12.5 km and Ann is listed below him, having logged
        // nothing.
        assertEquals(Arrays.asList("1", "bo@challenge.test", "12.5 km"), Screens.texts(view(R.id.ranking)).subList(0, 3));
        assertTrue(Screens.texts(view(R.id.ranking)).contains("ann@challenge.test"));
        // Challenge 402 also opens by deep link, although it is not in Ann's list.
        s.deepLink("/fitness/challenge/402");
        assertEquals("Burn 5000 kcal", ((ChallengeFragment) s.content()).challenge.name);
    }
}
