package velrato.android.virtuagym.ui.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;

/**
 * Row holder for one instruction. It keeps the owning dialog and binds index and text from the row
 * view.
 */
class WorkoutInfoDialog$WorkoutInstructionViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.index)
    TextView index;

    @InjectView(R.id.text)
    TextView text;

    final WorkoutInfoDialog infoDialog;

    public WorkoutInfoDialog$WorkoutInstructionViewHolder(WorkoutInfoDialog infoDialog, View itemView) {
        super(itemView);
        this.infoDialog = infoDialog;
        // Binding must follow super(itemView) so the fields come from this row only.
        ButterKnife.inject(this, itemView);
    }
}
