package velrato.android.common.ui;

/**
 * Told which feedback option the user picked in the FeedbackDialog.
 */
public interface FeedbackDialogListener {
    void onSupportSelected();

    void onFeatureRequestSelected();

    void onBugReportSelected();

    void onRateSelected();

    void onCancelSelected();
}
