/*
 * Passes chart point taps to the tracker: the tapped point's bounds give the callout position and
 * metricTimestamps supplies the time for the same line and point. The no-argument callback hides
 * the callout.
 */
package velrato.android.virtuagym.ui;

import android.graphics.Rect;

import com.echo.holographlibrary.b_2;
import com.echo.holographlibrary.c;

import fenterix.android.common.util2.DebugLog;

class ChartSelectionListener implements b_2 {
    final ProgressTracker tracker;

    ChartSelectionListener(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(int lineIndex, int pointIndex) {
        DebugLog.logDebug("ProgressTracker", "onClick: lineIndex=" + lineIndex + ", pointIndex=" + pointIndex);
        c p = tracker.chart.a(lineIndex).c(pointIndex);
        Rect bounds = p.c().getBounds();
        // metricTimestamps[lineIndex] has to hold one timestamp per chart point, in the same order
        // as the points.
        tracker.showCallout(lineIndex, bounds.exactCenterX(), bounds.exactCenterY(), ((Long) tracker.metricTimestamps[lineIndex].get(pointIndex)).longValue(), p.b());
    }

    @Override
    public void a() {
        DebugLog.logDebug("ProgressTracker", "onNothingSelected: ");
        tracker.hideCallout();
    }
}
