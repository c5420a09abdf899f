/*
 * Each field is a public static final int initialized with a literal, so it is a compile-time
 * constant that Java inlines into every class that uses it. A changed value reaches callers only
 * after they are recompiled, and the names can serve as switch case labels. Blank lines split the
 * constants into loose groups, but related names also appear in several groups. No two constants
 * here share a value, and neither declaration order nor grouping fixes a value.
 */
package velrato.android.common;

/**
 * String resource ids.
 */
public final class StringIds {

    /**
     * These 26 Facebook SDK constants take every value from 2131296762 to 2131296787, and sorting
     * their names alphabetically gives consecutive values, e.g. choose_friends is 2131296762 and
     * usersettingsfragment_not_logged_in is 2131296787, while declaration order is mixed.
     */
    public static final int com_facebook_internet_permission_error_title = 2131296766;
    /**
     * The title above is 2131296766 and this message is 2131296765, so a paired string cannot be
     * reached by adding one to its neighbour's id.
     */
    public static final int com_facebook_internet_permission_error_message = 2131296765;
    public static final int com_facebook_choose_friends = 2131296762;
    public static final int com_facebook_loading = 2131296767;
    public static final int com_facebook_dialogloginactivity_ok_button = 2131296763;
    public static final int com_facebook_loginview_log_in_button = 2131296769;
    public static final int com_facebook_loginview_log_out_button = 2131296771;
    public static final int com_facebook_loginview_log_out_action = 2131296770;
    public static final int com_facebook_loginview_cancel_action = 2131296768;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131296773;
    public static final int com_facebook_loginview_logged_in_as = 2131296772;
    public static final int com_facebook_logo_content_description = 2131296774;
    public static final int com_facebook_nearby = 2131296775;
    public static final int com_facebook_picker_done_button_text = 2131296776;
    public static final int com_facebook_placepicker_subtitle_format = 2131296778;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131296779;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131296777;
    public static final int com_facebook_requesterror_reconnect = 2131296782;
    public static final int com_facebook_requesterror_password_changed = 2131296780;
    public static final int com_facebook_requesterror_web_login = 2131296784;
    public static final int com_facebook_requesterror_relogin = 2131296783;
    public static final int com_facebook_requesterror_permissions = 2131296781;
    /**
     * Declared near the end of this group, yet 2131296764 is the third-lowest value in it.
     */
    public static final int com_facebook_image_download_unknown_error = 2131296764;
    public static final int com_facebook_usersettingsfragment_logged_in = 2131296786;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 2131296787;
    public static final int com_facebook_usersettingsfragment_log_in_button = 2131296785;

