/*
 * Dialog fragment asking the user to rate the app. The store URI given to newInstance travels in
 * the argument bundle, and onCreate copies it into marketUri. onCreateDialog then builds an alert
 * whose two buttons hand this fragment to the rate and no-thanks listeners.
 */
package velrato.android.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class RateAppDialogFragment extends DialogFragment {

    String marketUri;

    public static RateAppDialogFragment newInstance(String marketUri) {
        RateAppDialogFragment f = new RateAppDialogFragment();

        // Supply input as an argument.
        Bundle args = new Bundle();
        // Keeping the URI in the arguments lets it be restored when the system recreates the
        // fragment.
        args.putString("market_uri", marketUri);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments marketUri stays null.
        if (args != null) {
            marketUri = args.getString("market_uri");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(StringIds.dialog_rate_app_text)
                .setPositiveButton(StringIds.dialog_rate_app_button_rate,
                        new RateClickListener(this))
                .setNegativeButton(StringIds.dialog_rate_app_button_no_thanks,
                        new NoThanksClickListener(this))
                .create();
    }
}
