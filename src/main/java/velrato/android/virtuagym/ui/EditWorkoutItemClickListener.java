/*
 * Turns a tap on a workout list row into a WorkoutPlayer fragment that holds just that row's
 * activity, read from the "_id" and "actdefid" columns. The player replaces the content container
 * and is pushed onto the back stack.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import velrato.android.virtuagym.db.CursorUtils;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;

import java.util.ArrayList;

class EditWorkoutItemClickListener implements AdapterView.OnItemClickListener {
     final EditWorkout workout;

     EditWorkoutItemClickListener(EditWorkout workout) {
         this.workout = workout;
     }

     /*
      * Click on an item starts the player and jumps directly to that exercise.
      */
     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         final ListView list = (ListView) parent;
         // The item is taken as a Cursor positioned on the tapped row, and the column reads below
         // rely on that.
         final Cursor cursor = (Cursor) list.getItemAtPosition(position);


         final int activityId = CursorUtils.getInt(cursor, "_id");
         final int actDefId = CursorUtils.getInt(cursor, "actdefid");
         // Each list holds a single entry, so the start index 0 passed below points at the tapped
         // exercise.
         ArrayList<Integer> activityIdList = new ArrayList<>();
         activityIdList.add(activityId);
         ArrayList<Integer> activityDefIdList = new ArrayList<>();
         activityDefIdList.add(actDefId);

         WorkoutPlayer fragment = WorkoutPlayer.newInstance(activityIdList, activityDefIdList, 0);
         // The player replaces R.id.content and is added to the back stack under its simple class
         // name, so Back returns to the workout list.
         workout.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment)
                 .addToBackStack(fragment.getClass().getSimpleName())
                 .commit();
     }
}