    /**
     * This group mixes asset path and URL strings with action bar, hostname and body metric texts;
     * its values range from 2131296257 to 2131296900.
     */
    public static final int activity_thumbnail_url = 2131296792;
    public static final int assetpath_thumbnails = 2131296815;
    public static final int assetpath_stills = 2131296814;
    public static final int assetpath_workout_coverimg = 2131296816;
    public static final int assetpath_workout_thumb = 2131296817;
    public static final int autologin_url = 2131296818;
    /**
     * Still and video URL ids sit at 2131296805 and 2131296806, apart from the thumbnail URL at
     * 2131296792 declared first.
     */
    public static final int activity_still_url = 2131296805;
    public static final int activity_video_url = 2131296806;
    /**
     * These 13 abc_ constants run consecutively in declaration order, from 2131296257 up to
     * 2131296269.
     */
    public static final int abc_action_bar_home_description = 2131296257;
    public static final int abc_action_bar_up_description = 2131296258;
    public static final int abc_action_menu_overflow_description = 2131296259;
    public static final int abc_action_mode_done = 2131296260;
    public static final int abc_activity_chooser_view_see_all = 2131296261;
    public static final int abc_activitychooserview_choose_application = 2131296262;
    public static final int abc_searchview_description_clear = 2131296263;
    public static final int abc_searchview_description_query = 2131296264;
    public static final int abc_searchview_description_search = 2131296265;
    public static final int abc_searchview_description_submit = 2131296266;
    public static final int abc_searchview_description_voice = 2131296267;
    public static final int abc_shareactionprovider_share_with = 2131296268;
    public static final int abc_shareactionprovider_share_with_application = 2131296269;
    /**
     * Static test and live hostnames, like the hostname_live/hostname_test and
     * default_domain/default_domain_test pairs further down, are separate constants; nothing in
     * this class picks between test and live.
     */
    public static final int hostname_static_test = 2131296841;
    public static final int hostname_static_live = 2131296840;
    public static final int default_domain = 2131296829;
    /**
     * Pairs with hp__hidePassword in the last group, whose value 2131296843 is one below this one.
     */
    public static final int hp__showPassword = 2131296844;
    /**
     * The five bodymetrics_ constants, spread over this group, take 2131296819 to 2131296823 in
     * alphabetical order of their suffixes: all, length, pro, ro, weight.
     */
    public static final int bodymetrics_length = 2131296820;
    public static final int bodymetrics_weight = 2131296823;
    /**
     * These com_facebook_ like-button and tooltip ids, 2131296826 to 2131296828, lie outside the
     * first group's 2131296762 to 2131296787 range, so they belong with it by name only, not by
     * value.
     */
    public static final int com_facebook_like_button_not_liked = 2131296827;
    public static final int profile_coverimg_url = 2131296891;
    public static final int profile_picture_url = 2131296892;
    public static final int com_facebook_like_button_liked = 2131296826;
    public static final int bodymetrics_pro = 2131296821;
    public static final int appbar_scrolling_view_behavior = 2131296811;
    /**
     * Only the id of the key's string resource is stored here, not the key text itself.
     */
    public static final int vitalence_api_key = 2131296900;
    public static final int com_facebook_tooltip_default = 2131296828;
    public static final int bodymetrics_all = 2131296819;
    public static final int bodymetrics_ro = 2131296822;

    /**
     * Sign-up, login-selection and settings-account strings; the signuplogin_ ids here range from
     * 2131296613 to 2131296629, and more signuplogin_ constants follow in later groups.
     */
    public static final int signuplogin_hint_email = 2131296620;
    public static final int signuplogin_hint_password = 2131296621;
    public static final int signuplogin_forgot_password = 2131296619;
    public static final int signuplogin_error_network = 2131296617;
    public static final int signuplogin_button_signup = 2131296614;
    public static final int signuplogin_button_logout = 2131296613;
    public static final int signuplogin_remindlater = 2131296629;
    /**
     * The loginselect_ values 2131296476 to 2131296480 follow alphabetical order of the names,
     * while loginselect_alternative_signup at 2131296845 is far outside that run.
     */
    public static final int loginselect_login_with_facebook = 2131296477;
    public static final int loginselect_login_existing_account = 2131296476;
    public static final int loginselect_signup_with_email = 2131296479;
    public static final int loginselect_no_registration = 2131296478;
    public static final int loginselect_skip = 2131296480;
    public static final int loginselect_alternative_signup = 2131296845;
    /**
     * The basic-auth and Facebook settings labels are 2131296592 and 2131296593, adjacent in value
     * as in position.
     */
    public static final int settings_logged_in_basicauth = 2131296592;
    public static final int settings_logged_in_facebook = 2131296593;
    public static final int settings_title = 2131296600;

