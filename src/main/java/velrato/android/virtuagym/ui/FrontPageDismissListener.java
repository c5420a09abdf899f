/*
 * On click, first closes the holder's floating action menu with close(false), then opens the QR
 * scanner through the holder.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class FrontPageDismissListener implements View.OnClickListener {
    final FrontPageFragmentsHolder holder;

    FrontPageDismissListener(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.fabMenu.close(false);
        this.holder.openQrScanner();
    }
}
