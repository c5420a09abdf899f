/*
 * Collapses the app bar from code through setExpanded(false), with animation by default.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * An AppBarLayout that screens can collapse from code.
 */
public class ControllableAppBarLayout extends AppBarLayout {

    public ControllableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void collapse() {
        collapse(true);
    }

    /**
     * This method only collapses; expanding again goes through AppBarLayout's own setExpanded.
     */
    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }
}