    /**
     * Hostnames, support and feedback strings, plus the title, page, success message and URL
     * constants for alternative sign-up, pro sign-up, password reset and payment flows.
     */
    public static final int hostname_live = 2131296839;
    public static final int hostname_test = 2131296842;
    public static final int default_domain_test = 2131296830;
    public static final int support_link = 2131296895;
    public static final int feedback_mail_content = 2131296834;
    /**
     * alternative_signup_title is 2131296332, far below the page, message and URL ids at
     * 2131296807 to 2131296809, so the title cannot be derived from the others.
     */
    public static final int alternative_signup_title = 2131296332;
    public static final int alternative_signup_page = 2131296807;
    public static final int alternative_signup_success_message = 2131296808;
    public static final int alternative_signup_success_url = 2131296809;
    public static final int signup_pro_title = 2131296607;
    /**
     * signup_pro_url at 2131296893 lies apart from the pro title and messages at 2131296604 to
     * 2131296607.
     */
    public static final int signup_pro_url = 2131296893;
    public static final int signup_pro_success_message = 2131296606;
    public static final int signup_pro_failed_message = 2131296604;
    public static final int register_free_title = 2131296582;
    public static final int signupemail_title = 2131296608;
    public static final int signuplogin_button_signup_email = 2131296615;
    public static final int facebook_fanpage = 2131296832;
    public static final int signuplogin_error_network_message = 2131296618;
    public static final int signuplogin_logging_in = 2131296622;
    public static final int signuplogin_registering = 2131296628;
    public static final int signuplogin_login_error_message = 2131296625;
    public static final int signuplogin_login_facebook_error_message = 2131296626;
    public static final int signuplogin_signup_success = 2131296634;
    public static final int signuplogin_success_message = 2131296636;
    /**
     * The reset title is 2131296553, but the URL, success message and success URL cluster at
     * 2131296851 to 2131296853.
     */
    public static final int password_reset_title = 2131296553;
    public static final int password_reset_url = 2131296853;
    public static final int password_reset_success_message = 2131296851;
    public static final int password_reset_success_url = 2131296852;
    /**
     * payment_redirect is 2131296855 and payment_param_success is 2131296854, one apart, in the
     * reverse of their declaration order.
     */
    public static final int payment_redirect = 2131296855;
    public static final int payment_param_success = 2131296854;

    /**
     * Small mixed group: sync settings section, loading and cancel texts, confirmation texts and
     * very short duration units.
     */
    public static final int settings_section_sync = 2131296598;
    public static final int loading = 2131296474;
    public static final int action_cancel = 2131296801;
    public static final int dialog_rate_app_text = 2131296419;
    public static final int profile_delete_confirm_text = 2131296569;
    /**
     * Hours and minutes are 2131296427 and 2131296428; the seconds form, 2131296429, is declared
     * in the next group.
     */
    public static final int duration_hours_veryshort = 2131296427;
    public static final int duration_minutes_veryshort = 2131296428;

    /**
     * Dialog, validation, sync, option and unit strings; values range from 2131296300 to
     * 2131296902.
     */
    public static final int dialog_button_ok = 2131296415;
    /**
     * Validation prompts sit at 2131296898 and 2131296899, beside syncing at 2131296897 and the
     * SSL sync error at 2131296896.
     */
    public static final int validate_please_enter_value = 2131296899;
    public static final int validate_invalid_value = 2131296898;
    public static final int syncing = 2131296897;
    public static final int sync_status_error_ssl = 2131296896;
    public static final int status_bar_notification_info_overflow = 2131296894;
    public static final int app_name = 2131296810;
    public static final int profile_coverimg_menu_url = 2131296890;
    /**
     * Rate-app buttons 2131296417 and 2131296418 pair with dialog_rate_app_text, 2131296419,
     * declared in the previous group.
     */
    public static final int dialog_rate_app_button_rate = 2131296418;
    public static final int dialog_rate_app_button_no_thanks = 2131296417;
    public static final int signuplogin_button_login_my_account = 2131296611;
    public static final int register_pro_title = 2131296583;
    public static final int duration_seconds_veryshort = 2131296429;
    public static final int feedback_options_review = 2131296838;
    public static final int feedback_options_feature = 2131296836;
    public static final int vitalence_http_proxy_host = 2131296902;
    /**
     * The three option_sync_ constants take 2131296541 to 2131296543 in alphabetical order of
     * suffix: auto, auto_off, wifi_only.
     */
    public static final int option_sync_wifi_only = 2131296543;
    public static final int option_sync_auto = 2131296541;
    public static final int option_sync_auto_off = 2131296542;
    public static final int commono_google_play_services_api_unavailable_text = 2131296300;
    /**
     * The six sync_status_error_ ids from 2131296698 to 2131296703 are split across this group and
     * the last; the SSL variant, 2131296896, falls outside that run.
     */
    public static final int sync_status_error_generic = 2131296699;
    public static final int sync_status_error_auth = 2131296698;
    public static final int sync_status_error_throttling = 2131296702;
    public static final int sync_last = 2131296684;
    public static final int menu_sync = 2131296509;
    /**
     * Metric is declared first but has the higher value, 2131296726 against imperial's 2131296725.
     */
    public static final int weight_unit_metric = 2131296726;
    public static final int weight_unit_imperial = 2131296725;

