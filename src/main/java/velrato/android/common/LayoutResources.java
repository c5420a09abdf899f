package velrato.android.common;

/**
 * Constants for using the R.* XML references.
 */
public final class LayoutResources {

    /** Resource identifier for abc_action_bar_title_item. */
    public static final int abc_action_bar_title_item = 2130968576;
    /** Resource identifier for abc_action_bar_up_container. */
    public static final int abc_action_bar_up_container = 2130968577;
    /** Resource identifier for abc_action_bar_view_list_nav_layout. */
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    /** Resource identifier for abc_action_menu_item_layout. */
    public static final int abc_action_menu_item_layout = 2130968579;
    /** Resource identifier for abc_action_menu_layout. */
    public static final int abc_action_menu_layout = 2130968580;
    /** Resource identifier for abc_action_mode_bar. */
    public static final int abc_action_mode_bar = 2130968581;
    /** Resource identifier for abc_action_mode_close_item_material. */
    public static final int abc_action_mode_close_item_material = 2130968582;
    /** Resource identifier for abc_activity_chooser_view. */
    public static final int abc_activity_chooser_view = 2130968583;
    /** Resource identifier for abc_activity_chooser_view_list_item. */
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    /** Resource identifier for abc_alert_dialog_material. */
    public static final int abc_alert_dialog_material = 2130968585;
    /** Resource identifier for abc_dialog_title_material. */
    public static final int abc_dialog_title_material = 2130968586;
    /** Resource identifier for abc_expanded_menu_layout. */
    public static final int abc_expanded_menu_layout = 2130968587;
    /** Resource identifier for abc_list_menu_item_checkbox. */
    public static final int abc_list_menu_item_checkbox = 2130968588;
    /** Resource identifier for abc_list_menu_item_icon. */
    public static final int abc_list_menu_item_icon = 2130968589;
    /** Resource identifier for abc_list_menu_item_layout. */
    public static final int abc_list_menu_item_layout = 2130968590;
    /** Resource identifier for abc_list_menu_item_radio. */
    public static final int abc_list_menu_item_radio = 2130968591;
    /** Resource identifier for abc_popup_menu_item_layout. */
    public static final int abc_popup_menu_item_layout = 2130968592;
    /** Resource identifier for abc_screen_content_include. */
    public static final int abc_screen_content_include = 2130968593;
    /** Resource identifier for abc_screen_simple. */
    public static final int abc_screen_simple = 2130968594;
    /** Resource identifier for abc_screen_simple_overlay_action_mode. */
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    /** Resource identifier for abc_screen_toolbar. */
    public static final int abc_screen_toolbar = 2130968596;
    /** Resource identifier for abc_search_dropdown_item_icons_2line. */
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    /** Resource identifier for abc_search_view. */
    public static final int abc_search_view = 2130968598;
    /** Resource identifier for abc_select_dialog_material. */
    public static final int abc_select_dialog_material = 2130968599;
    /** Resource identifier for abc_simple_dropdown_hint. */
    public static final int abc_simple_dropdown_hint = 2130968600;
    /** Resource identifier for about. */
    public static final int about;
    /** Resource identifier for about_page. */
    public static final int about_page;
    /** Resource identifier for branding. */
    public static final int branding = 2130968627;
    /** Resource identifier for com_facebook_friendpickerfragment. */
    public static final int com_facebook_friendpickerfragment = 2130968647;
    /** Resource identifier for com_facebook_login_activity_layout. */
    public static final int com_facebook_login_activity_layout = 2130968648;
    /** Resource identifier for com_facebook_picker_activity_circle_row. */
    public static final int com_facebook_picker_activity_circle_row = 2130968649;
    /** Resource identifier for com_facebook_picker_checkbox. */
    public static final int com_facebook_picker_checkbox = 2130968650;
    /** Resource identifier for com_facebook_picker_image. */
    public static final int com_facebook_picker_image = 2130968651;
    /** Resource identifier for com_facebook_picker_list_row. */
    public static final int com_facebook_picker_list_row = 2130968652;
    /** Resource identifier for com_facebook_picker_list_section_header. */
    public static final int com_facebook_picker_list_section_header = 2130968653;
    /** Resource identifier for com_facebook_picker_search_box. */
    public static final int com_facebook_picker_search_box = 2130968654;
    /** Resource identifier for com_facebook_picker_title_bar. */
    public static final int com_facebook_picker_title_bar = 2130968655;
    /** Resource identifier for com_facebook_picker_title_bar_stub. */
    public static final int com_facebook_picker_title_bar_stub = 2130968656;
    /** Resource identifier for com_facebook_placepickerfragment. */
    public static final int com_facebook_placepickerfragment = 2130968657;
    /** Resource identifier for com_facebook_placepickerfragment_list_row. */
    public static final int com_facebook_placepickerfragment_list_row = 2130968658;
    /** Resource identifier for com_facebook_search_bar_layout. */
    public static final int com_facebook_search_bar_layout = 2130968659;
    /** Resource identifier for com_facebook_tooltip_bubble. */
    public static final int com_facebook_tooltip_bubble = 2130968660;
    /** Resource identifier for com_facebook_usersettingsfragment. */
    public static final int com_facebook_usersettingsfragment = 2130968661;
    /** Resource identifier for design_navigation_item. */
    public static final int design_navigation_item = 2130968670;
    /** Resource identifier for design_navigation_item_header. */
    public static final int design_navigation_item_header = 2130968671;
    /** Resource identifier for design_navigation_item_separator. */
    public static final int design_navigation_item_separator = 2130968672;
    /** Resource identifier for design_navigation_item_subheader. */
    public static final int design_navigation_item_subheader = 2130968673;
    /** Resource identifier for design_navigation_menu. */
    public static final int design_navigation_menu = 2130968674;
    /** Resource identifier for durationpicker. */
    public static final int durationpicker;
    /** Resource identifier for feedback_dialog. */
    public static final int feedback_dialog;
    /** Resource identifier for layout_snackbar. */
    public static final int layout_snackbar = 2130968701;
    /** Resource identifier for layout_snackbar_include. */
    public static final int layout_snackbar_include = 2130968702;
    /** Resource identifier for layout_tab_icon. */
    public static final int layout_tab_icon = 2130968703;
    /** Resource identifier for layout_tab_text. */
    public static final int layout_tab_text = 2130968704;
    /** Resource identifier for login_select. */
    public static final int login_select;
    /** Resource identifier for notification_media_action. */
    public static final int notification_media_action = 2130968728;
    /** Resource identifier for notification_media_cancel_action. */
    public static final int notification_media_cancel_action = 2130968729;
    /** Resource identifier for notification_template_big_media. */
    public static final int notification_template_big_media = 2130968730;
    /** Resource identifier for notification_template_big_media_narrow. */
    public static final int notification_template_big_media_narrow = 2130968731;
    /** Resource identifier for notification_template_lines. */
    public static final int notification_template_lines = 2130968732;
    /** Resource identifier for notification_template_media. */
    public static final int notification_template_media = 2130968733;
    /** Resource identifier for notification_template_part_chronometer. */
    public static final int notification_template_part_chronometer = 2130968734;
    /** Resource identifier for notification_template_part_time. */
    public static final int notification_template_part_time = 2130968735;
    /** Resource identifier for numberedit. */
    public static final int numberedit;
    /** Resource identifier for numberpicker. */
    public static final int numberpicker;
    /** Resource identifier for select_dialog_item_material. */
    public static final int select_dialog_item_material = 2130968743;
    /** Resource identifier for select_dialog_multichoice_material. */
    public static final int select_dialog_multichoice_material = 2130968744;
    /** Resource identifier for select_dialog_singlechoice_material. */
    public static final int select_dialog_singlechoice_material = 2130968745;
    /** Resource identifier for signup_login_email. */
    public static final int signup_login_email;
    /** Resource identifier for signup_pro. */
    public static final int signup_pro;
    /** Resource identifier for support_simple_spinner_dropdown_item. */
    public static final int support_simple_spinner_dropdown_item = 2130968764;
    /** Resource identifier for webview. */
    public static final int webview;

    static {
        // Layout ids here span 2130968576 (0x7F040000, abc_action_bar_title_item) to 2130968769
        // (0x7F0400C1, webview), all of type 0x04. They are meant for inflating a layout, not for
        // finding a view, so they must not be mixed with the values in IdResources, which use type
        // 0x11. Fields set in this block are blank finals rather than constant variables. Their
        // numbers are read from this class at run time instead of being embedded in callers, and
        // they cannot be used as switch case labels or annotation values. Each one must be
        // assigned exactly once before the block ends, or the class fails to compile. Their order
        // does not matter, because no assignment reads another field.
        about = 2130968601;
        about_page = 2130968602;
        durationpicker = 2130968678;
        feedback_dialog = 2130968689;
        // login_select, signup_login_email and signup_pro are assigned here while the neighbouring
        // framework layouts are inline. A caller that switches over layout ids can only list the
        // inline ones as case labels.
        login_select = 2130968705;
        numberedit = 2130968736;
        numberpicker = 2130968737;
        signup_login_email = 2130968748;
        signup_pro = 2130968749;
        webview = 2130968769;
    }
}
