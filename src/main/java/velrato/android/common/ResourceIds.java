/*
 * Holds integer resource ids as public static final constants for other classes to look up, and
 * nothing here computes or changes them. Most are compile-time constants that javac copies into
 * calling code, so callers built against older values keep those until they are rebuilt.
 */
package velrato.android.common;

public final class ResourceIds {

    /**
     * Values do not follow declaration order: this one is two above the next field, so neither
     * order nor adjacency between fields can be relied on.
     */
    public static final int abc_action_bar_embed_tabs = 2131558402;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131558400;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131558404;
    public static final int abc_config_actionMenuItemAllCaps = 2131558405;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131558401;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131558406;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131558407;
    public static final int default_circle_indicator_centered = 2131558408;
    public static final int default_circle_indicator_snap = 2131558409;
    public static final int default_line_indicator_centered = 2131558410;
    public static final int default_title_indicator_selected_bold = 2131558411;
    public static final int default_underline_indicator_fades = 2131558412;
    public static final int feature_enable_club_picker_add_club_default = 2131558413;
    public static final int feature_enable_club_picker_default = 2131558414;
    public static final int feature_enable_club_plans_default = 2131558415;
    public static final int feature_enable_community_default = 2131558416;
    public static final int feature_enable_custom_homescreen = 2131558417;
    public static final int feature_enable_custom_menu = 2131558418;
    public static final int feature_enable_nutrition_default = 2131558419;
    public static final int feature_enable_plan_creation_default = 2131558420;
    public static final int feature_enable_platform_challenges_default = 2131558421;
    public static final int feature_enable_platform_plans_default = 2131558422;
    public static final int feature_enable_progress_tracker_default = 2131558423;
    public static final int feature_enable_qrcodes_default = 2131558424;
    public static final int feature_enable_training_default = 2131558425;
    /**
     * These two are blank finals set in the static block below, so they are not constant
     * expressions and callers read them from this class at run time.
     */
    public static final int vitalence_http_use_gzip;
    public static final int vitalence_http_use_proxy;

    static {
        // Each blank final must be assigned exactly once here, and the compiler rejects the class
        // if either is left unset.
        vitalence_http_use_gzip = 2131558433;
        vitalence_http_use_proxy = 2131558434;
    }

}
