/*
 * Connects a ProfileInfoViewHolder's view fields to the views with matching ids in the source, and
 * attaches click listeners to the five editable profile rows. Each id is found with
 * findRequiredView, so a missing view ends injection with an error naming the field, and castView
 * converts it to the field's type. For the username, birthday, name, gender and weight rows, the
 * lookup message also names an on-click method, and a listener built from this injector and the
 * target is set on that row. reset nulls every field that inject assigned but does not remove the
 * listeners from the views.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class ProfileInfoViewHolder$$ViewInjector<T extends ProfileInfoViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_profileimg, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_profileimg, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'userName'");
    target.userName = finder.castView(view, R.id.name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    // From here on, each field's id has the same name as the field, including the holder and value
    // rows further down.
    view = finder.findRequiredView(source, R.id.stats_profile_calories, "field 'stats_profile_calories'");
    target.stats_profile_calories = finder.castView(view, R.id.stats_profile_calories, "field 'stats_profile_calories'");
    view = finder.findRequiredView(source, R.id.stats_profile_distance, "field 'stats_profile_distance'");
    target.stats_profile_distance = finder.castView(view, R.id.stats_profile_distance, "field 'stats_profile_distance'");
    view = finder.findRequiredView(source, R.id.stats_profile_awards, "field 'stats_profile_awards'");
    target.stats_profile_awards = finder.castView(view, R.id.stats_profile_awards, "field 'stats_profile_awards'");
    view = finder.findRequiredView(source, R.id.stats_profile_time, "field 'stats_profile_time'");
    target.stats_profile_time = finder.castView(view, R.id.stats_profile_time, "field 'stats_profile_time'");
    view = finder.findRequiredView(source, R.id.stats_profile_distance_caption, "field 'stats_profile_distance_caption'");
    target.stats_profile_distance_caption = finder.castView(view, R.id.stats_profile_distance_caption, "field 'stats_profile_distance_caption'");
    // followButton and likeButton get their click listeners in onUserInfo, not here.
    view = finder.findRequiredView(source, R.id.follow_button, "field 'followButton'");
    target.followButton = finder.castView(view, R.id.follow_button, "field 'followButton'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.like_button, "field 'likeButton'");
    // likeButtonDisabled is a separate view from likeButton; bindLikes gives both the same text
    // and shows only one of them.
    view = finder.findRequiredView(source, R.id.like_button_disabled, "field 'likeButtonDisabled'");
    target.likeButtonDisabled = finder.castView(view, R.id.like_button_disabled, "field 'likeButtonDisabled'");
    view = finder.findRequiredView(source, R.id.stats_holder, "field 'stats_holder'");
    target.stats_holder = finder.castView(view, R.id.stats_holder, "field 'stats_holder'");
    view = finder.findRequiredView(source, R.id.profile_editable, "field 'profile_editable'");
    target.profile_editable = finder.castView(view, R.id.profile_editable, "field 'profile_editable'");
    // The message also names onClickedUsername because this row carries both a field and a click
    // handler; the listener goes on the same view that was just cast.
    view = finder.findRequiredView(source, R.id.username_holder, "field 'username_holder' and method 'onClickedUsername'");
    target.username_holder = finder.castView(view, R.id.username_holder, "field 'username_holder'");
    view.setOnClickListener(new ProfileUsernameClickListener(this, target));
    // Birthday follows the same field-plus-handler pattern as username, with its own listener
    // class, as do name, gender and weight below.
    view = finder.findRequiredView(source, R.id.birthday_holder, "field 'birthday_holder' and method 'onClickedBirthday'");
    target.birthday_holder = finder.castView(view, R.id.birthday_holder, "field 'birthday_holder'");
    view.setOnClickListener(new ProfileBirthdayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.name_holder, "field 'name_holder' and method 'onClickedName'");
    target.name_holder = finder.castView(view, R.id.name_holder, "field 'name_holder'");
    view.setOnClickListener(new ProfileNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.gender_holder, "field 'gender_holder' and method 'onClickedGender'");
    target.gender_holder = finder.castView(view, R.id.gender_holder, "field 'gender_holder'");
    view.setOnClickListener(new ProfileGenderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.weight_holder, "field 'weight_holder' and method 'onClickedWeight'");
    target.weight_holder = finder.castView(view, R.id.weight_holder, "field 'weight_holder'");
    view.setOnClickListener(new ProfileWeightClickListener(this, target));
    // The value text views carry no handlers; they only display what bindOwnProfile writes.
    view = finder.findRequiredView(source, R.id.username_value, "field 'username_value'");
    target.username_value = finder.castView(view, R.id.username_value, "field 'username_value'");
    view = finder.findRequiredView(source, R.id.name_value, "field 'name_value'");
    target.name_value = finder.castView(view, R.id.name_value, "field 'name_value'");
    view = finder.findRequiredView(source, R.id.birthday_value, "field 'birthday_value'");
    target.birthday_value = finder.castView(view, R.id.birthday_value, "field 'birthday_value'");
    view = finder.findRequiredView(source, R.id.gender_value, "field 'gender_value'");
    target.gender_value = finder.castView(view, R.id.gender_value, "field 'gender_value'");
    view = finder.findRequiredView(source, R.id.weight_value, "field 'weight_value'");
    target.weight_value = finder.castView(view, R.id.weight_value, "field 'weight_value'");
  }

  /**
   * Nulls all twenty-three fields assigned in inject so the holder drops its view references; the
   * click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.userAvatar = null;
    target.userName = null;
    target.location = null;
    target.stats_profile_calories = null;
    target.stats_profile_distance = null;
    target.stats_profile_awards = null;
    target.stats_profile_time = null;
    target.stats_profile_distance_caption = null;
    target.followButton = null;
    target.likeButton = null;
    target.likeButtonDisabled = null;
    target.stats_holder = null;
    target.profile_editable = null;
    target.username_holder = null;
    target.birthday_holder = null;
    target.name_holder = null;
    target.gender_holder = null;
    target.weight_holder = null;
    target.username_value = null;
    target.name_value = null;
    target.birthday_value = null;
    target.gender_value = null;
    target.weight_value = null;
  }
}
