/*
 * Declares a second holder of named int constants, here for drawable-style identifiers, built like
 * its color counterpart in the same package: only public static final fields set from hexadecimal
 * literals, with no methods or changing state. Each value starts with 0x7f02 and is a compile-time
 * constant, so readers get the literal copied in when they are compiled and must be rebuilt to see
 * a change. The fields fall mostly in runs of consecutive numbers by name prefix. Some entries are
 * placed out of alphabetical or numeric order, so neither source position nor name predicts a
 * value.
 */
package velrato.android.common;

/**
 * Has no instance members, so reads go straight through the class name; being final, it cannot be
 * extended.
 */
public final class DrawableResourceIds {
	/**
	 * Listed first, yet its value 0x7f0200e6 falls far inside the range, so its position is not by
	 * name or by number.
	 */
	public static final int ic_action_refresh = 0x7f0200e6;
	/**
	 * The abc_ prefix takes fifty-nine values without a gap, 0x7f020000 through 0x7f02003a, ending
	 * on the abc_textfield_search_material line.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
	public static final int abc_btn_borderless_material = 0x7f020001;
	public static final int abc_btn_check_material = 0x7f020002;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
	public static final int abc_btn_default_mtrl_shape = 0x7f020005;
	public static final int abc_btn_radio_material = 0x7f020006;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
	public static final int abc_cab_background_internal_bg = 0x7f02000d;
	public static final int abc_cab_background_top_material = 0x7f02000e;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
	public static final int abc_dialog_material_background_dark = 0x7f020010;
	public static final int abc_dialog_material_background_light = 0x7f020011;
	public static final int abc_edit_text_material = 0x7f020012;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
	public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
	public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
	public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
	public static final int abc_item_background_holo_dark = 0x7f02001f;
	public static final int abc_item_background_holo_light = 0x7f020020;
	public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
	public static final int abc_list_focused_holo = 0x7f020022;
	public static final int abc_list_longpressed_holo = 0x7f020023;
	public static final int abc_list_pressed_holo_dark = 0x7f020024;
	public static final int abc_list_pressed_holo_light = 0x7f020025;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
	public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
	public static final int abc_list_selector_holo_dark = 0x7f02002a;
	public static final int abc_list_selector_holo_light = 0x7f02002b;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
	public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
	public static final int abc_ratingbar_full_material = 0x7f02002e;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
	public static final int abc_spinner_textfield_background_material = 0x7f020030;
	public static final int abc_switch_thumb_material = 0x7f020031;
	public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
	public static final int abc_tab_indicator_material = 0x7f020033;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
	public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
	public static final int abc_textfield_search_material = 0x7f02003a;
	/**
	 * Resumes at 0x7f02003f after the abc_ run stops at 0x7f02003a, so 0x7f02003b to 0x7f02003e
	 * belong to no field here.
	 */
	public static final int back_arrow = 0x7f02003f;
	public static final int bg_edittext = 0x7f020042;
	/**
	 * The btn_ entries run from 0x7f020051 to 0x7f020061, seventeen values in a row.
	 */
	public static final int btn_dark_grey = 0x7f020051;
	public static final int btn_dark_grey_disabled = 0x7f020052;
	public static final int btn_dark_grey_normal = 0x7f020053;
	public static final int btn_dark_grey_pressed = 0x7f020054;
	public static final int btn_facebook_normal = 0x7f020055;
	public static final int btn_facebook_pressed = 0x7f020056;
	public static final int btn_login = 0x7f020057;
	public static final int btn_login_disabled = 0x7f020058;
	public static final int btn_login_existing = 0x7f020059;
	public static final int btn_login_existing_normal = 0x7f02005a;
	public static final int btn_login_existing_pressed = 0x7f02005b;
	public static final int btn_login_facebook = 0x7f02005c;
	public static final int btn_login_normal = 0x7f02005d;
	public static final int btn_login_pressed = 0x7f02005e;
	public static final int btn_signup = 0x7f02005f;
	public static final int btn_signup_normal = 0x7f020060;
	public static final int btn_signup_pressed = 0x7f020061;
	/**
	 * The button entries run from 0x7f02006a to 0x7f020073, ten values in a row.
	 */
	public static final int button = 0x7f02006a;
	public static final int button_facebook_like = 0x7f02006b;
	public static final int button_facebook_like_normal = 0x7f02006c;
	public static final int button_facebook_like_pressed = 0x7f02006d;
	public static final int button_flat_grey = 0x7f02006e;
	public static final int button_flat_grey_disabled = 0x7f02006f;
	public static final int button_flat_grey_normal = 0x7f020070;
	public static final int button_flat_grey_pressed = 0x7f020071;
	public static final int button_normal = 0x7f020072;
	public static final int button_pressed = 0x7f020073;
	/**
	 * The com_facebook_ prefix runs 0x7f020085 through 0x7f02009b, then continues at 0x7f02009c
	 * after two unrelated lines.
	 */
	public static final int com_facebook_button_blue = 0x7f020085;
	public static final int com_facebook_button_blue_focused = 0x7f020086;
	public static final int com_facebook_button_blue_normal = 0x7f020087;
	public static final int com_facebook_button_blue_pressed = 0x7f020088;
	public static final int com_facebook_button_check = 0x7f020089;
	public static final int com_facebook_button_check_off = 0x7f02008a;
	public static final int com_facebook_button_check_on = 0x7f02008b;
	public static final int com_facebook_button_grey_focused = 0x7f02008c;
	public static final int com_facebook_button_grey_normal = 0x7f02008d;
	public static final int com_facebook_button_grey_pressed = 0x7f02008e;
	public static final int com_facebook_button_like = 0x7f02008f;
	public static final int com_facebook_button_like_background = 0x7f020090;
	public static final int com_facebook_button_like_background_selected = 0x7f020091;
	public static final int com_facebook_button_like_icon = 0x7f020092;
	public static final int com_facebook_button_like_icon_selected = 0x7f020093;
	public static final int com_facebook_button_like_pressed = 0x7f020094;
	public static final int com_facebook_button_like_selected = 0x7f020095;
	public static final int com_facebook_close = 0x7f020096;
	public static final int com_facebook_inverse_icon = 0x7f020097;
	public static final int com_facebook_list_divider = 0x7f020098;
	public static final int com_facebook_list_section_header_background = 0x7f020099;
	public static final int com_facebook_loginbutton_silver = 0x7f02009a;
	public static final int com_facebook_logo = 0x7f02009b;
	/**
	 * This and the next line break the sequence: they hold 0x7f020233 and 0x7f020232, higher than
	 * any value around them and in descending order between themselves.
	 */
	public static final int notification_template_icon_bg = 0x7f020233;
	/**
	 * Sits in this class with a 0x7f02 value like every other field here, whatever its name
	 * suggests.
	 */
	public static final int com_facebook_picker_default_separator_color = 0x7f020232;
	/**
	 * Picks up at 0x7f02009c, one past com_facebook_logo at 0x7f02009b, so the run carries on
	 * across the two lines between them.
	 */
	public static final int com_facebook_picker_item_background = 0x7f02009c;
	public static final int com_facebook_picker_list_focused = 0x7f02009d;
	public static final int com_facebook_picker_list_longpressed = 0x7f02009e;
	public static final int com_facebook_picker_list_pressed = 0x7f02009f;
	public static final int com_facebook_picker_list_selector = 0x7f0200a0;
	public static final int com_facebook_picker_list_selector_background_transition = 0x7f0200a1;
	public static final int com_facebook_picker_list_selector_disabled = 0x7f0200a2;
	public static final int com_facebook_picker_magnifier = 0x7f0200a3;
	public static final int com_facebook_picker_top_button = 0x7f0200a4;
	public static final int com_facebook_place_default_icon = 0x7f0200a5;
	public static final int com_facebook_profile_default_icon = 0x7f0200a6;
	public static final int com_facebook_profile_picture_blank_portrait = 0x7f0200a7;
	public static final int com_facebook_profile_picture_blank_square = 0x7f0200a8;
	public static final int com_facebook_tooltip_black_background = 0x7f0200a9;
	public static final int com_facebook_tooltip_black_bottomnub = 0x7f0200aa;
	public static final int com_facebook_tooltip_black_topnub = 0x7f0200ab;
	public static final int com_facebook_tooltip_black_xout = 0x7f0200ac;
	public static final int com_facebook_tooltip_blue_background = 0x7f0200ad;
	public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0200ae;
	public static final int com_facebook_tooltip_blue_topnub = 0x7f0200af;
	public static final int com_facebook_tooltip_blue_xout = 0x7f0200b0;
	public static final int com_facebook_top_background = 0x7f0200b1;
	public static final int com_facebook_top_button = 0x7f0200b2;
	public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f0200b3;
	/**
	 * The common_ entries continue straight from 0x7f0200b3 above and go on through 0x7f0200cd,
	 * twenty-six values in a row.
	 */
	public static final int common_full_open_on_phone = 0x7f0200b4;
	public static final int common_ic_googleplayservices = 0x7f0200b5;
	public static final int common_signin_btn_icon_dark = 0x7f0200b6;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f0200b7;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f0200b8;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f0200b9;
	public static final int common_signin_btn_icon_disabled_light = 0x7f0200ba;
	public static final int common_signin_btn_icon_focus_dark = 0x7f0200bb;
	public static final int common_signin_btn_icon_focus_light = 0x7f0200bc;
	public static final int common_signin_btn_icon_light = 0x7f0200bd;
	public static final int common_signin_btn_icon_normal_dark = 0x7f0200be;
	public static final int common_signin_btn_icon_normal_light = 0x7f0200bf;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f0200c0;
	public static final int common_signin_btn_icon_pressed_light = 0x7f0200c1;
	public static final int common_signin_btn_text_dark = 0x7f0200c2;
	public static final int common_signin_btn_text_disabled_dark = 0x7f0200c3;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0200c4;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f0200c5;
	public static final int common_signin_btn_text_disabled_light = 0x7f0200c6;
	public static final int common_signin_btn_text_focus_dark = 0x7f0200c7;
	public static final int common_signin_btn_text_focus_light = 0x7f0200c8;
	public static final int common_signin_btn_text_light = 0x7f0200c9;
	public static final int common_signin_btn_text_normal_dark = 0x7f0200ca;
	public static final int common_signin_btn_text_normal_light = 0x7f0200cb;
	public static final int common_signin_btn_text_pressed_dark = 0x7f0200cc;
	public static final int common_signin_btn_text_pressed_light = 0x7f0200cd;
	/**
	 * Value 0x7f0200d3; the next two, 0x7f0200d6 and 0x7f0200db, leave gaps that no field here
	 * fills.
	 */
	public static final int fab_background = 0x7f0200d3;
	public static final int fitnesspoints_icon = 0x7f0200d6;
	public static final int gray_background_popup = 0x7f0200db;
	/**
	 * Holds 0x7f020134, a jump from 0x7f0200db on the line above.
	 */
	public static final int ic_edittext_clear = 0x7f020134;
	/**
	 * Takes 0x7f020178, and ic_notify_msg below takes 0x7f02017a; the values in between,
	 * 0x7f020179 and 0x7f02017b, are held by the two fields at the end of the class.
	 */
	public static final int ic_notify = 0x7f020178;
	public static final int ic_notify_msg = 0x7f02017a;
	/**
	 * Four consecutive values, 0x7f020181 through 0x7f020184.
	 */
	public static final int ic_plusone_medium_off_client = 0x7f020181;
	public static final int ic_plusone_small_off_client = 0x7f020182;
	public static final int ic_plusone_standard_off_client = 0x7f020183;
	public static final int ic_plusone_tall_off_client = 0x7f020184;
	public static final int img_branding_logo = 0x7f0201a2;
	public static final int img_branding_logo_bg = 0x7f0201a3;
	/**
	 * The pair takes 0x7f0201ab and 0x7f0201ac.
	 */
	public static final int img_profile_default_female = 0x7f0201ab;
	public static final int img_profile_default_male = 0x7f0201ac;
	public static final int img_shadow_overlay = 0x7f0201b1;
	public static final int input_bg = 0x7f0201c4;
	public static final int input_bg_disabled = 0x7f0201c5;
	public static final int input_bg_enabled = 0x7f0201c6;
	/**
	 * Four consecutive values, 0x7f0201d0 through 0x7f0201d3.
	 */
	public static final int loginbutton_facebook = 0x7f0201d0;
	public static final int loginbutton_facebook_focused = 0x7f0201d1;
	public static final int loginbutton_facebook_normal = 0x7f0201d2;
	public static final int loginbutton_facebook_pressed = 0x7f0201d3;
	/**
	 * The numbered entries map in order to 0x7f020217 through 0x7f02021a, so signup_1 plus 3
	 * equals signup_4; that arithmetic holds only within this run.
	 */
	public static final int signup_1 = 0x7f020217;
	public static final int signup_2 = 0x7f020218;
	public static final int signup_3 = 0x7f020219;
	public static final int signup_4 = 0x7f02021a;
	public static final int snackbar_background = 0x7f02021c;
	public static final int switch_bg = 0x7f02021f;
	public static final int textfield_default = 0x7f020220;
	public static final int topbar_bg = 0x7f020223;
	/**
	 * These three take consecutive values, 0x7f020224 to 0x7f020226.
	 */
	public static final int totalcalories_icon = 0x7f020224;
	public static final int totaldistance_icon = 0x7f020225;
	public static final int totalminutes_icon = 0x7f020226;
	public static final int virtuagym_logo = 0x7f020228;
	/**
	 * The vpi__ tab entries run 0x7f020229 through 0x7f02022f, seven values in a row.
	 */
	public static final int vpi__tab_indicator = 0x7f020229;
	public static final int vpi__tab_selected_focused_holo = 0x7f02022a;
	public static final int vpi__tab_selected_holo = 0x7f02022b;
	public static final int vpi__tab_selected_pressed_holo = 0x7f02022c;
	public static final int vpi__tab_unselected_focused_holo = 0x7f02022d;
	public static final int vpi__tab_unselected_holo = 0x7f02022e;
	public static final int vpi__tab_unselected_pressed_holo = 0x7f02022f;

	// General notification icons
	public static final int ic_notify_err = 0x7f020179;
	/**
	 * Value 0x7f02017b, one above ic_notify_msg, so the four ic_notify fields hold the run
	 * 0x7f020178 to 0x7f02017b.
	 */
	public static final int ic_notify_sync = 0x7f02017b;
}
