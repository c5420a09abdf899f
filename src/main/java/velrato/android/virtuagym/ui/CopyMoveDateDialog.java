/*
 * Date picker dialog whose title names the chosen target date for copying or moving activities.
 * The mode defaults to copy and is switched with selectMove or selectCopy, which return the dialog
 * for chaining.
 */
package velrato.android.virtuagym.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.widgets.DatePickerFragment;

import java.text.DateFormat;
import java.util.Date;

public class CopyMoveDateDialog extends DatePickerFragment {
	private DateFormat dateFormat;
	private EditMode mode = EditMode.COPY;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getTitle formats with this field, which is only set here.
		dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
		return super.onCreateDialog(savedInstanceState);
	}

	@NonNull
	@Override
	public String getTitle() {
		final String title =
			getString(mode == EditMode.COPY ? R.string.dialog_title_activity_copy_to_date :
				R.string.dialog_title_activity_move_to_date, dateFormat.format(new Date(year - 1900, month, dayOfMonth)));
		return title;
	}
	
	public CopyMoveDateDialog selectMove() {
		mode = EditMode.MOVE;
		return this;
	}
	
	public CopyMoveDateDialog selectCopy() {
		mode = EditMode.COPY;
		return this;
	}
}
