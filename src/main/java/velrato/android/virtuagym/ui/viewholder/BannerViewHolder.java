/*
 * Shows a pager of banners and scrolls it automatically. loadBanners starts the loader,
 * onCreateLoader builds a BannerCursorLoader, and onLoadFinished gives the cursor to the pager
 * adapter and arms the scroll timer. The timer is a single BannerAutoScrollTask posted on handler.
 * Attach, detach and load events all pass through scheduleAutoScroll, which first removes any
 * pending post.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.BannerCursorLoader;
import velrato.android.virtuagym.ui.BannerPagerAdapter;
import velrato.android.virtuagym.ui.OnBannerClickListener;

/**
 * Pager of banners filled from a cursor loader with id 8. It auto-advances every 5000 ms when
 * there is more than one banner, while its row is on screen.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder implements LoaderManager.LoaderCallbacks<Cursor>, View.OnAttachStateChangeListener {

	Context context;
	ViewPager bannerPager;
	BannerPagerAdapter bannerAdapter;

	/**
	 * The handler is bound to the thread that builds the holder, and the scroll task reposts
	 * itself here.
	 */
	Handler handler = new Handler();
	private Runnable autoScrollRunnable = new BannerAutoScrollTask(this);

	OnBannerClickListener listener;

	public BannerViewHolder(View itemView, Context context, FragmentManager fm, OnBannerClickListener listener) {
		super(itemView);
		bannerPager = (ViewPager) itemView.findViewById(R.id.banners_pager);

		this.context = context;
		this.listener = listener;

		this.bannerAdapter = new BannerPagerAdapter(fm, listener);
		bannerPager.setAdapter(bannerAdapter);
		itemView.addOnAttachStateChangeListener(this);
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		// Scrolling resumes only when the adapter already has at least two pages.
		scheduleAutoScroll(bannerAdapter.getCount() > 1);
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		// The row left the screen, or the screen was left: the scrolling stops until it is back.
		scheduleAutoScroll(false);
	}

	public void loadBanners(LoaderManager loaderManager) {
		// forceLoad starts a fresh load even when initLoader reuses an existing loader with this
		// id.
		loaderManager.initLoader(8, null, this).forceLoad();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new BannerCursorLoader(context);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		if (loader.getId() == 8) {
			// The flag is true only for two or more rows, so a single banner or none cancels any
			// pending scroll.
			boolean hasBanners = data.getCount() > 1;
			scheduleAutoScroll(hasBanners);
			// The first scroll runs 5000 ms after this point, so the new cursor is already in
			// place when it does.
			bannerAdapter.replaceCursor(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	protected void scheduleAutoScroll(boolean hasBanners) {
		// Removing the task first keeps at most one pending post, so repeated attach or load
		// events do not speed up scrolling.
		handler.removeCallbacks(autoScrollRunnable);
		if (hasBanners) {
			handler.postDelayed(autoScrollRunnable, 5000);
		}
	}
}
