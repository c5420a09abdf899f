/*
 * Declares a fragment holding a refresh flag and two page counters, starting at false and zero.
 */
package velrato.android.virtuagym.ui;

public class FrontPageFragment extends RefreshAppBarFragment {
	
	private boolean isRefreshing = false;
	
	private int pageOffset = 0;
	private int pageIndex = 0;
	
}
