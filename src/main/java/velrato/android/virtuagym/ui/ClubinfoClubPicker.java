/*
 * Shows an auto-login web page for adding a club and watches the web view's navigation for the
 * success redirect. getUrl builds the page address with the redirect URL embedded in it. When a
 * load starts with that redirect, its club_id query parameter is handed to ClubPickerSaveTask and
 * the page itself is not loaded.
 */
package velrato.android.virtuagym.ui;

import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AppCompatActivity;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.DFWebViewFragment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.util2.DebugLog;

/**
 * Fragment showing the club picker used to add a new club to the app.
 * It opens a web view for adding a club and picks up the club ID from the success redirect.
 */
public class ClubinfoClubPicker extends DFWebViewFragment
{
	public ClubinfoClubPicker()
	{
		setZoomEnabled(true);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.clubinfo_finder);
	}

	@Override public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// True tells the web view not to load the URL itself, which is what happens for the
		// success redirect.
		boolean result = true;
		DebugLog.logDebug("ClubinfoClubPicker", "shouldOverrideUrlLoading: url=" + url);

		if (url.startsWith(getString(R.string.clubinfo_add_club_success_redirect)))
		{
			Uri parsedUri = Uri.parse(url);
			// Uri.getQueryParameter gives null when club_id is absent, and that value goes to the
			// task unchanged.
			String clubId = parsedUri.getQueryParameter("club_id");
			DebugLog.logDebug("ClubinfoClubPicker", "shouldOverrideUrlLoading: clubId=" + clubId);

			new ClubPickerSaveTask(this).execute(clubId);
		} else
		{
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

	@Override
	protected String getUrl()
	{
		final String redirect = getString(R.string.clubinfo_add_club_success_redirect);
		// The redirect is substituted into the link's format string, so the server can send the
		// browser back to it once a club is added.
		final String urlPath = getString(R.string.clubinfo_add_club_link, redirect);
		return VelratoAppBase.getAutologinUrl(getActivity(), urlPath);
	}

	@Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		super.onReceivedSslError(view, handler, error);
	}

	@Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
