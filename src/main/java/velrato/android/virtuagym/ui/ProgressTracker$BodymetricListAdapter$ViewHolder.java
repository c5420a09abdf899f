package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Drawer row holder. It keeps its adapter so row listeners can reach the tracker's state; the
 * fields are filled by the generated injector.
 */
public class ProgressTracker$BodymetricListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final ProgressTracker$BodymetricListAdapter adapter;

    @InjectView(R.id.bodymetric_name) TextView name;
    @InjectView(R.id.checkbox) CheckBox checkbox;
    @InjectView(R.id.locked_displayed) ImageView lockedDisplayed;

    public ProgressTracker$BodymetricListAdapter$ViewHolder(ProgressTracker$BodymetricListAdapter adapter, View itemView) {
      super(itemView);

      this.adapter = adapter;
      ButterKnife.inject(this, itemView);
    }
}
