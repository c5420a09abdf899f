/*
 * Static application-wide flags for analytics, crash reporting and debug mode, plus an app name
 * and numeric build variant.
 */
package velrato.android.common;

public class AppConfig {
    public static String appName = "fitcoach";
    public static boolean analyticsEnabled = true;
    public static boolean crashReportingEnabled = true;
    public static boolean debugMode = false;
    public static int buildVariant = 0;
}
