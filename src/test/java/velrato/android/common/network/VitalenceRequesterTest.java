/*
 * Checks the order of the query parts that VitalenceRequester.buildPath produces under basic and
 * Facebook credentials, using a fixed host and api key.
 */
package velrato.android.common.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.virtuagym.pro.gymcandifitness.R;

@RunWith(RobolectricTestRunner.class)
public class VitalenceRequesterTest {

    /**
     * JUnit makes a new test instance for each method, so credentials set in one test do not reach
     * the other.
     */
    private final VitalenceRequester requester = new VitalenceRequester(RuntimeEnvironment.getApplication(),
            R.string.vitalence_api_url, "127.0.0.1:8089", "key");

    @Test
    public void basicAuthPutsUserThenActAsUserThenCallerParts() {
        requester.setBasicCredentials("ann@example.com", "secret");
        requester.setUserId(5);
        // The order is api key, then userid, then the caller's extra parts; there is no act-as
        // part until one is set.
        assertEquals("http://127.0.0.1:8089/api/v0/club?api_key=key&userid=5&sync_from=90",
                requester.buildPath("club", "sync_from=90"));
        // Setting act-as inserts act_as_user after userid; sync_from is gone because it was passed
        // only to the earlier call.
        requester.setActAsUserId(7);
        assertEquals("http://127.0.0.1:8089/api/v0/club?api_key=key&userid=5&act_as_user=7",
                requester.buildPath("club"));
    }

    @Test
    public void facebookAuthPutsTokenFirstAndDropsActingAsAnotherUser() {
        requester.setActAsUserId(7);
        // Facebook credentials set after act-as: the expected path has no act_as_user, and the
        // token and expiry come before userid.
        requester.setFacebookCredentials("tok", 1000L);
        requester.setUserId(5);
        assertEquals("http://127.0.0.1:8089/api/v0/user/current?api_key=key&auth_type=facebook&fb_access_token=tok&expires=1000&userid=5",
                requester.buildPath("user/current"));
    }
}
