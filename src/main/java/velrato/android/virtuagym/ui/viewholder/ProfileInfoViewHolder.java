/*
 * Displays a user's profile card, with avatar, name, location and activity totals. It shows social
 * actions for other users and editable fields for the signed-in user. The constructor injects the
 * view fields, and onUserInfo stores the UserInfo and activity, then fills everything, picking a
 * branch by comparing info.userId with the stored own user id and by privacyContact. The @OnClick
 * handlers open dialogs or a deep link through the stored activity, so onUserInfo must have run
 * first. Their listeners receive this holder so they can call back into it.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.UnitConverter;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.util.DeeplinkHandler;
import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.DatePickerFragment;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.widgets.EditNameDialog;
import velrato.android.virtuagym.ui.widgets.EditUsernameDialog;
import velrato.android.virtuagym.ui.widgets.GenderPickerDialog;

import java.util.Locale;

public class ProfileInfoViewHolder extends RecyclerView.ViewHolder implements OnUserInfoListener {

    /**
     * Both fields are null until onUserInfo assigns them; the click handlers and bindLikes read
     * activity.
     */
    UserInfo userInfo;
    Activity activity;

    @InjectView(R.id.user_profileimg)
    public ImageView userAvatar;

    @InjectView(R.id.name)
    public TextView userName;

    @InjectView(R.id.location)
    public TextView location;

    @InjectView(R.id.stats_profile_calories)
    public TextView stats_profile_calories;
    @InjectView(R.id.stats_profile_distance)
    public TextView stats_profile_distance;
    @InjectView(R.id.stats_profile_awards)
    public TextView stats_profile_awards;
    @InjectView(R.id.stats_profile_time)
    public TextView stats_profile_time;
    @InjectView(R.id.stats_profile_distance_caption)
    public TextView stats_profile_distance_caption;

    @InjectView(R.id.follow_button)
    public Button followButton;

    @InjectView(R.id.like_button)
    public Button likeButton;

    @InjectView(R.id.like_button_disabled)
    public Button likeButtonDisabled;

    @InjectView(R.id.stats_holder)
    public LinearLayout stats_holder;
    @InjectView(R.id.profile_editable)
    public LinearLayout profile_editable;

    @InjectView(R.id.username_holder)
    public LinearLayout username_holder;
    @InjectView(R.id.birthday_holder)
    public LinearLayout birthday_holder;
    @InjectView(R.id.name_holder)
    public LinearLayout name_holder;
    @InjectView(R.id.gender_holder)
    public LinearLayout gender_holder;
    @InjectView(R.id.weight_holder)
    public LinearLayout weight_holder;

    @InjectView(R.id.username_value)
    public TextView username_value;
    @InjectView(R.id.name_value)
    public TextView name_value;
    @InjectView(R.id.birthday_value)
    public TextView birthday_value;
    @InjectView(R.id.gender_value)
    public TextView gender_value;
    @InjectView(R.id.weight_value)
    public TextView weight_value;

    public ProfileInfoViewHolder(View v) {
        super(v);
        ButterKnife.inject(this, v);
    }

    @OnClick(R.id.username_holder)
    void onClickedUsername() {
        // Uses the platform FragmentManager, whereas the gender and birthday pickers use the
        // support manager and so need the activity to be an AppCompatActivity.
        final android.app.FragmentManager fm = activity.getFragmentManager();
        final EditUsernameDialog dialog = new EditUsernameDialog();
        dialog.show(fm, "editUsername");
        dialog.setListener(new UsernameSavedListener(this));
    }

    @OnClick(R.id.name_holder)
    void onClickedName() {
        final android.app.FragmentManager fm = activity.getFragmentManager();
        final EditNameDialog dialog = new EditNameDialog();
        dialog.show(fm, "editName");
        dialog.setListener(new NameSavedListener(this));
    }

    @OnClick(R.id.gender_holder)
    void onClickedGender() {
        GenderPickerDialog genderPicker = new GenderPickerDialog();
        genderPicker.setGenderListener(new ProfileThirdUpdateListener(this));
        // The cast throws ClassCastException if the activity passed to onUserInfo is not an
        // AppCompatActivity.
        GenderPickerDialog.show(((AppCompatActivity)activity).getSupportFragmentManager(), genderPicker);
    }

    @OnClick(R.id.birthday_holder)
    void onClickedBirthday() {
        showBirthdayPicker();
    }

    @OnClick(R.id.weight_holder)
    void onClickedWeight() {
        DeeplinkHandler.openDeepLink(Uri.parse("/fitness/progresstracker/weight"), (MainActivity) activity, true);
    }

    @Override
    public void onUserInfo(UserInfo info, Activity activity) {
        this.userInfo = info;
        this.activity = activity;
        Virtuagym.loadThumbnail(activity, userAvatar, "userpic/l", info.userAvatar);
        userName.setText(info.userDisplayName);
        bindLocation(info);

        // Stats appear only when neither totalKcal nor totalKm is -1; totalMin and fitnessPoints
        // are not checked. Each value above 0 is formatted and anything else shows "0", so
        // totalKcal 0 prints "0" without calling formatNumber.
        if (info.totalKcal != -1 && info.totalKm != -1) {
            stats_holder.setVisibility(View.VISIBLE);

            long kcal = info.totalKcal;
            stats_profile_calories.setText(kcal > 0 ? UnitConverter.formatNumber(kcal, true) : "0");

            long min = info.totalMin;
            stats_profile_time.setText(min > 0 ? UnitConverter.formatNumber(min, true) : "0");

            boolean isMetric = VelratoAppBase.settings.usesMetricLength();
            long km = info.totalKm;

            // Set the caption
            stats_profile_distance_caption.setText(isMetric ? R.string.stats_profile_distance_new : R.string.stats_profile_distance_new_imp);

            // In imperial mode the stored kilometres go through kmToMiles before formatting, and
            // the caption set just above names the matching unit.
            stats_profile_distance.setText(km > 0 ? UnitConverter.formatNumber(isMetric ? km : UnitConverter.kmToMiles(km), true) : "0");


            long points = info.fitnessPoints;
            stats_profile_awards.setText(points > 0 ? UnitConverter.formatNumber(points, true) : "0");
        } else {
            stats_holder.setVisibility(View.GONE);
        }

        // Another user who allows contact gets follow and like controls, the signed-in user gets
        // the editable rows, and another user with privacyContact 0 gets neither. Any other
        // privacyContact value for another user changes none of these views.
        if (info.userId != Virtuagym.settings.getUserId() && info.privacyContact == 1) {

            FollowClickListener followListener = new FollowClickListener(this);
            followButton.setOnClickListener(followListener);
            followButton.setText(info.userFollowing ? R.string.social_user_profile_unfollow : R.string.social_user_profile_follow);

            // When the user is already followed, the button's first compound drawable is
            // cross-faded to its second layer over 10 ms. That drawable must be a
            // TransitionDrawable or the cast fails.
            if (info.userFollowing) {
                TransitionDrawable drawable = (TransitionDrawable)followButton.getCompoundDrawables()[0];
                drawable.setCrossFadeEnabled(true);
                drawable.startTransition(10);
            }

            // bindLikes needs this.activity, which was assigned at the top of this method.
            bindLikes(info);
            likeButton.setOnClickListener(new LikeClickListener(this, info));

            profile_editable.setVisibility(View.GONE);

        } else if (info.userId == Virtuagym.settings.getUserId()) {

            followButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);

            profile_editable.setVisibility(View.VISIBLE);
            bindOwnProfile();

        } else if (info.privacyContact == 0) {

            profile_editable.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);

        }
    }

    /**
     * Builds "country, city" from the country code's display name in the default locale and the
     * raw city; code "NL" with city "Utrecht" gives "Netherlands, Utrecht" in an English locale.
     * The comma is added only when city is non-empty, and a null city is replaced by "" on the
     * UserInfo itself.
     */
    private void bindLocation(UserInfo info) {
        boolean comma = info.city != null && !info.city.equals("");
        String tmp = "";
        if (info.country != null) {
            tmp += new Locale("", info.country).getDisplayCountry();
        }
        if (info.city != null) {
            if (comma) {
                tmp += ", ";
            }
            tmp += info.city;
        } else {
            info.city = "";
        }
        location.setText(tmp);
    }

    /**
     * Reads the own profile from settings rather than from the UserInfo passed to onUserInfo.
     */
    private void bindOwnProfile() {

        username_value.setText(Virtuagym.settings.getOptionalString("profile.username"));
        name_value.setText(Virtuagym.settings.getOptionalString("profile.fullname"));
        birthday_value.setText(Virtuagym.settings.getOptionalString("profile.birthdate"));

        gender_value.setText(Virtuagym.settings.isNotFemale() ? R.string.male : R.string.female);
        // Weight is shown as the raw float string without unit conversion, so 72.5 prints "72.5".
        weight_value.setText(String.valueOf(Virtuagym.settings.getFloat("profile.weight")));

    }

    private void showBirthdayPicker() {
        // The picker opens at the stored birthdate in milliseconds, and its listener receives this
        // holder.
        DatePickerFragment dialog = DatePickerFragment.newInstance(Virtuagym.settings.getBirthdate().getTimeInMillis(), new BirthdateSetListener(this));
        dialog.show(((AppCompatActivity)activity).getSupportFragmentManager(), "datePicker");
    }

    /**
     * The liked form fills a format string with the count; the unliked form is the count, a space
     * and a plain label, so 3 becomes "3 " followed by the label. Both buttons get the same text,
     * and exactly one is visible, the disabled one once the user has liked.
     */
    final void bindLikes(UserInfo info) {
        String text;
        if (info.userLiked) {
            text = activity.getResources().getString(R.string.social_user_profile_thumbs_up_amount, info.nrLikes);
        } else {
            text = info.nrLikes + " " + activity.getResources().getString(R.string.social_user_profile_thumbs_up);
        }
        likeButton.setText(text);
        likeButtonDisabled.setText(text);

        if (info.userLiked) {
            likeButton.setVisibility(View.GONE);
            likeButtonDisabled.setVisibility(View.VISIBLE);
        } else {
            likeButton.setVisibility(View.VISIBLE);
            likeButtonDisabled.setVisibility(View.GONE);
        }
    }

}
