package velrato.android.virtuagym.ui.widgets;

/**
 * Callback invoked when a gender has been picked.
 */
public interface GenderSelectedCallback
{
	/**
	 * Called after the new gender has been stored and before the picker closes.
	 */
	public void onGenderSelected();
}
