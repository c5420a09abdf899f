/*
 * Binds workout cursor rows to list entries. Each new row view gets a view holder as its tag. Each
 * bind wraps the current row in WorkoutListItemData and passes it to that holder with the shared
 * grayed-out flag and gray filter. setGrayed changes the flag for all rows and redraws them.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.content.Context;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.gymcandifitness.R;

class WorkoutListAdapter extends CursorAdapter {

    private ColorMatrixColorFilter grayFilter;
    private boolean grayedOut;

    private LayoutInflater inflater;

    public WorkoutListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        createGrayFilter();
    }

    /**
     * Create a desaturated, slightly brightened filter for grayed-out items.
     */
    private void createGrayFilter() {
        ColorMatrix contrastMatrix = new ColorMatrix(new float[]{
                1,0,0,0,10,
                0,1,0,0,10,
                0,0,1,0,10,
                0,0,0,1,0});

        ColorMatrix satMatrix = new ColorMatrix();
        satMatrix.setSaturation(0);

        // postConcat applies the brightening after desaturation, so each gray channel gains 10 of
        // 255; for example a pure red pixel becomes gray about 54 and then about 64.
        satMatrix.postConcat(contrastMatrix);
        grayFilter = new ColorMatrixColorFilter(satMatrix);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.workoutlist_entry, parent, false);
        view.setTag(new WorkoutListItemViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        WorkoutListItemViewHolder holder = (WorkoutListItemViewHolder) view.getTag();
        WorkoutListItemData cursorData = new WorkoutListItemData(cursor);
        holder.bind(cursorData, grayedOut, grayFilter);
    }

    public void setGrayed(boolean grayed) {
        this.grayedOut = grayed;
        // Every visible row is rebound, so the new flag reaches each holder.
        notifyDataSetChanged();
    }
}
