package velrato.android.common;

import android.content.Context;

import com.google.android.gms.analytics.e;

import fenterix.android.common.util2.DebugLog;

/**
 * Static wrapper. Every tracking call is dropped with a warning until initTracker has run.
 */
public class AnalyticsUtils {
    protected static com.google.android.gms.analytics.o tracker = null;

    /**
     * synchronized so concurrent first calls create only one tracker; later calls are ignored,
     * even with another context.
     */
    public static synchronized void initTracker(Context context) {
        if (tracker == null) {
            tracker = e.a(context).a(AnalyticsIds.analytics);
        } else {
            DebugLog.logVerbose("GAUtils", "init: tracker already initialized! Ignoring...");
        }
    }

    /**
     * Send out an analytics event with the custom metrics already attached. Users do not need to attach the metrics themselves.
     *
     * @param category A category to help your reports on the Analytics
     * @param action   An action that will be reported
     * @param label    A label that may be null
     * @param value    A numeric value attached to the event, only sent when positive
     */
    public static void trackEventWithMetrics(String category, String action, String label, long value) {
        if (tracker == null) {
            DebugLog.logWarning("GAUtils", "addCustomMetricsAndSend: tracker not initialized! Ignoring...");
        } else {
            final com.google.android.gms.analytics.j v = new com.google.android.gms.analytics.j();

            if (label != null) {
                v.c(label);
            }

            // Zero and negative values are not attached.
            if (value > 0) {
                v.a(value);
            }

            // Positions 3 and 1 are complementary: exactly one gets 1f, depending on whether
            // the network type is 1 (wifi). getAuthType may persist "authtype.none" as a side effect.
            // trackScreen attaches the same five values; keep both in step.
            v.a(category).b(action).a(3, (VelratoAppBase.getNetworkType() == 1) ? 1f : 0f).a(1, (VelratoAppBase.getNetworkType() != 1) ? 1f : 0f)
                    .a(2, VelratoAppBase.settings.isProUserActive() ? 1f : 0f).a(4, "authtype.basicauth".equals(VelratoAppBase.settings.getAuthType())
                    ? 1f
                    : 0f).a(5, "authtype.facebook".equals(VelratoAppBase.settings.getAuthType()) ? 1f : 0f);

			/* now, send the prepared event */
            tracker.a(v.a());
        }
    }

    /**
     * Declare that a screen is currently shown.
     */
    public static void trackScreen(String screen) {

        if (tracker == null) {
            DebugLog.logWarning("GAUtils", "trackEvent: tracker not initialized! Ignoring...");
        } else {
            // the screen name is set on the tracker before the hit is sent
            tracker.a(screen);
            // Same five values as in trackEventWithMetrics.
            com.google.android.gms.analytics.i v = (com.google.android.gms.analytics.i) new com.google.android.gms.analytics.i().a(3, (VelratoAppBase.getNetworkType() == 1) ? 1f : 0f)
                    .a(1, (VelratoAppBase.getNetworkType() != 1) ? 1f : 0f)
                    .a(2, VelratoAppBase.settings.isProUserActive() ? 1f : 0f)
                    .a(4, "authtype.basicauth".equals(VelratoAppBase.settings.getAuthType()) ? 1f : 0f)
                    .a(5, "authtype.facebook".equals(VelratoAppBase.settings.getAuthType()) ? 1f : 0f);
            tracker.a(v.a());
        }
    }

    @Deprecated
    public static void dispatchLocal(Context context) {
        e.a(context).k();
    }
}
