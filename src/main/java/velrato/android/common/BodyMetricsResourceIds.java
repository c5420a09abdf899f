/*
 * Holds integer resource ids as constants; two are set in the static block, so callers read those
 * at run time instead of inlining them.
 */
package velrato.android.common;

public final class BodyMetricsResourceIds {

    public static final int about_images;
    public static final int about_texts;
    public static final int bodymetrics_descriptions = 2131689481;
    public static final int bodymetrics_ranges = 2131689482;
    public static final int bodymetrics_units = 2131689483;

    static {
        about_images = 2131689475;
        about_texts = 2131689477;
    }

}
