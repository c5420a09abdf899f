/*
 * Shows alert or progress dialogs as fragments under a tag; create packs the tag, message and
 * button text ids into the arguments, show replaces any dialog under that tag, and onCreateDialog
 * builds the dialog from those arguments when the fragment is attached.
 */
package velrato.android.common.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * A message dialog shown under a tag, so that a later call can dismiss it by that tag. A tag that
 * names a progress dialog ("dialog.progress_indeterminate") shows a spinner with the message.
 */
public class DialogHelper extends DialogFragment {

    /**
     * Listeners are held only in fields, not in the arguments, so a copy the system recreates from
     * its arguments has no button listeners.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public static DialogHelper create(String tag, String message, int positiveText,
            DialogInterface.OnClickListener positiveListener, int negativeText,
            DialogInterface.OnClickListener negativeListener) {
        DialogHelper helper = new DialogHelper();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("message", message);
        args.putInt("positive", positiveText);
        // A text id of 0 means that button is left out.
        args.putInt("negative", negativeText);
        helper.setArguments(args);
        helper.positiveListener = positiveListener;
        helper.negativeListener = negativeListener;
        return helper;
    }

    public static void show(FragmentManager manager, DialogHelper helper) {
        // Dismissing first keeps at most one dialog per tag; the new one is added at once, even
        // after the host's state is saved.
        dismissDialog(manager, helper.getArguments().getString("tag"));
        manager.beginTransaction().add(helper, helper.getArguments().getString("tag")).commitNowAllowingStateLoss();
    }

    public static void showDialog(FragmentManager manager, String tag, String message) {
        show(manager, create(tag, message, 0, null, 0, null));
    }

    public static void showDialogWithButton(FragmentManager manager, String tag, String message,
            int buttonText, DialogInterface.OnClickListener listener) {
        show(manager, create(tag, message, buttonText, listener, 0, null));
    }

    public static void dismissDialog(FragmentManager manager, String tag) {
        Fragment dialog = manager.findFragmentByTag(tag);
        // A fragment under the tag that is not a DialogFragment, or no fragment at all, is left
        // alone.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String message = args.getString("message");
        // The progress dialog ignores button arguments and cannot be cancelled by back or an
        // outside tap.
        if ("dialog.progress_indeterminate".equals(args.getString("tag"))) {
            ProgressDialog progress = new ProgressDialog(getActivity());
            progress.setIndeterminate(true);
            progress.setMessage(message);
            setCancelable(false);
            return progress;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(message);
        if (args.getInt("positive") != 0) {
            builder.setPositiveButton(args.getInt("positive"), positiveListener);
        }
        if (args.getInt("negative") != 0) {
            builder.setNegativeButton(args.getInt("negative"), negativeListener);
        }
        return builder.create();
    }
}
