/*
 * Hooks into Glide's loading of the group header image. Once a resource is ready, a palette is
 * generated from its bitmap asynchronously and handed to PaletteGeneratedListener. Both callbacks
 * return false, so Glide still sets the image and handles errors itself.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PaletteRequestListener implements RequestListener<String, GlideDrawable> {
    final GroupFragment fragment;

    PaletteRequestListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onException(Exception exception, String model, Target<GlideDrawable> target, boolean firstResource) {
        return false;
    }

    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean fromCache, boolean firstResource) {
        // Precondition: the loaded resource must be a GlideBitmapDrawable, or the cast throws
        // ClassCastException.
        Palette.from(((GlideBitmapDrawable) resource).getBitmap()).generate(new PaletteGeneratedListener(this));
        return false;
    }
}
