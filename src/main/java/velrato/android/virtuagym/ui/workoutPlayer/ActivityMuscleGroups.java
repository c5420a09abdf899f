/*
 * Shows which muscles an activity trains by stacking highlight images over front and back body
 * views in two containers. After the view is created, loader 0 takes the activity definition id
 * from the fragment arguments, and its callbacks call addMuscleHighlight for each primary and
 * secondary muscle key in the result. muscleGroupMap is filled once in onCreate and is the shared
 * table from a key to the images and sides to draw. A PlayingFinishedEvent empties both containers
 * and restarts the loader with the event's id, so the previous activity's highlights do not
 * remain.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityMuscleGroups extends Fragment {

    /**
     * populateMuscleMap pairs every front image with side 0 and every back image with side 1, and
     * that side decides which container each image goes into.
     */
    private final int backArmsForearmsImage = R.drawable.man_back_arms_forearms;
    private final int backArmsTricepsImage = R.drawable.man_back_arms_triceps;
    private final int backLatsImage = R.drawable.man_back_back_lats;
    private final int backLowerImage = R.drawable.man_back_back_lower;
    private final int backUpperImage = R.drawable.man_back_back_upper;
    private final int backLegsAbductorImage = R.drawable.man_back_legs_abductor;
    private final int backLegsCalvesImage = R.drawable.man_back_legs_calves;
    private final int backLegsGlutesImage = R.drawable.man_back_legs_glutes;
    private final int backLegsHamstringsImage = R.drawable.man_back_legs_hamstrings;
    private final int backNeckImage = R.drawable.man_back_neck_;
    private final int backShouldersImage = R.drawable.man_back_shoulders_;
    private final int backFullBodyImage = R.drawable.man_back_full_body;
    private final int frontAbsStraightImage = R.drawable.man_front_abs_straight;
    private final int frontAbsObliquesImage = R.drawable.man_front_abs_obliques;
    private final int frontArmsBicepsImage = R.drawable.man_front_arms_biceps;
    private final int frontArmsForearmsImage = R.drawable.man_front_arms_forearms;
    private final int frontCardioImage = R.drawable.man_front_cardio;
    private final int frontChestImage = R.drawable.man_front_chest_;
    private final int frontLegsAbductorImage = R.drawable.man_front_legs_abductor;
    private final int frontLegsAdductorImage = R.drawable.man_front_legs_adductor;
    private final int frontLegsCalvesImage = R.drawable.man_front_legs_calves;
    private final int frontLegsQuadsImage = R.drawable.man_front_legs_quads;
    private final int frontLegsShinsImage = R.drawable.man_front_legs_shins;
    private final int frontNeckImage = R.drawable.man_front_neck_;
    private final int frontShouldersImage = R.drawable.man_front_shoulders_;
    private final int frontFullBodyImage = R.drawable.man_front_full_body;

    /**
     * Keys are the strings found in the loaded muscle key columns; addMuscleHighlight silently
     * skips a key that has no entry here.
     */
    private Map<String, List<HighlightItem>> muscleGroupMap = new HashMap<>();
    /**
     * Created in onCreateView and reused by reloadForActivity, so one callbacks object receives
     * every load result.
     */
    private MuscleGroupsLoaderCallbacks loaderCallbacks;

    @InjectView(R.id.highlight_front_container) FrameLayout highlightFrontContainer;
    @InjectView(R.id.highlight_back_container) FrameLayout highlightBackContainer;

    /**
     * Stores the id under extra_activity_definition_id, the key MuscleGroupsCursorLoader reads;
     * this arguments bundle is itself handed to the loader.
     */
    public static ActivityMuscleGroups newInstance(int activityDefinitionId) {
        Bundle args = new Bundle();
        args.putInt("extra_activity_definition_id", activityDefinitionId);

        ActivityMuscleGroups activityMuscleGroups = new ActivityMuscleGroups();
        activityMuscleGroups.setArguments(args);
        return activityMuscleGroups;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from onCreate to onDestroy, so events can arrive while the view is
        // destroyed; reloadForActivity checks the containers for null to cover that case.
        SharedInstanceHolder.getSharedInstance().register(this);

        populateMuscleMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SharedInstanceHolder.getSharedInstance().unregister(this);
    }

    @Subscribe
    public void onActivityFinishedPlaying(PlayingFinishedEvent playingFinishedEvent) {
        reloadForActivity(playingFinishedEvent.getActivityDefinitionId());
    }

    /**
     * Composite keys reuse the single-muscle images: legs_all adds five front and four back items,
     * so that one key creates nine ImageViews. Several keys share an image; for example
     * abs_straight, abs_lower and abs_upper all draw the front straight-abs image. abs_all stacks
     * two images in the front container.
     */
    private void populateMuscleMap() {
        muscleGroupMap.put("arms_forearms", Arrays.asList(
                new HighlightItem(this, frontArmsForearmsImage, 0),
                new HighlightItem(this, backArmsForearmsImage, 1)));
        muscleGroupMap.put("arms_triceps", Arrays.asList(
                new HighlightItem(this, backArmsTricepsImage, 1)));
        muscleGroupMap.put("back_lats", Arrays.asList(
                new HighlightItem(this, backLatsImage, 1)));
        muscleGroupMap.put("back_lower", Arrays.asList(
                new HighlightItem(this, backLowerImage, 1)));
        muscleGroupMap.put("back_upper", Arrays.asList(
                new HighlightItem(this, backUpperImage, 1)));
        muscleGroupMap.put("legs_abductor", Arrays.asList(
                new HighlightItem(this, frontLegsAbductorImage, 0),
                new HighlightItem(this, backLegsAbductorImage, 1)));
        muscleGroupMap.put("legs_calves", Arrays.asList(
                new HighlightItem(this, frontLegsCalvesImage, 0),
                new HighlightItem(this, backLegsCalvesImage, 1)));
        muscleGroupMap.put("legs_glutes", Arrays.asList(
                new HighlightItem(this, backLegsGlutesImage, 1)));
        muscleGroupMap.put("legs_hamstrings", Arrays.asList(
                new HighlightItem(this, backLegsHamstringsImage, 1)));
        muscleGroupMap.put("neck_all", Arrays.asList(
                new HighlightItem(this, frontNeckImage, 0),
                new HighlightItem(this, backNeckImage, 1)));
        muscleGroupMap.put("shoulders_deltoidsfront", Arrays.asList(
                new HighlightItem(this, frontShouldersImage, 0)));
        muscleGroupMap.put("shoulders_deltoidsback", Arrays.asList(
                new HighlightItem(this, backShouldersImage, 1)));
        muscleGroupMap.put("shoulders_all", Arrays.asList(
                new HighlightItem(this, frontShouldersImage, 0),
                new HighlightItem(this, backShouldersImage, 1)));
        muscleGroupMap.put("abs_straight", Arrays.asList(
                new HighlightItem(this, frontAbsStraightImage, 0)));
        muscleGroupMap.put("abs_obliques", Arrays.asList(
                new HighlightItem(this, frontAbsObliquesImage, 0)));
        muscleGroupMap.put("abs_all", Arrays.asList(
                new HighlightItem(this, frontAbsStraightImage, 0),
                new HighlightItem(this, frontAbsObliquesImage, 0)));
        muscleGroupMap.put("arms_biceps", Arrays.asList(
                new HighlightItem(this, frontArmsBicepsImage, 0)));
        muscleGroupMap.put("cardiovascular_all", Arrays.asList(
                new HighlightItem(this, frontCardioImage, 0)));
        muscleGroupMap.put("chest_all", Arrays.asList(
                new HighlightItem(this, frontChestImage, 0)));
        muscleGroupMap.put("legs_adductor", Arrays.asList(
                new HighlightItem(this, frontLegsAdductorImage, 0)));
        muscleGroupMap.put("legs_quads", Arrays.asList(
                new HighlightItem(this, frontLegsQuadsImage, 0)));
        muscleGroupMap.put("legs_shins", Arrays.asList(
                new HighlightItem(this, frontLegsShinsImage, 0)));
        muscleGroupMap.put("back_all", Arrays.asList(
                new HighlightItem(this, backUpperImage, 1),
                new HighlightItem(this, backLatsImage, 1),
                new HighlightItem(this, backLowerImage, 1)));
        muscleGroupMap.put("arms_all", Arrays.asList(
                new HighlightItem(this, frontArmsForearmsImage, 0),
                new HighlightItem(this, frontArmsBicepsImage, 0),
                new HighlightItem(this, backArmsForearmsImage, 1),
                new HighlightItem(this, backArmsTricepsImage, 1)));
        muscleGroupMap.put("legs_all", Arrays.asList(
                new HighlightItem(this, frontLegsAbductorImage, 0),
                new HighlightItem(this, frontLegsAdductorImage, 0),
                new HighlightItem(this, frontLegsCalvesImage, 0),
                new HighlightItem(this, frontLegsQuadsImage, 0),
                new HighlightItem(this, frontLegsShinsImage, 0),
                new HighlightItem(this, backLegsGlutesImage, 1),
                new HighlightItem(this, backLegsAbductorImage, 1),
                new HighlightItem(this, backLegsCalvesImage, 1),
                new HighlightItem(this, backLegsHamstringsImage, 1)));
        // Order within a list only matters among items on the same side, since each side has its
        // own container.
        muscleGroupMap.put("fullbody_all", Arrays.asList(
                new HighlightItem(this, backFullBodyImage, 1),
                new HighlightItem(this, frontFullBodyImage, 0)));
        muscleGroupMap.put("abs_lower", Arrays.asList(
                new HighlightItem(this, frontAbsStraightImage, 0)));
        muscleGroupMap.put("abs_upper", Arrays.asList(
                new HighlightItem(this, frontAbsStraightImage, 0)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_muscle_groups, container, false);
        ButterKnife.inject(this, root);

        // The loader starts only after injection because addMuscleHighlight writes into the
        // injected containers; initLoader reuses a surviving loader 0 instead of creating another.
        loaderCallbacks = new MuscleGroupsLoaderCallbacks(this);
        getLoaderManager().initLoader(0, getArguments(), loaderCallbacks);

        return root;
    }

    @Override
    public void onDestroyView() {

        // Empties the containers while the fields still point at them, since ButterKnife.reset
        // below sets both to null.
        if (highlightFrontContainer != null) {
            highlightFrontContainer.removeAllViews();
        }
        if (highlightBackContainer != null) {
            highlightBackContainer.removeAllViews();
        }
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    /**
     * Adds one ImageView per item stored for the key and does nothing for an unknown or null key.
     * Secondary muscles get 40% opacity and primary ones stay opaque; a FrameLayout draws later
     * children over earlier ones. Only sides 0 and 1 are placed. Example: neck_all with primary
     * false adds a faded front neck image to the front container and a faded back neck image to
     * the back container.
     */
    final void addMuscleHighlight(String muscle, boolean primary) {

        List<HighlightItem> highlightItems = muscleGroupMap.get(muscle);

        if (highlightItems != null) {
            for (int i = 0; i < highlightItems.size(); i++) {
                HighlightItem item = highlightItems.get(i);
                // Requires an existing view and an attached fragment: the containers are used
                // without a null check, and getActivity supplies the context for the ImageView and
                // for Glide.
                ImageView image = new ImageView(getActivity());

                if (!primary) {
                    image.setAlpha(0.4f);
                }

                // Boxing the id as Integer makes Glide load it as a drawable resource,
                // asynchronously and scaled to fit the view.
                Glide.with(getActivity()).load(Integer.valueOf(item.drawableRes)).fitCenter().into(image);

                switch (item.side) {
                    case 0:
                        highlightFrontContainer.addView(image);
                        break;
                    case 1:
                        highlightBackContainer.addView(image);
                        break;
                }
            }
        }
    }

    /**
     * Writes the new id into the same arguments bundle the loader reads. restartLoader then drops
     * the old loader 0 and calls onCreateLoader with that bundle, so the next onLoadFinished fills
     * the cleared containers for the new activity.
     */
    public void reloadForActivity(int activityDefinitionId) {
        if (highlightFrontContainer != null) {
            highlightFrontContainer.removeAllViews();
        }
        if (highlightBackContainer != null) {
            highlightBackContainer.removeAllViews();
        }

        getArguments().putInt("extra_activity_definition_id",
                activityDefinitionId);
        getLoaderManager().restartLoader(0, getArguments(), loaderCallbacks);
    }
}
