/*
 * Handles a decoded QR scan. The result is parsed against the database into a scheme and id, then
 * opens a workout-player preview for an activity or the workout detail for a plan. A result that
 * doesn't parse, carries id 0, or points to an unknown activity or plan is logged and answered by
 * briefly showing the holder's feedback image. That image must have been set by
 * QrCodeScannerFragment.onCreateView before a scan arrives.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dalleren.android.zxingfragmentlib.b_2;
import com.dalleren.android.zxingfragmentlib.c;

import velrato.android.virtuagym.QrCodeUtils;
import velrato.android.virtuagym.QrResult;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutDetail.WorkoutDetail;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;
import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.DebugLog;

class QrResultHandler implements c {
    final FrontPageFragmentsHolder holder;
    private final FragmentManager fragmentManager;
    private final b_2 fragment;

    QrResultHandler(FrontPageFragmentsHolder holder, FragmentManager fragmentManager, b_2 fragment) {
        this.holder = holder;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    public void a(com.google.zxing.Result scanResult) {
        QrResult qrResult = QrCodeUtils.decodeQrCode(scanResult, Virtuagym.database);
        if(qrResult == null) {
            DebugLog.logWarning("FrontPageFragmentsH", "result: not a known QR code " + scanResult);
            this.showTemporaryQrFeedback();
        } else if(qrResult.id == 0L) {
            DebugLog.logWarning("FrontPageFragmentsH", "result: no (or invalid) id in QR code: " + scanResult.getText());
            this.showTemporaryQrFeedback();
        } else {
            // noon of the current day
            long calendarDate = DateFormatUtils.startOfDayMillis(System.currentTimeMillis()) + 43200000L;
            // A scheme other than "activity" or "plan" falls through with no navigation and no
            // feedback.
            if("activity".equals(qrResult.scheme)) {
                if(Virtuagym.database.getActivityDefinitionInfo(qrResult.id) == null) {
                    DebugLog.logWarning("FrontPageFragmentsH", "result: unknown Activity def id=" + qrResult.id);
                    this.showTemporaryQrFeedback();
                } else {
                    WorkoutPlayer player = WorkoutPlayer.newPreviewInstance(qrResult.id);
                    // The preview replaces the content container directly and is added to the back
                    // stack under its class's simple name, instead of going through
                    // host.showFragment as the plan branch does.
                    this.holder.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, player).addToBackStack(player.getClass().getSimpleName()).commit();
                }
            } else if("plan".equals(qrResult.scheme)) {
                if(Virtuagym.database.getPlanInfo(qrResult.id) == null) {
                    DebugLog.logWarning("FrontPageFragmentsH", "result: unknown Workoutplan id=" + qrResult.id);
                    this.showTemporaryQrFeedback();
                } else {
                    Bundle arguments = new Bundle();
                    arguments.putLong("plan_id", qrResult.id);
                    // Only the plan branch uses calendarDate, so the plan detail opens with today
                    // at noon, while the front-page shortcuts pass the start of the day.
                    arguments.putLong("activitycaldate", calendarDate);
                    this.holder.host.showFragment(WorkoutDetail.class, arguments, true, false);
                }
            }

        }
    }

    /**
     * Shows the feedback image and schedules HideQrCodeRunnable to hide it after 2000 ms.
     * headerImage must not be null here, since it is used without a check.
     */
    private void showTemporaryQrFeedback() {
        this.holder.headerImage.setVisibility(View.VISIBLE);
        this.holder.headerImage.postDelayed(new HideQrCodeRunnable(this), 2000L);
    }
}
