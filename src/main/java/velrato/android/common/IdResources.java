package velrato.android.common;

/**
 * Holds id resource values as plain int constants. Every value lies from 2131820544 to 2131821161,
 * which is 0x7F110000 to 0x7F110269. In Android's package, type and entry layout, they all share
 * package 0x7F and type 0x11 and differ only in the entry. For example,
 * action_bar_activity_content is 2131820544, exactly 0x7F110000, so it is entry 0. Because the
 * package byte 0x7F is below 0x80, every value is a positive int. The numbers are fixed literals
 * rather than lookups, so they stay correct only while the packaged resources keep the same ids.
 */
public final class IdResources {

    /** Resource identifier for about_image. */
    public static final int about_image;
    /** Resource identifier for about_text. */
    public static final int about_text;
    /** Resource identifier for action0. */
    public static final int action0 = 2131820954;
    /** Resource identifier for action_bar. */
    public static final int action_bar = 2131820652;
    /** Resource identifier for action_bar_activity_content. */
    public static final int action_bar_activity_content = 2131820544;
    /** Resource identifier for action_bar_container. */
    public static final int action_bar_container = 2131820651;
    /** Resource identifier for action_bar_root. */
    public static final int action_bar_root = 2131820647;
    /** Resource identifier for action_bar_spinner. */
    public static final int action_bar_spinner = 2131820545;
    /** Resource identifier for action_bar_subtitle. */
    public static final int action_bar_subtitle = 2131820624;
    /** Resource identifier for action_bar_title. */
    public static final int action_bar_title = 2131820623;
    /** Resource identifier for action_context_bar. */
    public static final int action_context_bar = 2131820653;
    /** Resource identifier for action_divider. */
    public static final int action_divider = 2131820958;
    /** Resource identifier for action_menu_divider. */
    public static final int action_menu_divider = 2131820546;
    /** Resource identifier for action_menu_presenter. */
    public static final int action_menu_presenter = 2131820547;
    /** Resource identifier for action_mode_bar. */
    public static final int action_mode_bar = 2131820649;
    /** Resource identifier for action_mode_bar_stub. */
    public static final int action_mode_bar_stub = 2131820648;
    /** Resource identifier for action_mode_close_button. */
    public static final int action_mode_close_button = 2131820625;
    /** Resource identifier for activity_chooser_view_content. */
    public static final int activity_chooser_view_content = 2131820626;
    /** Resource identifier for adjust_height. */
    public static final int adjust_height = 2131820598;
    /** Resource identifier for adjust_width. */
    public static final int adjust_width = 2131820599;
    /** Resource identifier for alertTitle. */
    public static final int alertTitle = 2131820636;
    /** Resource identifier for always. */
    public static final int always = 2131820600;
    /** Resource identifier for beginning. */
    public static final int beginning = 2131820597;
    /** Resource identifier for bottom. */
    public static final int bottom = 2131820577;
    /** Resource identifier for box_count. */
    public static final int box_count = 2131820617;
    /** Resource identifier for branding_bg. */
    public static final int branding_bg = 2131820744;
    /** Resource identifier for branding_holder. */
    public static final int branding_holder = 2131820743;
    /** Resource identifier for branding_logo. */
    public static final int branding_logo = 2131820747;
    /** Resource identifier for branding_logo_container. */
    public static final int branding_logo_container = 2131820746;
    /** Resource identifier for branding_logo_container2. */
    public static final int branding_logo_container2 = 2131820745;
    /** Resource identifier for browser. */
    public static final int browser;
    /** Resource identifier for button. */
    public static final int button = 2131820618;
    /** Resource identifier for buttonPanel. */
    public static final int buttonPanel = 2131820642;
    /** Resource identifier for button_alternative_signup. */
    public static final int button_alternative_signup;
    /** Resource identifier for button_login_email. */
    public static final int button_login_email;
    /** Resource identifier for button_login_facebook. */
    public static final int button_login_facebook;
    /** Resource identifier for button_signup. */
    public static final int button_signup;
    /** Resource identifier for button_signup_email. */
    public static final int button_signup_email;
    /** Resource identifier for button_signup_login. */
    public static final int button_signup_login;
    /** Resource identifier for cancel_action. */
    public static final int cancel_action = 2131820955;
    /** Resource identifier for center. */
    public static final int center = 2131820556;
    /** Resource identifier for center_horizontal. */
    public static final int center_horizontal = 2131820578;
    /** Resource identifier for center_vertical. */
    public static final int center_vertical = 2131820579;
    /** Resource identifier for checkbox. */
    public static final int checkbox = 2131820644;
    /** Resource identifier for chronometer. */
    public static final int chronometer = 2131820960;
    /** Resource identifier for clickRemove. */
    public static final int clickRemove = 2131820588;
    /** Resource identifier for clip_horizontal. */
    public static final int clip_horizontal = 2131820580;
    /** Resource identifier for clip_vertical. */
    public static final int clip_vertical = 2131820581;
    /** Resource identifier for collapseActionView. */
    public static final int collapseActionView = 2131820601;
    /** Resource identifier for com_facebook_body_frame. */
    public static final int com_facebook_body_frame = 2131820811;
    /** Resource identifier for com_facebook_button_xout. */
    public static final int com_facebook_button_xout = 2131820813;
    /** Resource identifier for com_facebook_login_activity_progress_bar. */
    public static final int com_facebook_login_activity_progress_bar = 2131820795;
    /** Resource identifier for com_facebook_picker_activity_circle. */
    public static final int com_facebook_picker_activity_circle = 2131820794;
    /** Resource identifier for com_facebook_picker_checkbox. */
    public static final int com_facebook_picker_checkbox = 2131820797;
    /** Resource identifier for com_facebook_picker_checkbox_stub. */
    public static final int com_facebook_picker_checkbox_stub = 2131820801;
    /** Resource identifier for com_facebook_picker_divider. */
    public static final int com_facebook_picker_divider = 2131820805;
    /** Resource identifier for com_facebook_picker_done_button. */
    public static final int com_facebook_picker_done_button = 2131820804;
    /** Resource identifier for com_facebook_picker_image. */
    public static final int com_facebook_picker_image = 2131820798;
    /** Resource identifier for com_facebook_picker_list_section_header. */
    public static final int com_facebook_picker_list_section_header = 2131820802;
    /** Resource identifier for com_facebook_picker_list_view. */
    public static final int com_facebook_picker_list_view = 2131820793;
    /** Resource identifier for com_facebook_picker_profile_pic_stub. */
    public static final int com_facebook_picker_profile_pic_stub = 2131820799;
    /** Resource identifier for com_facebook_picker_row_activity_circle. */
    public static final int com_facebook_picker_row_activity_circle = 2131820796;
    /** Resource identifier for com_facebook_picker_search_text. */
    public static final int com_facebook_picker_search_text = 2131820810;
    /** Resource identifier for com_facebook_picker_title. */
    public static final int com_facebook_picker_title = 2131820800;
    /** Resource identifier for com_facebook_picker_title_bar. */
    public static final int com_facebook_picker_title_bar = 2131820807;
    /** Resource identifier for com_facebook_picker_title_bar_stub. */
    public static final int com_facebook_picker_title_bar_stub = 2131820806;
    /** Resource identifier for com_facebook_picker_top_bar. */
    public static final int com_facebook_picker_top_bar = 2131820803;
    /** Resource identifier for com_facebook_search_bar_view. */
    public static final int com_facebook_search_bar_view = 2131820809;
    /** Resource identifier for com_facebook_tooltip_bubble_view_bottom_pointer. */
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131820815;
    /** Resource identifier for com_facebook_tooltip_bubble_view_text_body. */
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131820814;
    /** Resource identifier for com_facebook_tooltip_bubble_view_top_pointer. */
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131820812;
    /** Resource identifier for com_facebook_usersettingsfragment_login_button. */
    public static final int com_facebook_usersettingsfragment_login_button = 2131820818;
    /** Resource identifier for com_facebook_usersettingsfragment_logo_image. */
    public static final int com_facebook_usersettingsfragment_logo_image = 2131820816;
    /** Resource identifier for com_facebook_usersettingsfragment_profile_name. */
    public static final int com_facebook_usersettingsfragment_profile_name = 2131820817;
    /** Resource identifier for contentPanel. */
    public static final int contentPanel = 2131820637;
    /** Resource identifier for custom. */
    public static final int custom = 2131820641;
    /** Resource identifier for customPanel. */
    public static final int customPanel = 2131820640;
    /** Resource identifier for decor_content_parent. */
    public static final int decor_content_parent = 2131820650;
    /** Resource identifier for default_activity_button. */
    public static final int default_activity_button = 2131820629;
    /** Resource identifier for dialog. */
    public static final int dialog = 2131820605;
    /** Resource identifier for disableHome. */
    public static final int disableHome = 2131820562;
    /** Resource identifier for dropdown. */
    public static final int dropdown = 2131820606;
    /** Resource identifier for edit. */
    public static final int edit;
    /** Resource identifier for edit_query. */
    public static final int edit_query = 2131820654;
    /** Resource identifier for edit_text_input. */
    public static final int edit_text_input;
    /** Resource identifier for end. */
    public static final int end = 2131820557;
    /** Resource identifier for end_padder. */
    public static final int end_padder = 2131820964;
    /** Resource identifier for enterAlways. */
    public static final int enterAlways = 2131820569;
    /** Resource identifier for enterAlwaysCollapsed. */
    public static final int enterAlwaysCollapsed = 2131820570;
    /** Resource identifier for exitUntilCollapsed. */
    public static final int exitUntilCollapsed = 2131820571;
    /** Resource identifier for expand_activities_button. */
    public static final int expand_activities_button = 2131820627;
    /** Resource identifier for expanded_menu. */
    public static final int expanded_menu = 2131820643;
    /** Resource identifier for feedback_option_feature. */
    public static final int feedback_option_feature;
    /** Resource identifier for feedback_option_problem. */
    public static final int feedback_option_problem;
    /** Resource identifier for feedback_option_question. */
    public static final int feedback_option_question;
    /** Resource identifier for feedback_option_review. */
    public static final int feedback_option_review;
    /** Resource identifier for feedback_options. */
    public static final int feedback_options;
    /** Resource identifier for fill. */
    public static final int fill = 2131820582;
    /** Resource identifier for fill_horizontal. */
    public static final int fill_horizontal = 2131820583;
    /** Resource identifier for fill_vertical. */
    public static final int fill_vertical = 2131820584;
    /** Resource identifier for fixed. */
    public static final int fixed = 2131820607;
    /** Resource identifier for flingRemove. */
    public static final int flingRemove = 2131820589;
    /** Resource identifier for home. */
    public static final int home = 2131820549;
    /** Resource identifier for homeAsUp. */
    public static final int homeAsUp = 2131820563;
    /** Resource identifier for hours_picker. */
    public static final int hours_picker;
    /** Resource identifier for icon. */
    public static final int icon = 2131820631;
    /** Resource identifier for ifRoom. */
    public static final int ifRoom = 2131820602;
    /** Resource identifier for image. */
    public static final int image = 2131820628;
    /** Resource identifier for indicator. */
    public static final int indicator;
    /** Resource identifier for info. */
    public static final int info = 2131820963;
    /** Resource identifier for inline. */
    public static final int inline = 2131820620;
    /** Resource identifier for input_email. */
    public static final int input_email;
    /** Resource identifier for input_password. */
    public static final int input_password;
    /** Resource identifier for large. */
    public static final int large = 2131820621;
    /** Resource identifier for left. */
    public static final int left = 2131820585;
    /** Resource identifier for line1. */
    public static final int line1 = 2131820959;
    /** Resource identifier for line3. */
    public static final int line3 = 2131820962;
    /** Resource identifier for listMode. */
    public static final int listMode = 2131820559;
    /** Resource identifier for list_item. */
    public static final int list_item = 2131820630;
    /** Resource identifier for login_forgot_password. */
    public static final int login_forgot_password;
    /** Resource identifier for loginselect_no_registration. */
    public static final int loginselect_no_registration;
    /** Resource identifier for loginselect_skip. */
    public static final int loginselect_skip;
    /** Resource identifier for media_actions. */
    public static final int media_actions = 2131820957;
    /** Resource identifier for menu_sync. */
    public static final int menu_sync;
    /** Resource identifier for middle. */
    public static final int middle = 2131820595;
    /** Resource identifier for mini. */
    public static final int mini = 2131820593;
    /** Resource identifier for minutes_picker. */
    public static final int minutes_picker;
    /** Resource identifier for multiply. */
    public static final int multiply = 2131820612;
    /** Resource identifier for never. */
    public static final int never = 2131820603;
    /** Resource identifier for none. */
    public static final int none = 2131820564;
    /** Resource identifier for normal. */
    public static final int normal = 2131820560;
    /** Resource identifier for onDown. */
    public static final int onDown = 2131820590;
    /** Resource identifier for onLongPress. */
    public static final int onLongPress = 2131820591;
    /** Resource identifier for onMove. */
    public static final int onMove = 2131820592;
    /** Resource identifier for pager. */
    public static final int pager;
    /** Resource identifier for parallax. */
    public static final int parallax = 2131820575;
    /** Resource identifier for parentPanel. */
    public static final int parentPanel = 2131820633;
    /** Resource identifier for picker. */
    public static final int picker;
    /** Resource identifier for picker_subtitle. */
    public static final int picker_subtitle = 2131820808;
    /** Resource identifier for pin. */
    public static final int pin = 2131820576;
    /** Resource identifier for progress_circular. */
    public static final int progress_circular = 2131820551;
    /** Resource identifier for progress_horizontal. */
    public static final int progress_horizontal = 2131820552;
    /** Resource identifier for radio. */
    public static final int radio = 2131820646;
    /** Resource identifier for remind_later. */
    public static final int remind_later;
    /** Resource identifier for right. */
    public static final int right = 2131820586;
    /** Resource identifier for screen. */
    public static final int screen = 2131820613;
    /** Resource identifier for scroll. */
    public static final int scroll = 2131820572;
    /** Resource identifier for scrollView. */
    public static final int scrollView = 2131820638;
    /** Resource identifier for scrollable. */
    public static final int scrollable = 2131820608;
    /** Resource identifier for search_badge. */
    public static final int search_badge = 2131820656;
    /** Resource identifier for search_bar. */
    public static final int search_bar = 2131820655;
    /** Resource identifier for search_button. */
    public static final int search_button = 2131820657;
    /** Resource identifier for search_close_btn. */
    public static final int search_close_btn = 2131820662;
    /** Resource identifier for search_edit_frame. */
    public static final int search_edit_frame = 2131820658;
    /** Resource identifier for search_go_btn. */
    public static final int search_go_btn = 2131820664;
    /** Resource identifier for search_mag_icon. */
    public static final int search_mag_icon = 2131820659;
    /** Resource identifier for search_plate. */
    public static final int search_plate = 2131820660;
    /** Resource identifier for search_src_text. */
    public static final int search_src_text = 2131820661;
    /** Resource identifier for search_voice_btn. */
    public static final int search_voice_btn = 2131820665;
    /** Resource identifier for seconds_picker. */
    public static final int seconds_picker;
    /** Resource identifier for select_dialog_listview. */
    public static final int select_dialog_listview = 2131820666;
    /** Resource identifier for shortcut. */
    public static final int shortcut = 2131820645;
    /** Resource identifier for showCustom. */
    public static final int showCustom = 2131820565;
    /** Resource identifier for showHome. */
    public static final int showHome = 2131820566;
    /** Resource identifier for showTitle. */
    public static final int showTitle = 2131820567;
    /** Resource identifier for small. */
    public static final int small = 2131820622;
    /** Resource identifier for snackbar_action. */
    public static final int snackbar_action = 2131820920;
    /** Resource identifier for snackbar_text. */
    public static final int snackbar_text = 2131820919;
    /** Resource identifier for split_action_bar. */
    public static final int split_action_bar = 2131820553;
    /** Resource identifier for src_atop. */
    public static final int src_atop = 2131820614;
    /** Resource identifier for src_in. */
    public static final int src_in = 2131820615;
    /** Resource identifier for src_over. */
    public static final int src_over = 2131820616;
    /** Resource identifier for standard. */
    public static final int standard = 2131820619;
    /** Resource identifier for start. */
    public static final int start = 2131820558;
    /** Resource identifier for status_bar_latest_event_content. */
    public static final int status_bar_latest_event_content = 2131820956;
    /** Resource identifier for submit_area. */
    public static final int submit_area = 2131820663;
    /** Resource identifier for tabMode. */
    public static final int tabMode = 2131820561;
    /** Resource identifier for text. */
    public static final int text = 2131820882;
    /** Resource identifier for text2. */
    public static final int text2 = 2131820961;
    /** Resource identifier for textSpacerNoButtons. */
    public static final int textSpacerNoButtons = 2131820639;
    /** Resource identifier for time. */
    public static final int time = 2131820767;
    /** Resource identifier for title. */
    public static final int title;
    /** Resource identifier for title_template. */
    public static final int title_template = 2131820635;
    /** Resource identifier for top. */
    public static final int top = 2131820587;
    /** Resource identifier for topPanel. */
    public static final int topPanel = 2131820634;
    /** Resource identifier for triangle. */
    public static final int triangle = 2131820610;
    /** Resource identifier for underline. */
    public static final int underline = 2131820611;
    /** Resource identifier for unit. */
    public static final int unit;
    /** Resource identifier for up. */
    public static final int up = 2131820554;
    /** Resource identifier for useLogo. */
    public static final int useLogo = 2131820568;
    /** Resource identifier for view_offset_helper. */
    public static final int view_offset_helper = 2131820555;
    /** Resource identifier for withText. */
    public static final int withText = 2131820604;
    /** Resource identifier for wrap_content. */
    public static final int wrap_content = 2131820609;

