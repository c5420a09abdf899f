/*
 * Tints the right-hand compound drawable of a CheckBox and sets it back as the only compound
 * drawable.
 */
package velrato.android.virtuagym;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.CheckBox;

public class CheckBoxTinter {

    public static void tintCheckBoxDrawable(int color, CheckBox cb) {

        Drawable[] drawables = cb.getCompoundDrawables();

        // Index 2 is the right slot in the order left, top, right, bottom.
        Drawable drawable = drawables[2];
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);

        cb.setCompoundDrawables(null, null, drawable, null);
    }
}
