/*
 * Loads a banner bitmap from disk in the background and, on the main thread, fades it into the
 * fragment's banner image.
 */
package velrato.android.virtuagym.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;

import velrato.android.common.AssetLoader;

class BannerImageLoader extends AsyncTask<String, Void, Bitmap> {
	private String url;
	final BannerFragment fragment;

	BannerImageLoader(BannerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Bitmap doInBackground(String... args) {
		url = args[0];
		return AssetLoader.getBanner(url);
	}

	@Override
	protected void onPostExecute(Bitmap bmp) {
		showBitmap(bmp);
	}

	protected void showBitmap(Bitmap bmp) {
		// isAdded is checked because the fragment may have left its activity while the load ran,
		// and getResources needs it attached.
		if (bmp != null && fragment.isAdded()) {
			TransitionDrawable drawable =
				new TransitionDrawable(new Drawable[] {
					new ColorDrawable(0x00FFFFFF),
					new BitmapDrawable(fragment.getResources(), bmp)
				});
			drawable.startTransition(100);
			fragment.bannerImage.setImageDrawable(drawable);
		} else {
			// A missing bitmap or detached fragment clears the image instead of leaving an old
			// banner visible.
			fragment.bannerImage.setImageBitmap(null);
		}
	}

}
