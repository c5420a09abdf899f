/*
 * Checks the social features against the backend that Screens starts. Other members are made with
 * Screens.member before the logged-in user's Screens is built, and that user's own actions from
 * elsewhere go straight to the backend through put and get on the app's session requester. Screens
 * are reached by the drawer, a swipe to the front page's stream tab, deep links or the toolbar
 * menu. Tests then assert on the texts shown, read with Screens.texts, and on what the backend
 * returns. Since the stream loads in the background, stream waits with settleUntil for the
 * expected post before any card is looked up.
 */
package velrato.android.virtuagym.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.virtuagym.pro.gymcandifitness.R;

/** The social stream, a post's detail, likes, writing posts, profiles, following and user search. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * Set at the start of every test, before any helper that reads views.
     */
    private Screens s;

    private View view(int id) {
        return s.activity.findViewById(id);
    }

    /**
     * The app's session requester, so calls go out with the credentials of the logged-in user;
     * Screens.member sets them back to that user after posting as someone else.
     */
    private static VitalenceRequester api() {
        return VelratoAppBase.sessionStore;
    }

    /** What the logged-in user does on the backend from another device. */
    private static void put(String path, String body) {
        // Asserts success, so a refused call fails the test at once instead of showing up later as
        // a missing post.
        assertTrue(api().put(api().buildPath(path), body).isSuccess());
    }

    /**
     * Returns the response's data as parsed; callers cast it to JSONArray or JSONObject, and query
     * parts such as content=self are handed to buildPath.
     */
    private static Object get(String path, String... query) {
        return api().get(api().buildPath(path, query)).data;
    }

    /** The front page's Stream tab, a swipe away from its home tab, once it shows the post. */
    private SocialUpdatesFragment stream(String post) throws Exception {
        s.drawer(R.string.menu_app_landingpage);
        // A forward swipe from the home tab brings up the Stream tab.
        s.swipe((ViewPager) view(R.id.pager), true);
        SocialUpdatesFragment stream = ((FrontPageFragmentsHolder) s.content()).socialUpdatesFragment;
        // With a null post the condition holds at once and nothing waits; settleUntil gives up
        // after 20 settles without failing, so a post that never loads fails at a later assertion.
        s.settleUntil(() -> post == null || Screens.texts(stream.recyclerView).contains(post));
        return stream;
    }

    private View card(RecyclerView list, String message) {
        // Only the list's laid-out children are searched, so the post must be on screen; the error
        // lists the texts that are.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(message)) return list.getChildAt(i);
        }
        throw new AssertionError("no " + message + " in " + Screens.texts(list));
    }

    /** The newest post a profile shows, below its header. */
    private String latestPost() {
        // Position 0 of the profile's adapter is its header, so position 1 holds the newest post.
        return ((UserProfile) s.content()).adapter.getItem(velrato.android.virtuagym.db.SocialUpdate.class, 1).message;
    }

    private void write(String text) throws Exception {
        ((EditText) view(R.id.post)).setText(text);
        // The post is sent from the toolbar's send item; with no text the create screen stays.
        s.menu(R.id.send_post);
    }

    @Test
    public void streamListsFollowedPostsAndTheFilterSwitchesThem() throws Exception {
        // Bo and Cat post before Ann exists; Ann then follows only Bo and writes her own post on
        // the backend, so the stream must load it rather than show typed text.
        int bo = Screens.member("bo@stream.test", "Bo ran 5 km");
        Screens.member("cat@stream.test", "Cat swam 1 km");
        s = new Screens("ann@stream.test");
        put("user/" + bo + "/follow", "{\"follow\":1}");
        put("user/ann@stream.test/message", "{\"message\":\"Ann stretched\"}");

        SocialUpdatesFragment stream = stream("Ann stretched");
        assertTrue(Screens.texts(stream.recyclerView).containsAll(java.util.Arrays.asList("bo@stream.test", "Bo ran 5 km", "Ann stretched")));
        // Cat is not followed, so her post stays out of the stream.
        assertFalse(Screens.texts(stream.recyclerView).contains("Cat swam 1 km"));

        // "Who I follow" leaves out my own posts
        stream.mUpdatesSelectionSpinner.setSelection(1);
        // Waits for Ann's post to disappear rather than for something to show, since Bo's post
        // shows under both filters.
        s.settleUntil(() -> !Screens.texts(stream.recyclerView).contains("Ann stretched"));
        assertTrue(Screens.texts(stream.recyclerView).contains("Bo ran 5 km"));
        assertFalse(Screens.texts(stream.recyclerView).contains("Ann stretched"));
    }

    @Test
    public void anUpdatesDetailShowsItsCommentsAndTakesANewOneButNotAnEmptyOne() throws Exception {
        int bo = Screens.member("bo@detail.test", "Bo lifted 100 kg");
        s = new Screens("ann@detail.test");
        put("user/" + bo + "/follow", "{\"follow\":1}");
        SocialUpdatesFragment stream = stream("Bo lifted 100 kg");
        // The card's inner view takes the click that opens the post's detail.
        s.click(card(stream.recyclerView, "Bo lifted 100 kg").findViewById(R.id.card));
        assertTrue(s.content() instanceof SocialUpdateDetailFragment);

        ((EditText) view(R.id.comment_text)).setText("Strong!");
        s.click(view(R.id.send_comment));
        RecyclerView comments = (RecyclerView) view(R.id.comments_list);
        // The detail lists the post's text above the new comment with its author's email.
        assertTrue(Screens.texts(comments).containsAll(java.util.Arrays.asList("Bo lifted 100 kg", "ann@detail.test", "Strong!")));
        // once the new row has slid in, the list may recycle it again
        s.settle();
        s.settle();
        // The last child is the new comment's row; its holder must no longer be held back from
        // recycling.
        assertTrue(comments.getChildViewHolder(comments.getChildAt(comments.getChildCount() - 1)).isRecyclable());
        int update = ((SocialUpdateDetailFragment) s.content()).update.updateId;
        // The backend lists the comment first under the update id that the detail screen holds.
        assertEquals("Strong!", ((JSONArray) get("update/" + update + "/comments")).getJSONObject(0).getString("comment"));

        // the backend refuses a comment without a text
        s.click(view(R.id.send_comment));
        assertEquals("A comment needs a text", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((JSONArray) get("update/" + update + "/comments")).length());
    }

    @Test
    public void aLikeCountsAndItsLikersListLeadsToTheirProfiles() throws Exception {
        int bo = Screens.member("bo@likes.test", "Bo cycled 20 km");
        s = new Screens("ann@likes.test");
        put("user/" + bo + "/follow", "{\"follow\":1}");
        SocialUpdatesFragment stream = stream("Bo cycled 20 km");
        s.click(card(stream.recyclerView, "Bo cycled 20 km").findViewById(R.id.like_btn));
        // The like rebinds the list, so the card is looked up again rather than reused.
        View card = card(stream.recyclerView, "Bo cycled 20 km");
        assertEquals("1", ((TextView) card.findViewById(R.id.like_btn)).getText().toString());

        s.click(card.findViewById(R.id.card));
        TextView likers = (TextView) view(R.id.likers_btn);
        // Ann is the only liker, so the line speaks of her as you, and the likers dialog lists
        // just her email.
        assertEquals("You liked this", likers.getText().toString());
        s.click(likers);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.list);
        assertEquals(java.util.Arrays.asList("ann@likes.test"), Screens.texts(list));
        s.click(list.getChildAt(0));
        // Tapping a liker opens that member's profile, here Ann's own.
        assertEquals(VelratoAppBase.settings.getUserId(), ((UserProfile) s.content()).userId);
    }

    @Test
    public void aPostGoesToMyFollowersOrToAMemberIFollowButNotWithoutAText() throws Exception {
        int bo = Screens.member("bo@post.test", null);
        Screens.member("cat@post.test", null);
        s = new Screens("ann@post.test");
        put("user/" + bo + "/follow", "{\"follow\":1}");

        // The deep link path opens the create post screen.
        s.deepLink("/fitness/writepost");
        write("");
        assertTrue(s.content() instanceof CreatePostFragment);
        write("Rest day");
        // A post to my followers ends on my own profile, with the post as the newest.
        assertEquals(VelratoAppBase.settings.getUserId(), ((UserProfile) s.content()).userId);
        assertEquals("Rest day", latestPost());

        // to a member: the picker lists the ones I follow
        s.deepLink("/fitness/writepost");
        ((Spinner) view(R.id.to_spinner)).setSelection(1);
        s.settle();
        // The member picker lives inside the content fragment, so the list is found in its view.
        RecyclerView members = (RecyclerView) s.content().getView().findViewById(R.id.list);
        // Only Bo shows, since Ann follows Bo but not Cat.
        assertEquals(java.util.Arrays.asList("bo@post.test"), Screens.texts(members));
        s.click(members.getChildAt(0));
        write("See you at the gym, Bo");
        assertEquals(bo, ((UserProfile) s.content()).userId);
        assertEquals("See you at the gym, Bo", latestPost());
        // content=self asks for Bo's own updates, whose first entry must be Ann's post to him.
        assertEquals("See you at the gym, Bo", ((JSONArray) get("user/" + bo + "/updates", "content=self")).getJSONObject(0).getString("message"));
    }

    @Test
    public void myProfileEditsReachTheBackendButATakenUsernameIsRefused() throws Exception {
        Screens.member("taken@profile.test", null);
        s = new Screens("dee@profile.test");
        // The deep link opens Ann's own profile by her stored user id.
        s.deepLink("/fitness/user/" + VelratoAppBase.settings.getUserId());
        s.click(view(R.id.name_holder));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_firstname)).setText("Dee");
        ((EditText) dialog.findViewById(R.id.input_lastname)).setText("Dale");
        s.press(dialog, DialogInterface.BUTTON_POSITIVE);

        s.click(view(R.id.username_holder));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_username)).setText("taken@profile.test");
        s.press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The username is owned by the member made above, so the backend refuses it with a toast.
        assertEquals("This username is taken", ShadowToast.getTextOfLatestToast());
        s.click(view(R.id.username_holder));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_username)).setText("dee.dale@profile.test");
        s.press(dialog, DialogInterface.BUTTON_POSITIVE);

        s.click(view(R.id.gender_holder));
        ShadowDialog.getLatestDialog().findViewById(R.id.gender_female).performClick();
        s.click(view(R.id.birthday_holder));
        dialog = ShadowDialog.getLatestDialog();
        ((android.app.DatePickerDialog) dialog).updateDate(1990, 2, 5);
        // updateDate counts months from 0, so 1990, 2, 5 is 5 March 1990, shown as 05-03-1990.
        s.press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The four values are compared in one list, so a failure shows them all at once.
        assertEquals(java.util.Arrays.asList("Dee Dale", "dee.dale@profile.test", "Female", "05-03-1990"), java.util.Arrays.asList(
                ((TextView) view(R.id.name_value)).getText().toString(), ((TextView) view(R.id.username_value)).getText().toString(),
                ((TextView) view(R.id.gender_value)).getText().toString(), ((TextView) view(R.id.birthday_value)).getText().toString()));

        // gender and birthday go with the next sync, under the new username
        s.sync();
        // After the sync the backend's current user carries all four edits; gender female is kept
        // as f.
        JSONObject profile = (JSONObject) get("user/current");
        assertEquals("Dee Dale", profile.getString("name"));
        assertEquals("dee.dale@profile.test", profile.getString("username"));
        assertEquals("f", profile.getString("gender"));
        assertEquals("05-03-1990", profile.getString("birthday"));
    }

    @Test
    public void searchFindsMembersByNameAndTheirProfileFollowsThem() throws Exception {
        Screens.member("bo@search.test", null);
        int cat = Screens.member("cat@search.test", "Cat did yoga");
        s = new Screens("ann@search.test");
        // Opens the stream tab without waiting for a post; the search item is on the front page's
        // toolbar.
        stream(null);
        s.menu(R.id.search);
        SocialSearchFragment search = (SocialSearchFragment) s.content();
        RecyclerView members = (RecyclerView) search.searchUsersFragment.getView().findViewById(R.id.list);
        // The query goes straight to the fragment's listener instead of a search view; Ann's own
        // address also matches it but is left out of the results.
        search.onQueryTextChange("@search.test");
        s.settle();
        assertEquals(java.util.Arrays.asList("bo@search.test", "cat@search.test"), Screens.texts(members));
        // A narrower query leaves only Cat.
        search.onQueryTextChange("cat@search");
        s.settle();
        assertEquals(java.util.Arrays.asList("cat@search.test"), Screens.texts(members));

        s.click(members.getChildAt(0));
        assertEquals(cat, ((UserProfile) s.content()).userId);
        assertEquals("Cat did yoga", latestPost());
        // Following from the profile flips the button to Unfollow and reaches the backend's list
        // of whom Ann follows.
        s.click(view(R.id.follow_button));
        assertEquals("Unfollow", ((TextView) view(R.id.follow_button)).getText().toString());
        assertEquals("cat@search.test", ((JSONArray) get("user/ann@search.test/following")).getJSONObject(0).getString("user_displayname"));
    }
}
