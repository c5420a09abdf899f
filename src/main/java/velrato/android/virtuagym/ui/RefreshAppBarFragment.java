/*
 * Lets a subclass follow how far its app bar has collapsed, and allows pull to refresh only while
 * the bar is fully expanded. setAppBarLayout registers this fragment as the offset listener and
 * onPause removes it, so the layout has to be set again after a pause to keep receiving offsets.
 */
package velrato.android.virtuagym.ui;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;

import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout;

public class RefreshAppBarFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    protected SwipeRefreshLayout swipeRefresh;
    protected ControllableAppBarLayout appBarLayout;
    protected int currentOffset = 0;
    protected int scrollRange = 0;

    @Override
    public void onPause() {
        super.onPause();
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    public void setAppBarLayout(ControllableAppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
        this.appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Resources and the activity are only read while the fragment is added.
        if (isAdded()) {
            // Measured once, on the first offset; 0 means not yet computed. For example, a height
            // of 600, a status bar of 72 and an action bar of 168 give 360, and an offset of -100
            // then gives currentOffset 260.
            if (scrollRange == 0) {
                scrollRange = appBarLayout.getMeasuredHeight() - getStatusBarHeight() - getActionBarHeight();
            }
            currentOffset = scrollRange + verticalOffset;

            if (swipeRefresh != null) {
                if (verticalOffset == 0) {
                    // If the AppBarLayout is at the top, enable the Pull To Refresh
                    swipeRefresh.setEnabled(true);
                } else {
                    // If we scroll the appbar up, the SwipeRefreshView should be disabled
                    swipeRefresh.setEnabled(false);
                }
            }
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Below Lollipop the status bar height counts as 0, and a missing dimen id also leaves 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    private int getActionBarHeight() {
        final TypedValue tv = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        return getResources().getDimensionPixelSize(tv.resourceId);
    }
}
