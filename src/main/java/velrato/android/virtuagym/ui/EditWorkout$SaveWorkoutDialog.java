package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.StringUtils;

public class EditWorkout$SaveWorkoutDialog extends DialogFragment {
		
		public long planId;
		public String workoutName;
		public String workoutDescription;

		@InjectView(R.id.name)
		EditText mWorkoutNameField;
		
		@InjectView(R.id.description)
		EditText mWorkoutDescriptionField;
		
		@InjectView(R.id.button_ok)
		View mOkButton;
		
		@InjectView(R.id.button_cancel)
		View mCancelButton;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			// getDialog() is only non-null when this fragment is shown as a dialog.
			getDialog().setTitle(R.string.editworkout_save);

			// Instantiate the layout.
			View fragmentLayout = inflater.inflate(R.layout.dialog_save_workout, container, false);
			// Must run before any m* field is used below.
			ButterKnife.inject(this, fragmentLayout);

			// Populate the name field of the dialog.
			mWorkoutNameField.setText(workoutName);
			
			// Watch the name field for changes.
			mWorkoutNameField.addTextChangedListener(new SaveWorkoutDialogTextWatcher(this));

			// Default the description field
			mWorkoutDescriptionField.setText(workoutDescription);

			// Set button listeners
			mOkButton.setOnClickListener(new SaveWorkoutListener(this));
			mCancelButton.setOnClickListener(new CancelWorkoutListener(this));

			// Show the soft keyboard
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

			return fragmentLayout;
		}

		@Override
		public void onResume() {
			super.onResume();
			// Sets the OK state for the prefilled name, which the text watcher never saw.
			updateOkButtonState(mWorkoutNameField);
		}

		/**
		 * Enables the 'OK' button only when the given {@link EditText} view
		 * is not blank; disables it otherwise.
		 * 
		 * @param nameField
		 *            - EditText object to check for empty content
		 */
		final void updateOkButtonState(EditText nameField) {
			View okButton = mOkButton;
			// A blank name such as "   " disables OK, the same as an empty one.
			okButton.setEnabled(StringUtils.isNotBlank(nameField.getText().toString()));
		}
	}
