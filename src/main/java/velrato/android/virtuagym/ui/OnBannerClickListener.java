/*
 * Callback for a banner tap, given the banner id, its web link, app link and app link data.
 */
package velrato.android.virtuagym.ui;

public interface OnBannerClickListener {
	public void onBannerClick(long id, String url, String appLink, String appLinkData);
}
