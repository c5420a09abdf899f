/*
 * Shows the nutrition upsell on click. The holder's activity must be a MainActivity, or the cast
 * throws ClassCastException.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class FrontPageMenuListener implements View.OnClickListener {
    final FrontPageFragmentsHolder holder;

    FrontPageMenuListener(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        ((MainActivity)this.holder.getActivity()).showNutritionUpsell();
    }
}
