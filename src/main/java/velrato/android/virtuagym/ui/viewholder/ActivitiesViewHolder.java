/*
 * Extends the social update card with a list of activity previews. bind turns each preview into a
 * MatrixCursor row, parsing comma-separated reps and weights into lists that are stored as bytes.
 * It then hands the cursor to a new ActivityListAdapter and copies the adapter's views into
 * activitiesList. Unless showAll is set, only the first three previews are listed, and a "more
 * activities" line reports how many were left out.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.android.virtuagym.ArrayByteConverter;
import velrato.android.virtuagym.db.ActivityPreview;
import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.ActivityListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesViewHolder extends SocialUpdateViewHolder {

    private ActivityListAdapter activitiesAdapter;
    /**
     * When false, bind stops after three previews. bind reads the flag on every call, so it must
     * be set before bind.
     */
    private boolean showAll = false;

    private LinearLayout moreActivitiesHolder;
    private TextView moreActivitiesText;
    public LinearLayout activitiesList;

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public ActivitiesViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        activitiesList = (LinearLayout) itemView.findViewById(R.id.activities_list);
        moreActivitiesText = (TextView) itemView.findViewById(R.id.more_act_text);
        moreActivitiesHolder = (LinearLayout) itemView.findViewById(R.id.more_activities_holder);
    }

    @Override
    public void bind(SocialUpdate update, Activity activity, boolean showCommentData) {
        super.bind(update, activity, showCommentData);

        List<ActivityPreview> previews = update.activityPreviews;

        // Each row follows the column order of ActivityPreview.columnNames, and the running index
        // i fills both of the first two columns.
        MatrixCursor cursor = new MatrixCursor(ActivityPreview.columnNames);
        int i = 0;
        int maxToShow = 3;
        for (ActivityPreview preview : previews) {

            List<Integer>reps = new ArrayList<>();
            List<Float>weights = new ArrayList<>();

            if (preview.reps != null) {
                String[] entries = preview.reps.split(",");

                for (String str : entries){
                    // An empty entry counts as 0, so "3,,5" splits into ["3","","5"] and gives
                    // [3,0,5]. String.split drops trailing empties, so "3,5," gives [3,5]. Any
                    // other non-integer entry throws NumberFormatException.
                    if (str.equals("")) str = "0";
                    reps.add(Integer.parseInt(str));
                }
            }

            if (preview.weights != null) {
                // As with reps, empty entries count as 0, and every other entry must parse as a
                // float.
                String[] entries = preview.weights.split(",");

                for (String str : entries){
                    if (str.equals("")) str = "0";
                    weights.add(Float.parseFloat(str));
                }
            }

            // activityType maps to 0 for "cardio" and to 1 for any other value, so it must not be
            // null.
            cursor.addRow(new Object[]{
                i,
                i,
                preview.activityId,
                preview.thumbnail,
                preview.name,
                preview.activityType.equals("cardio") ? 0 : 1,
                ArrayByteConverter.intListToBytes(reps),
                ArrayByteConverter.floatListToBytes(weights),
                preview.distance,
                preview.speed,
                preview.kcal,
                preview.duration,
                preview.steps,
                0,
            });
            i++;

            // With showAll false and five previews, i reaches 3 after the third row and the loop
            // ends. With showAll true, every preview is added.
            if (i == maxToShow && !showAll) {
                break;
            }
        }

        // Example: seven previews with showAll false list three rows and pass 7 - 3 = 4 to the
        // more-activities string.
        if (previews.size() > maxToShow && !showAll) {
            moreActivitiesHolder.setVisibility(View.VISIBLE);
            moreActivitiesText.setText(activity.getResources().getString(R.string.social_update_more_activities, previews.size()-maxToShow));
        }
        else {
            moreActivitiesHolder.setVisibility(View.GONE);
        }

        // A new adapter is built on each bind, using the application context, and it receives the
        // cursor directly instead of through a loader.
        activitiesAdapter = new ActivityListAdapter(activity.getApplicationContext(), null, 0);
        activitiesAdapter.swapCursor(cursor);
        activitiesAdapter.setRemoteThumbnails(true);

        // The adapter builds every view first. Only then are the old children removed and the new
        // ones added, one per adapter item.
        List<View> viewList = new ArrayList<>(10);
        for (int viewpos = 0 ; viewpos < activitiesAdapter.getCount() ; viewpos++) {
            viewList.add(activitiesAdapter.getView(viewpos, null, activitiesList));
        }

        activitiesList.removeAllViews();
        for (View v: viewList) {
            activitiesList.addView(v);
        }
    }
}
