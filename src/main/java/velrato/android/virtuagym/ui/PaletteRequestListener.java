package velrato.android.virtuagym.ui;

import android.support.v7.graphics.Palette;

import com.b.a.d.d.a.m;
import com.b.a.d.d.b.b_2;
import com.b.a.h.b.k;
import com.b.a.h.e;

class PaletteRequestListener implements e<String, b_2> {
    final GroupFragment fragment;

    PaletteRequestListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    public boolean a(Exception exception, String model, k<b_2> target, boolean firstResource) {
        return false;
    }

    /**
     * Both callbacks return false. On success, only asynchronous palette generation for the group
     * colours is started.
     */
    public boolean a(b_2 resource, String model, k<b_2> target, boolean fromCache, boolean firstResource) {
        Palette.from(((m) resource).b()).generate(new PaletteGeneratedListener(this));
        return false;
    }
}
