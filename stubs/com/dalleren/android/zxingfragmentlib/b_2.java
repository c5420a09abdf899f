// Stand-in for the QR scanner library's capture fragment (the camera is a device that can't be
// had here), under the name its callers use. It shows an empty preview area with the host's
// "unknown_qrcode" image on top, and hands whatever is decoded to the registered handler; with
// no camera nothing is decoded unless handleDecode is called.
package com.dalleren.android.zxingfragmentlib;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.Result;

public class b_2 extends Fragment {
    private c handler;

    /** Registers the handler for decoded codes. */
    public void a(c handler) {
        this.handler = handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        ImageView feedback = new ImageView(inflater.getContext());
        feedback.setId(getResources().getIdentifier("unknown_qrcode", "id", inflater.getContext().getPackageName()));
        int image = getResources().getIdentifier("unknown_qrcode", "drawable", inflater.getContext().getPackageName());
        if (image != 0) {
            feedback.setImageResource(image);
        }
        feedback.setVisibility(View.GONE);
        preview.addView(feedback, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return preview;
    }

    /** Passes a decoded code to the handler, as the scanner does after a successful scan. */
    public void handleDecode(Result result) {
        if (handler != null) {
            handler.a(result);
        }
    }
}
