/*
 * Wraps the library scanner fragment so the front page knows when scanning is visible. While
 * started, it sets the holder's hideScanQr flag and rebuilds the options menu; on stop, it clears
 * the flag and rebuilds the menu again. It also makes the scanner view clickable and hands its
 * unknown_qrcode image to the holder, where QrResultHandler shows it as feedback.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalleren.android.zxingfragmentlib.b_2;

import velrato.android.virtuagym.pro.gymcandifitness.R;

public class QrCodeScannerFragment extends b_2 {
    final FrontPageFragmentsHolder holder;

    QrCodeScannerFragment(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    /**
     * hideScanQr is set before the menu is rebuilt, so the options menu sees the scanner's
     * current state.
     */
    public void onStart() {
        super.onStart();
        this.holder.hideScanQr = true;
        this.getActivity().supportInvalidateOptionsMenu();
    }

    public void onStop() {
        super.onStop();
        this.holder.hideScanQr = false;
        this.getActivity().supportInvalidateOptionsMenu();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes taps, so they don't reach views beneath the scanner.
        view.setClickable(true);
        this.holder.headerImage = (ImageView)view.findViewById(R.id.unknown_qrcode);
        return view;
    }
}
