/*
 * Hides the holder's QR feedback image when run. QrResultHandler posts it 2 seconds after showing
 * the image, and a null image is skipped.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class HideQrCodeRunnable implements Runnable {
    final QrResultHandler parent;

    HideQrCodeRunnable(QrResultHandler parent) {
        this.parent = parent;
    }

    public void run() {
        if(this.parent.holder.headerImage != null) {
            this.parent.holder.headerImage.setVisibility(View.GONE);
        }

    }
}
