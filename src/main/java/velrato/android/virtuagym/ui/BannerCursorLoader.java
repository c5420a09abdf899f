/*
 * Builds the banner cursor for the pager in the background. Banners from the database are kept
 * only when their image file has been downloaded, and are copied into an in-memory cursor with
 * fixed column names. If none remain, banners from bundled resource arrays are used instead.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;

import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

public class BannerCursorLoader extends CursorAsyncLoader {
	public BannerCursorLoader(Context context) {
		super(context);
	}

	@Override
	public Cursor loadInBackground() {
		// These column names are the ones BannerPagerAdapter reads when it creates each page.
		MatrixCursor result = new MatrixCursor(new String[] { "id", "title", "image", "link", "app_link", "app_link_data" });
		Cursor banners = Virtuagym.database.listBanners(System.currentTimeMillis(),
				! VelratoAppBase.settings.isProUserActive());
		while (banners.moveToNext()) {
			String imgName = banners.getString(banners.getColumnIndex("image"));
			// make sure banner exists in file system
			if (AssetLoader.isAssetDownloaded(ImageType.BANNER, imgName)) {
				result.newRow()
					.add(banners.getLong(banners.getColumnIndex("id")))
					.add(banners.getString(banners.getColumnIndex("title")))
					.add(imgName)
					.add(banners.getString(banners.getColumnIndex("link")))
					.add(banners.getString(banners.getColumnIndex("app_link")))
					.add(banners.getString(banners.getColumnIndex("app_link_data")));
			}
		}
		if (result.getCount() <= 0) {
			// no banners available, use the default ones
			final Resources resources = getContext().getResources();
			final String[] titles = resources.getStringArray(R.array.default_banners_titles);
			final String[] images = resources.getStringArray(R.array.default_banners_images);
			final String[] links = resources.getStringArray(R.array.default_banners_links);
			final String[] appLinks = resources.getStringArray(R.array.default_banners_applinks);
			for (int i = 0; i < titles.length; i ++)
				result.newRow().add(i + 1).add(titles[i]).add(images[i]).add(links[i]).add(appLinks[i]).add(null);
		}
		return result;
	}
}