    static {
        // Fields given their value in this block are blank finals, not constant variables. The
        // compiler does not copy their numbers into other classes, and they cannot serve as case
        // labels in a switch or as annotation values; users read them once this class is
        // initialised. The fields assigned at their declaration work the other way: their numbers
        // are embedded in every class that uses them, so changing one of those also means
        // recompiling every user. Each blank final must be assigned exactly once before this block
        // ends, or the class does not compile. The order of the assignments here does not matter,
        // because no assignment reads another field.
        about_image = 2131820671;
        about_text = 2131820672;
        browser = 2131821031;
        button_alternative_signup = 2131820924;
        button_login_email = 2131820922;
        button_login_facebook = 2131820923;
        button_signup = 2131820670;
        button_signup_email = 2131820925;
        button_signup_login = 2131821029;
        // edit is a blank final while edit_query is inline. A switch over view ids can therefore
        // use edit_query as a case label but must test edit with an if.
        edit = 2131820965;
        edit_text_input = 2131820967;
        feedback_option_feature = 2131820886;
        feedback_option_problem = 2131820885;
        feedback_option_question = 2131820884;
        feedback_option_review = 2131820887;
        feedback_options = 2131820883;
        // hours_picker, minutes_picker and seconds_picker take the consecutive entries 2131820857,
        // 2131820858 and 2131820859. Nothing in this class depends on that run, so each can change
        // on its own.
        hours_picker = 2131820857;
        indicator = 2131820668;
        input_email = 2131821027;
        input_password = 2131821028;
        login_forgot_password = 2131821030;
        loginselect_no_registration = 2131820921;
        loginselect_skip = 2131820926;
        // menu_sync is the highest value in the class, 2131821161 or 0x7F110269. It is still
        // inside the same type 0x11 as the other ids.
        menu_sync = 2131821161;
        minutes_picker = 2131820858;
        pager = 2131820667;
        picker = 2131820966;
        remind_later = 2131820669;
        seconds_picker = 2131820859;
        // title is a blank final, although the neighbouring title_template and icon are inline
        // constants. Only those two can be used as compile-time constants.
        title = 2131820632;
        unit = 2131820968;
    }
}
