package velrato.android.virtuagym.ui.widgets;

import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.k;

import velrato.android.virtuagym.db.ActivityInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.List;

/**
 * Shows an activity's instruction list. show() displays the dialog built in the constructor, not
 * this instance.
 */
public class WorkoutInfoDialog extends f  {

    @InjectView(R.id.instructions_list)
    ListView instructionsList;

    protected final f dialog;

    public WorkoutInfoDialog(k builder, ActivityInfo activity) {
        super(builder);

        // getLayoutId() is called here, inside the constructor, so subclasses pick the layout
        // before their own setup runs.
        dialog = builder
                .a(getContext().getResources().getString(R.string.activity_info))
                .a(getLayoutId(), false)
                .b(R.string.dialog_button_ok).e();

        // The views from the chosen layout must be bound before populateInstructions reads
        // instructionsList.
        ButterKnife.inject(this, dialog.g());

        populateInstructions(activity.instructions);
    }

    protected int getLayoutId() {
        return R.layout.workout_extra_info;
    }

    private void populateInstructions(List<String> instructions) {
        InstructionsAdapter adapter = new InstructionsAdapter(this, getContext());
        instructionsList.setAdapter(adapter);
        adapter.setInstructions(instructions);
    }

    /**
     * Delegates to the built dialog, which holds the inflated layout and buttons.
     */
    @Override
    public void show() {
        dialog.show();
    }
}
