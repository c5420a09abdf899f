/*
 * Feeds banner fragments to a view pager from a cursor with id, title, image, link, app_link and
 * app_link_data columns. Each page is a new BannerFragment built from the cursor row at its
 * position, with its fields passed as arguments. Replacing the cursor makes the pager drop and
 * rebuild all pages, and saved page state is deliberately not kept.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import fenterix.android.common.util2.StringUtils;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {
	private Cursor cursor;
	OnBannerClickListener listener;
	
	public BannerPagerAdapter(FragmentManager fm, OnBannerClickListener listener) {
		super(fm);
		this.listener = listener;
	}
	
	public BannerPagerAdapter(FragmentManager fm) {
		this(fm, null);
	}

	@Override
	public int getCount() {
		// No cursor means no pages.
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public Fragment getItem(int position) {
		BannerFragment result = null;
		if (cursor != null) {
			// The cursor is shared, so it is moved to the requested row before each read.
			cursor.moveToPosition(position);
			final String link = cursor.getString(cursor.getColumnIndex("link"));
			final String appLink = cursor.getString(cursor.getColumnIndex("app_link"));
			final String appLinkData = cursor.getString(cursor.getColumnIndex("app_link_data"));
			final long id = cursor.getLong(cursor.getColumnIndex("id"));
			result = new BannerFragment();
			// A banner is clickable only with a listener and at least one non-blank link;
			// otherwise the listener is set to null so the fragment shows the plain title colour.
			if (listener != null && (StringUtils.isNotBlank(appLink) || StringUtils.isNotBlank(link))) {
				result.setClickListener(new BannerClickListener(this, id, link, appLink, appLinkData));
			} else {
				result.setClickListener(null);
			}
			Bundle args = new Bundle();
			args.putString("title", cursor.getString(cursor.getColumnIndex("title")));
			args.putString("image", cursor.getString(cursor.getColumnIndex("image")));
			args.putString("link", link);
			args.putString("app_link", appLink);
			args.putString("app_link_data", appLinkData);
			result.setArguments(args);
		}
		return result;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager discard every page after notifyDataSetChanged, so a new
		// cursor is never shown through stale fragments.
		return POSITION_NONE;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
	
	/**
	 * Returns the previous cursor without closing it, leaving that to the caller; passing the same
	 * cursor again does nothing and skips the refresh.
	 */
	public Cursor replaceCursor(Cursor newCursor) {
		if (cursor == newCursor) {
			return cursor;
		}
		Cursor oldCursor = cursor;
		this.cursor = newCursor;
		notifyDataSetChanged();
		return oldCursor;
	}
}
