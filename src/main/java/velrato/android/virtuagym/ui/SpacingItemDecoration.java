/*
 * Gives each list item a top gap and equal side gaps, with a separate top gap for the first item;
 * hideFirst instead gives the first item no spacing at all.
 */
package velrato.android.virtuagym.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {

    private int topSpacing;
    private int sideSpacing;
    private int firstTopSpacing;
    private boolean hideFirst = false;

    /**
     * The flag is read on each getItemOffsets call, so it applies from the next layout.
     */
    public void setHideFirst(boolean hideFirst) {
        this.hideFirst = hideFirst;
    }

    public SpacingItemDecoration(int topSpacing, int sideSpacing, int firstTopSpacing) {
        super();
        this.topSpacing = topSpacing;
        this.sideSpacing = sideSpacing;
        this.firstTopSpacing = firstTopSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        if (hideFirst && position == 0) {
            outRect.top = 0;
            outRect.right = 0;
            outRect.left = 0;
            outRect.bottom = 0;
        } else {
            outRect.top = topSpacing;
            outRect.left = sideSpacing;
            outRect.right = sideSpacing;

            if (position == 0) {
                outRect.top = firstTopSpacing;
            }
        }
    }

}
