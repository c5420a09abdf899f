/*
 * Screen for writing a post and sending it to the user's own address, a given user or a given
 * group. onCreateView reads the recipient from the arguments or saved state and fills the spinner
 * from a string array, putting a given user or group first. The send menu item runs buildPostUrl,
 * which picks both the URL and the screen to open. It then starts a MessageSendTask and shows a
 * progress dialog that blocks a second send. onResult opens the chosen screen on success or shows
 * an error toast.
 */
package velrato.android.virtuagym.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import velrato.android.common.network.VitalenceResponse;
import velrato.android.common.ui.BaseFragment;
import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.callbacks.MessageSendTask;
import velrato.android.virtuagym.callbacks.SendListener;
import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.ArrayList;
import java.util.Arrays;

public class CreatePostFragment extends BaseFragment implements SendListener {

    /**
     * Bound by CreatePostFragment$$ViewInjector in onCreateView and nulled again in onDestroyView.
     */
    @InjectView(R.id.to_spinner) public Spinner mToSpinner;
    @InjectView(R.id.post) public EditText mMessageEditText;
    @InjectView(R.id.username) public TextView mUserName;
    @InjectView(R.id.user_profileimg) public ImageView mUserAvatar;

    private String postText;
    /**
     * While this dialog is showing, onOptionsItemSelected ignores further send presses; onResult
     * dismisses it.
     */
    private ProgressDialog sendingDialog;

    /**
     * A value of 0 means no id was given.
     */
    private int userId, groupId;
    private ArrayAdapter<String> spinnerAdapter;
    private ArrayList<String> spinnerItems;
    /**
     * Set by buildPostUrl and read in onResult, so buildPostUrl must run before the send result
     * arrives.
     */
    private Class targetClass;
    private GroupInfo group;
    /**
     * Parsed from JSON arguments; a non-null user or group is what hasRecipient reports.
     */
    private UserInfo user;

    public CreatePostFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the send item never appears.
        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_post_main, container, false);
        ButterKnife.inject(this, view);

        // Restore saved arguments when this fragment was killed
        if (arguments == null && savedInstanceState != null) {
            if (savedInstanceState.containsKey("parameters")) {
                arguments = savedInstanceState.getBundle("parameters");
            }
        }

        if (arguments != null) {
            userId = arguments.getInt("user_id", 0);
            groupId = arguments.getInt("group_id", 0);
            postText = arguments.getString("post", "");
            mMessageEditText.setText(postText);

            String groupJson = arguments.getString("group");
            // A missing "group" key gives a null string, for which Gson returns null, so group
            // stays null.
            group = new Gson().fromJson(groupJson, GroupInfo.class);

            String userJson  = arguments.getString("user");
            user = new Gson().fromJson(userJson, UserInfo.class);

            // If group_id is 0 but a group object is given, its id is taken and userId is cleared.
            // The user check runs next, so with both objects and user_id 0, the user's id wins and
            // groupId is cleared.
            if (groupId == 0 && group != null) { groupId = group.groupId; userId = 0; }
            if (userId == 0 && user != null) { userId = user.userId; groupId = 0; }
        }

        String options[] = getResources().getStringArray(R.array.post_to_options);
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // add(0, ...) below would throw.
        spinnerItems = new ArrayList<String>(Arrays.asList(options));
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mToSpinner.setAdapter(spinnerAdapter);

        // Avatar & username
        UserInfo myProfile = new UserInfo();
        myProfile.loadFromProfile();
        // The loaded profile's avatar and display name fill the header views.
        Virtuagym.loadThumbnail(getActivity(), mUserAvatar, "activitystream/icon_xl", myProfile.userAvatar);
        mUserName.setText(myProfile.userDisplayName);

        // Runs CreatePostSpinnerSetup with this fragment 200 ms later on the current thread's
        // looper.
        new Handler().postDelayed(new CreatePostSpinnerSetup(this), 200);

        // Put the given recipient at the top of the spinner and select it
        if (user != null) {
            userId = user.userId;
            spinnerItems.add(0, user.userDisplayName);
            spinnerAdapter.notifyDataSetChanged();
            mToSpinner.setSelection(0);
        }
        if (group != null) {
            groupId = group.groupId;
            spinnerItems.add(0, group.name);
            spinnerAdapter.notifyDataSetChanged();
            mToSpinner.setSelection(0);
        }

        return view;
    }

    /**
     * @return Did the user select a recipient to send this post to
     */
    final boolean hasRecipient() {
        // When true, the spinner has one extra entry ahead of the post_to_options entries.
        return user != null || group != null;
    }

    /**
     * Create proper URL to post the message to.
     * @return URL it should be posted to.
     */
    private String buildPostUrl() {
        String messageUrl;

        // The first post_to_options entry sits at position 0 with no fixed recipient and at
        // position 1 with one, and both cases post to the settings email. Other positions go to
        // userId when it is positive, else to groupId. For example, groupId 7 gives
        // group/7/message and GroupFragment.
        if ((mToSpinner.getSelectedItemPosition() == 0 && !hasRecipient()) || (mToSpinner.getSelectedItemPosition() == 1 && hasRecipient())) {
            targetClass = UserProfile.class;
            messageUrl = VelratoAppBase.sessionStore.buildPath("user/" + Virtuagym.settings.getEmail() + "/message");
        } else if (userId > 0) {
            targetClass = UserProfile.class;
            messageUrl = VelratoAppBase.sessionStore.buildPath("user/" + userId + "/message");
        } else {
            targetClass = GroupFragment.class;
            messageUrl = VelratoAppBase.sessionStore.buildPath("group/" + groupId + "/message");
        }

        return messageUrl;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.create_post, menu);
        super.onCreateOptionsMenu(menu, inflater);
	}

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // Send the post
        if (item.getItemId() == R.id.send_post && (sendingDialog == null || !sendingDialog.isShowing())) {
            // An empty message is consumed without sending anything.
            if (mMessageEditText.getText().toString().equals("")) {
                handled = true;
            } else {

                // Send the post
                MessageSendTask send = new MessageSendTask(this, mMessageEditText.getText().toString(), buildPostUrl());
                send.execute();

                sendingDialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.social_sending_please_wait), getResources().getString(R.string.social_sending_post), true);

                // Hide keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMessageEditText.getWindowToken(), 0);

                handled = true;
            }
        } else {
            // Every other item, or a send press while the dialog shows, falls through to the base
            // class.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
	}

    @Override
    public void onResume() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.social_post_title);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity can be null if the view is destroyed after detaching.
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onResult(VitalenceResponse response) {
        if (response.isSuccess()) {
            Bundle params = new Bundle();

            // The group screen gets the group as JSON; every other target gets userId.
            if (targetClass == GroupFragment.class && group != null) {
                params.putString("group", new Gson().toJson(group));
            } else {
                params.putInt("user_id", userId);
            }

            // Show the new fragment
            Virtuagym.host = null;
            host.showFragment(targetClass, params, false, true);
            getActivity().supportInvalidateOptionsMenu();
        } else {
            // The server's statusMessage is appended to the localized error text.
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.social_sending_post_error) + " Error: " + response.statusMessage, Toast.LENGTH_SHORT).show();
            com.c.a.d.c("Sending post error: " + response.statusMessage);
        }
        // Reached on both outcomes, so the dialog closes and sending is allowed again.
        sendingDialog.dismiss();
    }

}
