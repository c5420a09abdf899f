/*
 * Holds one fixed int constant, analytics, for other classes to reference.
 */
package velrato.android.common;

public final class AnalyticsIds {
    public static final int analytics = 2131165184;
}
