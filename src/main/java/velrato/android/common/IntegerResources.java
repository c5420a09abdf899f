package velrato.android.common;

/**
 * Holds ids of integer resources, not the integers themselves. The values run from 2131623936
 * (0x7F0E0000, abc_max_action_buttons) to 2131623954 (0x7F0E0012), all with type 0x0E. The actual
 * number behind each id has to be read through the platform's Resources, for example with
 * getInteger.
 */
public final class IntegerResources {

    /** Resource identifier for abc_config_activityDefaultDur. */
    public static final int abc_config_activityDefaultDur = 2131623938;
    /** Resource identifier for abc_config_activityShortDur. */
    public static final int abc_config_activityShortDur = 2131623939;
    /** Resource identifier for abc_max_action_buttons. */
    public static final int abc_max_action_buttons = 2131623936;
    /** Resource identifier for cancel_button_image_alpha. */
    public static final int cancel_button_image_alpha = 2131623940;
    /** Resource identifier for default_circle_indicator_orientation. */
    public static final int default_circle_indicator_orientation = 2131623941;
    /** Resource identifier for default_title_indicator_footer_indicator_style. */
    public static final int default_title_indicator_footer_indicator_style = 2131623942;
    /** Resource identifier for default_title_indicator_line_position. */
    public static final int default_title_indicator_line_position = 2131623943;
    /** Resource identifier for default_underline_indicator_fade_delay. */
    public static final int default_underline_indicator_fade_delay = 2131623944;
    /** Resource identifier for default_underline_indicator_fade_length. */
    public static final int default_underline_indicator_fade_length = 2131623945;
    /** Resource identifier for google_play_services_version. */
    public static final int google_play_services_version = 2131623946;
    /** Resource identifier for market_rate_remind_days. */
    public static final int market_rate_remind_days;
    /** Resource identifier for snackbar_text_max_lines. */
    public static final int snackbar_text_max_lines = 2131623937;
    /** Resource identifier for status_bar_notification_info_maxnum. */
    public static final int status_bar_notification_info_maxnum = 2131623949;
    /** Resource identifier for vitalence_connect_timeout. */
    public static final int vitalence_connect_timeout;
    /** Resource identifier for vitalence_http_proxy_port. */
    public static final int vitalence_http_proxy_port;
    /** Resource identifier for vitalence_max_retry. */
    public static final int vitalence_max_retry;
    /** Resource identifier for vitalence_read_timeout. */
    public static final int vitalence_read_timeout;
    /** Resource identifier for vitalence_retry_delay. */
    public static final int vitalence_retry_delay;

    static {
        // These are blank finals, so they are not compile-time constants and cannot be switch case
        // labels. Each must be assigned exactly once here. vitalence_http_proxy_port, for example,
        // holds 2131623951, the id of the resource, never a port number. The same goes for the
        // timeout, retry and remind-days entries.
        market_rate_remind_days = 2131623947;
        vitalence_connect_timeout = 2131623950;
        vitalence_http_proxy_port = 2131623951;
        vitalence_max_retry = 2131623952;
        vitalence_read_timeout = 2131623953;
        vitalence_retry_delay = 2131623954;
    }
}
