/*
 * Info dialog variant whose layout also holds a note view, filled with the activity's coach note.
 * getLayoutId is called from the parent constructor, before this class's fields are set, so it
 * must return a constant.
 */
package velrato.android.virtuagym.ui.widgets;

import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;

import velrato.android.virtuagym.db.ActivityInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class WorkoutInfoAndNoteDialog extends WorkoutInfoDialog {

    @InjectView(R.id.note)
    TextView note;

    public WorkoutInfoAndNoteDialog(MaterialDialog.Builder builder, ActivityInfo activity) {
        super(builder, activity);
        // A second injection is needed to bind the note, because the parent's injection ran with
        // the parent's binding rules.
        ButterKnife.inject(this, dialog.getCustomView());
        note.setText(activity.coachNote);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.workout_extra_info_with_note;
    }
}