    /**
     * Last group: more action bar, Google Play services and Facebook app-id strings, plus feedback
     * options, remaining sync errors and the API URL.
     */
    public static final int abc_action_bar_home_description_format = 2131296796;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296797;
    public static final int abc_search_hint = 2131296798;
    public static final int abc_toolbar_collapse_description = 2131296799;
    public static final int achievements_link = 2131296800;
    /**
     * The 30 common_ constants that follow run consecutively in declaration order from 2131296270
     * to 2131296299, and commono_google_play_services_api_unavailable_text, declared in the
     * previous group, takes the next value, 2131296300.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131296270;
    public static final int common_android_wear_update_text = 2131296271;
    public static final int common_android_wear_update_title = 2131296272;
    public static final int common_google_play_services_enable_button = 2131296273;
    public static final int common_google_play_services_enable_text = 2131296274;
    public static final int common_google_play_services_enable_title = 2131296275;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131296276;
    public static final int common_google_play_services_install_button = 2131296277;
    public static final int common_google_play_services_install_text_phone = 2131296278;
    public static final int common_google_play_services_install_text_tablet = 2131296279;
    public static final int common_google_play_services_install_title = 2131296280;
    public static final int common_google_play_services_invalid_account_text = 2131296281;
    public static final int common_google_play_services_invalid_account_title = 2131296282;
    public static final int common_google_play_services_needs_enabling_title = 2131296283;
    public static final int common_google_play_services_network_error_text = 2131296284;
    public static final int common_google_play_services_network_error_title = 2131296285;
    public static final int common_google_play_services_notification_needs_installation_title = 2131296286;
    public static final int common_google_play_services_notification_needs_update_title = 2131296287;
    public static final int common_google_play_services_notification_ticker = 2131296288;
    public static final int common_google_play_services_sign_in_failed_text = 2131296289;
    public static final int common_google_play_services_sign_in_failed_title = 2131296290;
    public static final int common_google_play_services_unknown_issue = 2131296291;
    public static final int common_google_play_services_unsupported_text = 2131296292;
    public static final int common_google_play_services_unsupported_title = 2131296293;
    public static final int common_google_play_services_update_button = 2131296294;
    public static final int common_google_play_services_update_text = 2131296295;
    public static final int common_google_play_services_update_title = 2131296296;
    public static final int common_open_on_phone = 2131296297;
    public static final int common_signin_button_text = 2131296298;
    public static final int common_signin_button_text_long = 2131296299;
    /**
     * This holds the resource id of the Facebook app-id string, not the app id itself.
     */
    public static final int fb_app_id = 2131296833;
    /**
     * The four feedback_options_ ids run from 2131296835 to 2131296838 alphabetically
     * (ask_question, feature, problem, review), split between this group and the previous one.
     */
    public static final int feedback_options_ask_question = 2131296835;
    public static final int feedback_options_problem = 2131296837;
    public static final int hp__hidePassword = 2131296843;
    /**
     * Server and server-unavailable errors take 2131296700 and 2131296701, filling the gap between
     * the generic and throttling errors declared in the previous group.
     */
    public static final int sync_status_error_server = 2131296700;
    public static final int sync_status_error_server_unavailable = 2131296701;
    public static final int sync_status_error_too_many_failed_logins = 2131296703;
    /**
     * The API URL id 2131296901 sits between the API key id 2131296900 and the proxy host id
     * 2131296902, both declared earlier.
     */
    public static final int vitalence_api_url = 2131296901;

}
