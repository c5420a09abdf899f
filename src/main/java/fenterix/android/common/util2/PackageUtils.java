/*
 * Package queries and launches through PackageManager. isPackageInstalled is the base check: the
 * Play Store helpers use it to pick a market or web URL, and launchApp uses it before asking for a
 * launch intent. Every started intent carries FLAG_ACTIVITY_NEW_TASK, so a non-activity context
 * can start it.
 */
package fenterix.android.common.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class PackageUtils {
	

	/**
	 * A NameNotFoundException or NullPointerException during the lookup both count as not
	 * installed.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {

		boolean installed = true;
		PackageManager pm = context.getPackageManager();

		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		} catch (NullPointerException e) {
			installed = false;
		}

		return installed;
	}
	
	/**
	 * Returns null when the manifest declares no meta-data or the lookup throws.
	 */
	public static Bundle getAppMetaData(Context context) {
		Bundle metadata = null;
		try {
			PackageManager pm = context.getPackageManager();
			String packageName = context.getPackageName();
			ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			metadata = ai.metaData;
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NullPointerException e) {
		}
		
		return metadata;
		
	}

	public static boolean isPlayStoreInstalled(Context context) {
		return isPackageInstalled(context, "com.google.vending");
	}
	
	/**
	 * The activity starts even when the store is absent, in which case the intent carries the web
	 * URL. The return value only reports which of the two was used.
	 */
	public static boolean openInPlayStore(Context context, String packageName) {
		boolean playInstalled = isPlayStoreInstalled(context);
		context.startActivity(createPlayStoreIntent(context, packageName));
		return playInstalled;
	}
	
	public static Intent createPlayStoreIntent(Context context, String packageName) {
		boolean playInstalled = isPlayStoreInstalled(context);
		
		Intent playIntent = new Intent(Intent.ACTION_VIEW);
		playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		playIntent.setData(Uri.parse((playInstalled ? "market://details?id=" : "http://play.google.com/store/apps/details?id=") + packageName));
		
		return playIntent;
	}
	
	/**
	 * Returns false when the package is missing or has no launch intent; true only after
	 * startActivity is called.
	 */
	public static boolean launchApp(Context context, String packageName) {
		boolean launched = false;
		if (isPackageInstalled(context ,packageName)) {
			PackageManager pm = context.getPackageManager();

			Intent appIntent = pm.getLaunchIntentForPackage(packageName);
			if (appIntent != null) {
				appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(appIntent);
				launched = true;
			}
		}
		return launched;
	}
}
