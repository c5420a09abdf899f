/*
 * Declares a holder of named int constants, one per color-style identifier, and nothing else: no
 * methods, no state that changes, no call order to respect. Each field is public static final and
 * set from a hexadecimal literal, so it is a compile-time constant that Java copies into any class
 * reading it when that class is compiled. Changing a value here therefore does not reach already
 * compiled callers until they are rebuilt as well. Every value starts with 0x7f10, and the fields
 * are listed roughly by name, not by number.
 */
package velrato.android.common;

/**
 * Holds only static fields, so no instance is needed to read them; the class is final, so no
 * subclass can add to or reuse this set of names.
 */
public final class ColorResourceIds {
	/**
	 * This pair sits at 0x7f100105 and 0x7f100106, well above the 0x7f100000 two lines below,
	 * which shows that source order follows the names and tells nothing about numeric order.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f100105;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f100106;
	/**
	 * Lowest value in the class, 0x7f100000; the low entries then climb from here through
	 * 0x7f100001 to 0x7f100003 on the search_url lines and on to 0x7f100005 for about_text.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f100000;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f100107;
	public static final int abc_primary_text_disable_only_material_light = 0x7f100108;
	public static final int abc_primary_text_material_dark = 0x7f100109;
	public static final int abc_primary_text_material_light = 0x7f10010a;
	public static final int abc_search_url_text = 0x7f10010b;
	/**
	 * These three take 0x7f100001 to 0x7f100003 and sit between neighbours valued 0x7f10010b and
	 * 0x7f10010c, so a search by value has to scan the whole class rather than a nearby stretch.
	 */
	public static final int abc_search_url_text_normal = 0x7f100001;
	public static final int abc_search_url_text_pressed = 0x7f100002;
	public static final int abc_search_url_text_selected = 0x7f100003;
	public static final int abc_secondary_text_material_dark = 0x7f10010c;
	public static final int abc_secondary_text_material_light = 0x7f10010d;
	public static final int about_button_text = 0x7f100004;
	public static final int about_text = 0x7f100005;
	/**
	 * The value 0x7f100006 appears in no field here, since about_text holds 0x7f100005 and this
	 * one 0x7f100007; the numbers have gaps and cannot serve as a dense array index.
	 */
	public static final int accent_material_dark = 0x7f100007;
	public static final int accent_material_light = 0x7f100008;
	public static final int appsettings_screen_bg = 0x7f10000e;
	public static final int appsettings_title = 0x7f10000f;
	public static final int background_floating_material_dark = 0x7f100010;
	public static final int background_floating_material_light = 0x7f100011;
	public static final int background_material_dark = 0x7f100012;
	public static final int background_material_light = 0x7f100013;
	/**
	 * The modifiers here and on the next two lines come in a different order (final static), but
	 * Java gives the same meaning to either order, so these three fields behave like all the
	 * others.
	 */
	public final static int bg_actionbar = 0x7f100014;
	public final static int bg_statusbar = 0x7f10001e;
	public final static int bg_statusbar_clubs = 0x7f10001f;
	public static final int bright_foreground_disabled_material_dark = 0x7f100022;
	public static final int bright_foreground_disabled_material_light = 0x7f100023;
	public static final int bright_foreground_inverse_material_dark = 0x7f100024;
	public static final int bright_foreground_inverse_material_light = 0x7f100025;
	public static final int bright_foreground_material_dark = 0x7f100026;
	public static final int bright_foreground_material_light = 0x7f100027;
	public static final int button_material_dark = 0x7f10002a;
	public static final int button_material_light = 0x7f10002b;
	/**
	 * Set to 0x7f100110 while the three button_text_ fields below it hold 0x7f10002c to
	 * 0x7f10002e, so names that share a prefix do not share a numeric neighbourhood.
	 */
	public static final int button_text = 0x7f100110;
	public static final int button_text_disabled = 0x7f10002c;
	public static final int button_text_enabled = 0x7f10002d;
	public static final int button_text_selected = 0x7f10002e;
	/**
	 * The com_facebook_ prefix covers eleven consecutive values, 0x7f100049 through 0x7f100053,
	 * with no gap in the run.
	 */
	public static final int com_facebook_blue = 0x7f100049;
	public static final int com_facebook_likeboxcountview_border_color = 0x7f10004a;
	public static final int com_facebook_likeboxcountview_text_color = 0x7f10004b;
	public static final int com_facebook_likebutton_text_color = 0x7f10004c;
	public static final int com_facebook_likeview_text_color = 0x7f10004d;
	public static final int com_facebook_loginview_text_color = 0x7f10004e;
	public static final int com_facebook_picker_search_bar_background = 0x7f10004f;
	public static final int com_facebook_picker_search_bar_text = 0x7f100050;
	public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f100051;
	public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f100052;
	public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f100053;
	/**
	 * Continues straight on from the previous run at 0x7f100054, and the sign-in entries after it
	 * follow one by one up to 0x7f10005d.
	 */
	public static final int common_action_bar_splitter = 0x7f100054;
	public static final int common_signin_btn_dark_text_default = 0x7f100055;
	public static final int common_signin_btn_dark_text_disabled = 0x7f100056;
	public static final int common_signin_btn_dark_text_focused = 0x7f100057;
	public static final int common_signin_btn_dark_text_pressed = 0x7f100058;
	public static final int common_signin_btn_default_background = 0x7f100059;
	public static final int common_signin_btn_light_text_default = 0x7f10005a;
	public static final int common_signin_btn_light_text_disabled = 0x7f10005b;
	public static final int common_signin_btn_light_text_focused = 0x7f10005c;
	public static final int common_signin_btn_light_text_pressed = 0x7f10005d;
	/**
	 * These two jump to 0x7f100112 and 0x7f100113, apart from the 0x7f100055 to 0x7f10005d values
	 * of the other common_signin_btn_ fields.
	 */
	public static final int common_signin_btn_text_dark = 0x7f100112;
	public static final int common_signin_btn_text_light = 0x7f100113;
	public static final int default_circle_indicator_fill_color = 0x7f10005f;
	public static final int default_circle_indicator_page_color = 0x7f100060;
	public static final int default_circle_indicator_stroke_color = 0x7f100061;
	public static final int default_line_indicator_selected_color = 0x7f100062;
	public static final int default_line_indicator_unselected_color = 0x7f100063;
	public static final int default_title_indicator_footer_color = 0x7f100064;
	public static final int default_title_indicator_selected_color = 0x7f100065;
	public static final int default_title_indicator_text_color = 0x7f100066;
	public static final int default_underline_indicator_selected_color = 0x7f100067;
	public static final int dim_foreground_disabled_material_dark = 0x7f100069;
	public static final int dim_foreground_disabled_material_light = 0x7f10006a;
	public static final int dim_foreground_material_dark = 0x7f10006b;
	public static final int dim_foreground_material_light = 0x7f10006c;
	public static final int edittext_bg = 0x7f10006d;
	public static final int edittext_border = 0x7f10006e;
	public static final int edittext_fg = 0x7f10006f;
	public static final int edittext_small_border = 0x7f100070;
	public static final int edittext_small_fg = 0x7f100071;
	/**
	 * Like every field here, this is a compile-time constant, so it may appear as a case label in
	 * a switch statement on an int.
	 */
	public static final int error_color = 0x7f100074;
	public static final int fab_stroke_end_inner_color = 0x7f100078;
	public static final int fab_stroke_end_outer_color = 0x7f100079;
	public static final int fab_stroke_top_inner_color = 0x7f10007a;
	public static final int fab_stroke_top_outer_color = 0x7f10007b;
	/**
	 * Holds 0x7f100080, a different value from com_facebook_blue at 0x7f100049, so a comparison
	 * between the two names yields false.
	 */
	public static final int facebook_blue = 0x7f100080;
	public static final int fg_text_primary = 0x7f100082;
	/**
	 * Set to 0x7f100114, far above its fg_text_ neighbours at 0x7f100082, 0x7f100084 and
	 * 0x7f100085.
	 */
	public static final int fg_text_primary_clickable = 0x7f100114;
	public static final int fg_text_primary_pressed = 0x7f100084;
	public static final int fg_text_secondary = 0x7f100085;
	public static final int gradient_center = 0x7f100087;
	public static final int gradient_end = 0x7f100088;
	public static final int gradient_start = 0x7f100089;
	public static final int highlighted_text_material_dark = 0x7f10008a;
	public static final int highlighted_text_material_light = 0x7f10008b;
	public static final int hint_foreground_material_dark = 0x7f10008c;
	public static final int hint_foreground_material_light = 0x7f10008d;
	public static final int link_text_material_dark = 0x7f100095;
	public static final int link_text_material_light = 0x7f100096;
	/**
	 * Five consecutive values, 0x7f10009a through 0x7f10009e.
	 */
	public static final int material_blue_grey_800 = 0x7f10009a;
	public static final int material_blue_grey_900 = 0x7f10009b;
	public static final int material_blue_grey_950 = 0x7f10009c;
	public static final int material_deep_teal_200 = 0x7f10009d;
	public static final int material_deep_teal_500 = 0x7f10009e;
	public static final int menuentry_text = 0x7f1000b0;
	public static final int musclegroup_picker_bg = 0x7f1000b1;
	public static final int option_bg = 0x7f1000b4;
	public static final int option_inputtext = 0x7f1000b5;
	public static final int option_toggle_label = 0x7f1000b6;
	public static final int option_toggle_off = 0x7f1000b7;
	public static final int option_toggle_on = 0x7f1000b8;
	public static final int page_indicator_active = 0x7f1000b9;
	public static final int page_indicator_inactive = 0x7f1000ba;
	public static final int primary_dark_material_dark = 0x7f1000bc;
	public static final int primary_dark_material_light = 0x7f1000bd;
	public static final int primary_material_dark = 0x7f1000be;
	public static final int primary_material_light = 0x7f1000bf;
	public static final int primary_text_default_material_dark = 0x7f1000c0;
	public static final int primary_text_default_material_light = 0x7f1000c1;
	public static final int primary_text_disabled_material_dark = 0x7f1000c2;
	public static final int primary_text_disabled_material_light = 0x7f1000c3;
	/**
	 * The pair takes 0x7f1000d5 and 0x7f1000d6.
	 */
	public static final int ripple_material_dark = 0x7f1000d5;
	public static final int ripple_material_light = 0x7f1000d6;
	public static final int screen_gray_bg = 0x7f1000d8;
	public static final int screen_title = 0x7f1000d9;
	public static final int secondary_text_default_material_dark = 0x7f1000da;
	public static final int secondary_text_default_material_light = 0x7f1000db;
	public static final int secondary_text_disabled_material_dark = 0x7f1000dc;
	public static final int secondary_text_disabled_material_light = 0x7f1000dd;
	public static final int shadow_end_color = 0x7f1000e2;
	public static final int shadow_mid_color = 0x7f1000e3;
	public static final int shadow_start_color = 0x7f1000e4;
	public static final int signup_gradient_center = 0x7f1000e5;
	public static final int signup_gradient_end = 0x7f1000e6;
	public static final int signup_gradient_start = 0x7f1000e7;
	public static final int signup_pro_bg = 0x7f1000e8;
	public static final int snackbar_background_color = 0x7f1000e9;
	public static final int switch_thumb_disabled_material_dark = 0x7f1000eb;
	public static final int switch_thumb_disabled_material_light = 0x7f1000ec;
	/**
	 * The material pair holds 0x7f100118 and 0x7f100119, while the disabled and normal variants
	 * around it stay between 0x7f1000eb and 0x7f1000ee.
	 */
	public static final int switch_thumb_material_dark = 0x7f100118;
	public static final int switch_thumb_material_light = 0x7f100119;
	public static final int switch_thumb_normal_material_dark = 0x7f1000ed;
	public static final int switch_thumb_normal_material_light = 0x7f1000ee;
	public static final int totals_value_text = 0x7f1000f1;
	/**
	 * The vpi__ holo entries form a run of eight, 0x7f1000f6 through 0x7f1000fd.
	 */
	public static final int vpi__background_holo_dark = 0x7f1000f6;
	public static final int vpi__background_holo_light = 0x7f1000f7;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f1000f8;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f1000f9;
	public static final int vpi__bright_foreground_holo_dark = 0x7f1000fa;
	public static final int vpi__bright_foreground_holo_light = 0x7f1000fb;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f1000fc;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f1000fd;
	/**
	 * This and the next field, at 0x7f10011a and 0x7f10011b, are the highest values in the class.
	 */
	public static final int vpi__dark_theme = 0x7f10011a;
	public static final int vpi__light_theme = 0x7f10011b;
}
