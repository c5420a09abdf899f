/*
 * Click handler for one banner page that passes the banner's id and link fields to the listener
 * held by the pager adapter.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerPagerAdapter adapter;
	final long id;
	final String link;
	final String appLink;
	final String appLinkData;

	BannerClickListener(BannerPagerAdapter adapter, long id, String link, String appLink, String appLinkData) {
		this.adapter = adapter;
		this.id = id;
		this.link = link;
		this.appLink = appLink;
		this.appLinkData = appLinkData;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onBannerClick(id, link, appLink, appLinkData);
	}
}
