package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.ArrayList;
import java.util.List;

class InstructionsAdapter extends ArrayAdapter<String> {
    final WorkoutInfoDialog dialog;
    /**
     * The list starts empty so getCount is 0 until setInstructions is called.
     */
    private List<String> instructions = new ArrayList<>();

    public InstructionsAdapter(WorkoutInfoDialog dialog, Context context) {
        // -1 is passed as the resource id because getView inflates its own layout.
        super(context, -1);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkoutInfoDialog.WorkoutInstructionViewHolder holder;
        if (convertView == null) {
            // There's no view to re-use, such as from ListItem scrolling away, so just inflate one
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.instructions_entry, parent, false);
            holder = new WorkoutInfoDialog.WorkoutInstructionViewHolder(dialog, convertView);

            // Store reference to content so we can set/reset text on it later
            convertView.setTag(holder);
        } else {
            // There's a view we can re-use, just fetch our reference to the content
            holder = (WorkoutInfoDialog.WorkoutInstructionViewHolder) convertView.getTag();
        }

        // Numbering is 1-based: position 0 shows "1.".
        holder.index.setText(String.format("%d.", position + 1));
        holder.text.setText(instructions.get(position));

        return convertView;
    }

    /**
     * The list is stored by reference, not copied. Later changes to it appear only after another
     * notifyDataSetChanged.
     */
    public void setInstructions(List<String> instructions) {
        this.instructions = instructions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from this list, not from ArrayAdapter's own storage. Items added through
        // add() are not shown.
        return instructions.size();
    }
}
