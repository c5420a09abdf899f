/*
 * Shows the feedback choices as radio buttons with OK and cancel; both buttons route to onClick,
 * which turns the checked option into one call on the listener.
 */
package velrato.android.common.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;
import velrato.android.common.StringIds;

/**
 * Asks what kind of feedback the user has: a question, a feature request, a problem or a review.
 */
public class FeedbackDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private FeedbackDialogListener listener;
    /**
     * Set in onCreateDialog, which must run before any click.
     */
    private RadioGroup options;

    public void setListener(FeedbackDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(LayoutResources.feedback_dialog, null);
        // The group lives in the inflated view and is read only when a button is pressed.
        options = (RadioGroup) view.findViewById(IdResources.feedback_options);
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(StringIds.dialog_button_ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener clicks do nothing beyond closing the dialog.
        if (listener == null) {
            return;
        }
        int checked = options.getCheckedRadioButtonId();
        // Cancel, or OK with nothing checked (RadioGroup reports -1), both count as cancelling.
        if (which != DialogInterface.BUTTON_POSITIVE || checked == -1) {
            listener.onCancelSelected();
        } else if (checked == IdResources.feedback_option_question) {
            listener.onSupportSelected();
        } else if (checked == IdResources.feedback_option_feature) {
            listener.onFeatureRequestSelected();
        } else if (checked == IdResources.feedback_option_problem) {
            listener.onBugReportSelected();
        } else if (checked == IdResources.feedback_option_review) {
            listener.onRateSelected();
        }
    }
}
