package velrato.android.virtuagym.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterMuscleGroup extends BaseFragment {
	
	/**
	 * Only the starting value. onResume replaces it with the stored setting.
	 */
	boolean frontView = true;

	@InjectView(R.id.hilite)
	ImageView hiliteView;

	@InjectView(R.id.touch)
	ImageView touchView;

	/**
	 * Built lazily from the touch image, and dropped whenever the side changes.
	 */
	@Nullable
	private Bitmap touchBitmap;

	@InjectView(R.id.animator)
	ViewAnimator viewAnimator;

	@Nullable
	String selectedGroup;

	MuscleGroupFilterListener listener;
	
	// Muscle group name/shorthands and colours
	final static Map<String, String> muscleGroupNames = new HashMap<>(10);

    // Maps the colour to the muscle group name for the front and back pictures
	private final static Map<String, String> frontColourToGroup = new HashMap<>(10);
	/**
	 * The colour lists' order gives the index into the matching highlight image array.
	 */
	private final static List<String> frontColours = new ArrayList<>(10);
    private final static Map<String, String> backColourToGroup = new HashMap<>(10);
	private final static List<String> backColours = new ArrayList<>(10);

	// Highlight images for the front and back pictures
	private static TypedArray frontImages;
	private static TypedArray backImages;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The static maps and images load once per process. frontImages is assigned last and marks
		// the load as done.
		if (frontImages == null) {
			Resources r = getResources();

			ResourceUtils.loadStringPairs(r, R.array.musclegroup_colours_front, null,
					frontColours, frontColourToGroup);
			ResourceUtils.loadStringPairs(r, R.array.musclegroup_colours_back, null,
					backColours, backColourToGroup);

			// Load the muscle group names and their abbreviations.
			ResourceUtils.zipStringArrays(r, R.array.musclegroup_keys, R.array.musclegroup_names,
							muscleGroupNames);

			frontImages = r.obtainTypedArray(R.array.musclegroup_images_front);
			backImages = r.obtainTypedArray(R.array.musclegroups_images_back);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.select_musclegroups_fragment, container, false);

		ButterKnife.inject(this, rootView);
		
		touchView.setImageResource(frontView ? R.drawable.man_front_touch : R.drawable.man_back_touch);
		// Touches are mapped to muscle groups through the colour under the finger in the touch
		// image.
		touchView.setOnTouchListener(new MuscleGroupTouchListener(this));

		((ImageView) (viewAnimator.getChildAt(0)))
				.setImageResource(R.drawable.man_front);
		((ImageView) (viewAnimator.getChildAt(1)))
				.setImageResource(R.drawable.man_back);

		// let the parent actionbar know we have menu items to offer.
		setHasOptionsMenu(true);

		return rootView;
	}
	
	
	@Override
    public void onResume() {
        // frontView is re-read from settings here, replacing any value set earlier.
        super.onResume();
        
        // Restore front view preference
        frontView = VelratoAppBase.settings.getBooleanOrInit("usersettings.searchact.musclegroup_front", true);
        Log.d("FilterMuscleGroup", "onResume: frontView?" + frontView);
        
        // Show the correct picture
        showSide(frontView);
        
        // Highlight last selected group.
        highlightGroup(selectedGroup);
    }
	
	
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	    // Nulls the injected views. highlightGroup checks hiliteView for null because of this.
	    ButterKnife.reset(this);
	}
	
	@OnClick(R.id.button_rotate)
	void flipView() {
		frontView = !frontView;
		
		showSide(frontView);
	}

	/**
	 * Shows the front or the back side of the body.
	 */
	private void showSide(boolean frontSide) {
		
		// Removes the highlight from the previous group, if one is highlighted
		highlightGroup(null);
		
		// Clear the touch bitmap. It can't be reused between sides.
		touchBitmap = null;
		
		// Stops the first displayed child from animating in.
		viewAnimator.setAnimateFirstView(false);
		viewAnimator.setDisplayedChild(frontSide ? 0 : 1);
		touchView.setImageResource(frontSide ? R.drawable.man_front_touch
				: R.drawable.man_back_touch);
	}
	
	/**
	 * Check if the user touched one of the defined areas of the body diagram, and return
	 * the corresponding muscle group name.
	 */
	String getGroupAt(int touchX, int touchY) {
		
		// Stays null for negative coordinates, touches outside the bitmap, or colours with no
		// group.
		String muscleGroup = null;

		// Make certain x and y are not negative.
		if (touchX >= 0 && touchY >= 0) {
			
			if (touchBitmap == null) {
				// Copy the touch image from its drawing cache, once per side.
				touchView.setDrawingCacheEnabled(true);
				// createBitmap copies the drawing cache, so the cache can be switched off right
				// after.
				touchBitmap = Bitmap.createBitmap(touchView.getDrawingCache());
				touchView.setDrawingCacheEnabled(false);
			}
			
			// Make certain we're inside bounds.
			if ((touchY < touchBitmap.getHeight()) && (touchX < touchBitmap.getWidth())) {
				
				// The pixel is read in ARGB and turned into lowercase hex without leading zeros.
				// For example, opaque red 0xFFFF0000 becomes "ffff0000", so the colour keys must
				// use that form.
				int pixel = touchBitmap.getPixel((int)touchX, (int)touchY);
				
				// This hit colour is used to find muscle group in a hash map
				String hitColour = Integer.toHexString(pixel).toLowerCase();
				
				// The lookup uses the map for the side that is currently shown.
				if (this.frontView) {
					muscleGroup = FilterMuscleGroup.frontColourToGroup.get(hitColour);
				} else {
					muscleGroup = backColourToGroup.get(hitColour);
				}

				Log.d("FilterMuscleGroup", "detectHit: hitColour=" + hitColour + ", musclegroup=" + muscleGroup);				
			}			
		}

		return muscleGroup;
	}
	
	/**
	 * Highlights the given muscle group, or clears the highlight when it is null.
	 */
	private void highlightGroup(String muscleGroup) {
		Log.d("FilterMuscleGroup", "hiliteMusclegroup: muscleGroup=" + muscleGroup + ", frontView? " + frontView);
		
		// Null after onDestroyView, and then no highlight change is made.
		if (hiliteView != null) {
			if (muscleGroup == null) {
				hiliteView.setImageDrawable(null);
			} else {
				int position;
				
				if (frontView) {
					position = frontColours.indexOf(muscleGroup);
				} else {
					position = backColours.indexOf(muscleGroup);
				}
				
				int imageResource;
				
				if (position < 0) {
					imageResource = -1;
				} else if (frontView) {
					// -1 comes back when the position has no resource.
					imageResource = frontImages.getResourceId(position, -1);
				} else {
					imageResource = backImages.getResourceId(position, -1);
				}
				
				// When no image is found, the previous highlight is left in place.
				if (imageResource >= 0) {
					hiliteView.setImageResource(imageResource);
				}
			}
		}
	}
	
	
	/**
	 * @param muscleGroup
	 */
	public void selectGroup(String muscleGroup) {
		Log.d("FilterMuscleGroup", "selectMusclegroup: musclegroup=" + selectedGroup);
		
		// Selecting the same group twice will deselect it.
		if (muscleGroup != null && muscleGroup.equals(selectedGroup)) {
			selectedGroup = null;
		} else {
			selectedGroup = muscleGroup;
		}
		
		highlightGroup(selectedGroup);		
	}

	
	public void setListener(MuscleGroupFilterListener listener) {
		this.listener = listener;
	}
}
