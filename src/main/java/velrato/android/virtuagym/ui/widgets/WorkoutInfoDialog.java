/*
 * Activity-info dialog that builds a second MaterialDialog from the same builder, with a title,
 * the layout given by getLayoutId and an OK button. The instructions list is bound from that
 * dialog's custom view and filled through an InstructionsAdapter. show() displays the built dialog
 * rather than this instance, so callers must use show() and not the inner dialog. Subclasses swap
 * the layout by overriding getLayoutId, which runs during construction.
 */
package velrato.android.virtuagym.ui.widgets;

import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;

import velrato.android.virtuagym.db.ActivityInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.List;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
public class WorkoutInfoDialog extends MaterialDialog  {

    @InjectView(R.id.instructions_list)
    ListView instructionsList;

    protected final MaterialDialog dialog;

    public WorkoutInfoDialog(MaterialDialog.Builder builder, ActivityInfo activity) {
        super(builder);

        dialog = builder
                .title(getContext().getResources().getString(R.string.activity_info))
                .customView(getLayoutId(), false)
                .positiveText(R.string.dialog_button_ok).build();

        ButterKnife.inject(this, dialog.getCustomView());

        populateInstructions(activity.instructions);
    }

    protected int getLayoutId() {
        return R.layout.workout_extra_info;
    }

    private void populateInstructions(List<String> instructions) {
        InstructionsAdapter adapter = new InstructionsAdapter(this, getContext());
        instructionsList.setAdapter(adapter);
        // The adapter is attached to the list before it receives the instructions.
        adapter.setInstructions(instructions);
    }

    @Override
    public void show() {
        dialog.show();
    }

    /**
     * Row holder for one instruction. It binds the index and text views and keeps a reference to
     * the owning dialog.
     */
    static class WorkoutInstructionViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.index)
        TextView index;

        @InjectView(R.id.text)
        TextView text;

        final WorkoutInfoDialog infoDialog;

        public WorkoutInstructionViewHolder(WorkoutInfoDialog infoDialog, View itemView) {
            super(itemView);
            this.infoDialog = infoDialog;
            ButterKnife.inject(this, itemView);
        }
    }
}
