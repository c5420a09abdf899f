/*
 * Keeps the local SQLite data and settings in step with the server and downloads the image files
 * they refer to. A full pass runs these steps in turn: push pending payment data, profile changes,
 * plan changes and local deletions, creations and edits, then pull incremental updates for the
 * profile, activity definitions, mappings, plans, club data, activity instances, body metrics and
 * banners. A separate asset pass queues images for the given activity definition types. Most
 * download steps read a per-key last-sync time, send it as sync_from, write the rows in one
 * transaction and store the server's response timestamp as the new last-sync time. Most push steps
 * throw RequestException on the first failed response, which ends the pass. The caught error is
 * kept in lastError and turned into a notification and an error broadcast.
 */
package velrato.android.virtuagym.sync;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.common.db.BodyMetricDef;
import velrato.android.common.db.MetricValue;
import velrato.android.common.network.BaseSyncService;
import velrato.android.common.network.ClubSync;
import velrato.android.common.network.RequestException;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.common.network.VitalenceResponse;
import velrato.android.common.ui.NotificationHelper;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.ArrayByteConverter;
import velrato.android.virtuagym.db.ActivityDefinitionTable;
import velrato.android.virtuagym.db.ActivityInfo;
import velrato.android.virtuagym.db.ActivityInstanceValues;
import velrato.android.virtuagym.db.BannerTable;
import velrato.android.virtuagym.db.MappingTable;
import velrato.android.virtuagym.db.NavigationItem;
import velrato.android.virtuagym.db.PlanTable;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.resources.ids.DrawableIds;
import velrato.resources.ids.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import fenterix.android.common.util.JsonBuilder;
import fenterix.android.common.util.JsonUtils;
import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.IoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the user profile, activities, body metrics, plans and club data with the server
 * and downloads missing assets.
 */
public class VitalenceSync extends BaseSyncService {
	private static final String TAG = "VitalenceSync";
	/**
	 * Timeouts in milliseconds for each asset connection, read from integer resources in onCreate
	 * and applied in downloadAsset.
	 */
	private int connectTimeout, readTimeout;
	/**
	 * Fixed to US symbols so the decimal separator sent for metric values never follows the device
	 * locale.
	 */
	private static final DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * Shared by every step for status, progress and error notifications; it is created in
	 * onCreate, so no sync method can run before that.
	 */
	NotificationHelper notifier;
	/**
	 * Error of the current pass. It is reset to null when a pass starts and read in the finally
	 * blocks to choose the message and broadcast.
	 */
	private Exception lastError;
	private IBinder binder = new SyncBinder(this);

	@Override
	public void onCreate() {
		super.onCreate();
		notifier = new NotificationHelper(this, MainActivity.class);
		// Resources are read once per service instance, so a changed value only takes effect after
		// the service is recreated.
		connectTimeout = getResources().getInteger(R.integer.vitalence_connect_timeout);
		readTimeout = getResources().getInteger(R.integer.vitalence_read_timeout);
	}

	@Override
	protected boolean syncAssets(String[] syncTypes) {
		// Asset-only pass. It rebuilds the download queue from the assets of each given activity
		// definition type, downloads the queue and reports through broadcasts; the return value is
		// false in every case. There is no catch block, so an exception from the database or
		// loader leaves after the finally block has run.
		Log.d(TAG, "doAssetSync: START syncing");
		notifier.showIndeterminateProgress(
			getString(R.string.sync_notification_title, getString(R.string.app_name)), 0, true);
		sendBroadcastAction("velrato.android.sync.STARTED");
		long startTime = System.currentTimeMillis();
		lastError = null;
		try {
			// Clears leftover entries from earlier passes so that only assets of the requested
			// types get downloaded now.
			Virtuagym.database.deleteAllDownloadQueue();
			long totalFiles = 0;

			for (int i = 0; i < syncTypes.length; i++) {
				Set<Pair<ImageType, String>> assetNames =
					Virtuagym.database.getAssetsForActivityDefinition(syncTypes[i]);
				// Counts every listed asset before the URL and file filter. With 3 assets, one of
				// them lacking a URL, totalFiles is 3 and 2 entries are queued, which is enough to
				// start downloading.
				totalFiles += assetNames.size();
				Set<Pair<File, String>> newAssets = new HashSet<Pair<File, String>>();
				for (Pair<ImageType, String> nameAndType : assetNames) {
					final File file = AssetLoader.getAssetFile(nameAndType.first, nameAndType.second);
					final String url = AssetLoader.getUrlForAsset(nameAndType.first, nameAndType.second);
					// Assets for which the loader gives no URL or no local file are dropped and
					// never queued.
					if (url != null && file != null) {
						Pair<File, String> newAsset = new Pair<File, String>(file, url);
						newAssets.add(newAsset);
					}
				}
				Virtuagym.database.addToDownloadQueue(newAssets);
			}
			// The download loop is skipped only when no asset at all was listed for any type.
			if (totalFiles > 0)
				downloadAssets(VelratoAppBase.sessionStore);
		} finally {
			// Despite its name, totalBytes holds the elapsed time of the pass in milliseconds.
			long totalBytes = System.currentTimeMillis() - startTime;
			Log.d(TAG, "doAssetSync: FINISHED syncing (" + totalBytes + "ms)");
			// The progress notification is removed before any error notification is shown, so the
			// two don't stack.
			notifier.cancel();
			if (lastError == null) {
				sendBroadcastAction("velrato.android.sync.ASSETS_COMPLETED");
			} else {
				// log error
				VelratoAppBase.reportException(lastError);

				// show error to user
				if (lastError instanceof JSONException) {
					// A JSON parse failure is shown as a server error and broadcast with code -5,
					// the same code a RequestException with status -5 gets.
					notifier.showError(R.string.sync_notification_title_error, getString(R.string.sync_status_error_server));
					broadcastError(-5);
				} else if (lastError instanceof RequestException) {
					// The status code of the failed response picks the text. Server and SSL cases
					// append the code, so status -6 gives the SSL message plus " (-6)". Unknown
					// codes get the generic message with the code appended. Exception types other
					// than JSONException and RequestException are reported but get no notification
					// or broadcast.
					RequestException exception = (RequestException) lastError;
					int errorcode = exception.response.statusCode;
					String errormsg;
					switch (errorcode) {
						case 503:
							errormsg = getString(R.string.sync_status_error_server_unavailable);
							break;
						case 450:
							errormsg = getString(R.string.sync_status_error_too_many_failed_logins);
							break;
						case 401:
							errormsg = getString(R.string.sync_status_error_auth);
							break;
						case 421:
							errormsg = getString(R.string.sync_status_error_throttling);
							break;
						case -5:
						case -4:
						case -3:
							errormsg = getString(R.string.sync_status_error_server) + " (" + errorcode + ")";
							break;
						case -6:
							errormsg = getString(R.string.sync_status_error_ssl) + " (" + errorcode + ")";
							break;
						default:
							errormsg = getString(R.string.sync_status_error_generic) + " (" + errorcode + ")";
							break;
					}
					notifier.showError(R.string.sync_notification_title_error, errormsg);
					broadcastError(errorcode);
				}
			}
		}
		return false;
	}

	private void applyOverlay(SQLiteDatabase db, int resId, String tableName, String idColumn,
		String column) {
		// install explicit name/category overrides
		String[] overlay = getResources().getStringArray(resId);
		Log.d(TAG, "applyOverlay: " + overlay.length + " entries in overlay");
		if (overlay.length != 0) {
			// values and args are reused for every entry; each put overwrites the same key, so no
			// value carries over from the previous entry.
			final ContentValues values = new ContentValues();
			final String[] args = new String[1];
			for (String item : overlay) {
				String[] fields = item.split(",", 2);
				args[0] = fields[0];
				values.put(column, fields[1]);
				db.update(tableName, values, idColumn + "=?", args);
			}
		}

	}

	@Override
	protected boolean syncWithIntent(Intent intent) {
		// Full pass. The intent's contents are not read. The result is true only when none of the
		// three caught exception types occurred.
		Log.d(TAG, "doFullSync: START syncing");
		notifier.showIndeterminateProgress(
			getString(R.string.sync_notification_title, getString(R.string.app_name)), 0, true);
		sendBroadcastAction("velrato.android.sync.STARTED");
		long startTime = System.currentTimeMillis();
		lastError = null;
		try {
			// send Google Play IAB payment data
			if (!Virtuagym.settings.getString("profile.prefs_profile_payment_data", "").equals("")) {
				sendPaymentData(VelratoAppBase.sessionStore);
			}

			// The profile goes first. On an auth failure it sets the account error flag and
			// throws, so nothing else is requested in this pass.
			syncUserProfile(VelratoAppBase.sessionStore);

			downloadActivityDefinitions(VelratoAppBase.sessionStore, false, "activitydef");
			downloadActivityDefinitions(VelratoAppBase.sessionStore, true, "activitydef.mine");
			downloadMappings(VelratoAppBase.sessionStore);
			downloadPlans();
			removeDeletedPlans(VelratoAppBase.sessionStore);
			sendUnsyncedPlanDefinitions(VelratoAppBase.sessionStore);
			downloadOwnPlans();
			// Without a primary club, the stored club and feature state are cleared instead of
			// downloaded.
			if (VelratoAppBase.settings.hasPrimaryClub()) {
				downloadClubData();
			} else {
				VelratoAppBase.clearPrimaryClub();
				VelratoAppBase.clearFeatures();
			}

			// For activities and metrics, the order is: deletions, then new records, then the
			// download, then dirty edits. The download keeps rows whose local timestamp is not
			// older than the server's, so local edits survive the download and are sent
			// afterwards.
			sendDeletedActivities(VelratoAppBase.sessionStore);
			sendUnsyncedActivities(VelratoAppBase.sessionStore);
			downloadActivities(VelratoAppBase.sessionStore);
			sendUpdatedActivities(VelratoAppBase.sessionStore);

			downloadBodymetricDefinitions(VelratoAppBase.sessionStore);
			sendDeletedBodymetrics(VelratoAppBase.sessionStore);
			sendUnsyncedBodymetrics(VelratoAppBase.sessionStore);
			downloadBodymetrics(VelratoAppBase.sessionStore);
			sendUpdatedBodymetrics(VelratoAppBase.sessionStore);

			notifier.showProgressText(
				getString(R.string.sync_status_downloading, getString(R.string.app_name)), null, 0, 0,
				true);
			downloadBanners(VelratoAppBase.sessionStore);
			// The profile is fetched a second time, after all pushes and downloads, before the
			// assets are collected.
			syncUserProfile(VelratoAppBase.sessionStore);
			// Rebuilds the whole download queue from the current data and returns the queue size;
			// 0 skips downloading.
			long totalFiles = collectMissingAssets();
			if (totalFiles > 0)
				downloadAssets(VelratoAppBase.sessionStore);
		} catch (JSONException e) {
			Log.e(TAG, "doFullSync: error during sync: ", e);
			lastError = e;
		} catch (IOException e) {
			Log.e(TAG, "doFullSync: ", e);
			lastError = e;
		} catch (RequestException e) {
			Log.e(TAG, "doFullSync: ", e);
			lastError = e;
		} finally {
			// Elapsed milliseconds of the pass, kept in a variable named totalBytes.
			long totalBytes = System.currentTimeMillis() - startTime;
			Log.d(TAG, "doFullSync: FINISHED syncing (" + totalBytes + "ms)");
			notifier.cancel();
			if (lastError == null) {
				sendBroadcastAction("velrato.android.sync.COMPLETED");
			} else {
				// log error
				VelratoAppBase.reportException(lastError);

				// show error to user
				if (lastError instanceof JSONException) {
					notifier.showError(R.string.sync_notification_title_error, getString(R.string.sync_status_error_server));
					// The same code mapping as the asset pass. The message shown depends only on
					// the exception type and the status code.
					broadcastError(-5);
				} else if (lastError instanceof RequestException) {
					RequestException exception = (RequestException) lastError;
					int errorcode = exception.response.statusCode;
					String errormsg;
					switch (errorcode) {
						case 450:
							errormsg = getString(R.string.sync_status_error_too_many_failed_logins);
							break;
						case 401:
							errormsg = getString(R.string.sync_status_error_auth);
							break;
						case 421:
							errormsg = getString(R.string.sync_status_error_throttling);
							break;
						case -5:
						case -4:
						case -3:
							errormsg = getString(R.string.sync_status_error_server) + " (" + errorcode + ")";
							break;
						case -6:
							errormsg = getString(R.string.sync_status_error_ssl) + " (" + errorcode + ")";
							break;
						case 503:
							errormsg = getString(R.string.sync_status_error_server_unavailable);
							break;
						default:
							errormsg = getString(R.string.sync_status_error_generic) + " (" + errorcode + ")";
							break;
					}
					notifier.showError(R.string.sync_notification_title_error, errormsg);
					broadcastError(errorcode);
				}
			}
		}
		// The outcome is based on lastError alone; an error that was only logged inside a step
		// does not change it.
		return lastError == null;
	}

	private void downloadMappings(final VitalenceRequester sync) throws JSONException {
		// A single last-sync key covers every type and vendor pair, and it is read once before the
		// loop.
		long lastSync = VelratoAppBase.instance.getLastSyncTime("mapping");
		Log.d(TAG, "downloadMappings: lastsync for mapping was at " + lastSync + " ("
			+ DateFormatUtils.formatDateTime(lastSync) + ")");
		String[] mappingtypes = {"activity"};
		String[] vendors = {"basicfit"};
		ContentValues values = new ContentValues();
		SQLiteDatabase db = VelratoAppBase.instance.getDatabase();
		for (String mappingtype : mappingtypes) {
			for (String vendor : vendors) {
				String vendorparam = vendor;
				// sync_from is in seconds: the stored value is in milliseconds and the division
				// truncates, so 90500 becomes 90.
				VitalenceResponse response = sync.get(sync
					.buildPath("mapping/" + mappingtype + "/" + vendorparam, "sync_from="
						+ (lastSync / 1000)));
				Log.d(TAG, "downloadMappings: found " + response.resultCount + " new or updated mappings");
				// Unlike the other downloads, a bad response here is only logged and skipped. The
				// last-sync time stays unchanged, so the next pass asks for the same range again.
				if (!response.isSuccess() || !response.isJsonArray()) {
					Log.w(TAG, "downloadMappings: unexpected response: " + response.describe());
					continue;
				}
				JSONArray entries = (JSONArray) response.data;
				try {
					db.beginTransaction();
					for (int i = 0; i < response.resultCount; i++) {
						JSONObject data = entries.getJSONObject(i);
						// Entries without a "deleted" field count as live. Live entries replace
						// any row they conflict with, and deleted ones are removed by external_id.
						if (data.optInt("deleted", 0) == 0) {
							values.clear();
							values.put("mapping_type", mappingtype);
							values.put("manufacturer", vendor);
							MappingTable.populateFromJson(data, values);
							db.insertWithOnConflict("mapping", null, values,
								SQLiteDatabase.CONFLICT_REPLACE);
						} else {
							db.delete("mapping", "external_id=?", new String[]{data
								.getString("external_id")});
						}
					}
					db.setTransactionSuccessful();
					// The server timestamp is in seconds; multiplying by 1000 stores it in the
					// milliseconds that getLastSyncTime returns. An empty array still moves the
					// time forward, because this method has no resultCount check.
					VelratoAppBase.instance.setLastSync("mapping", response.timestamp * 1000L);
					Log.d(TAG, "downloadMappings: lastsync for mapping is now " + response.timestamp + " ("
						+ DateFormatUtils.formatDateTime(response.timestamp * 1000L) + ")");
				} finally {
					// endTransaction rolls back unless setTransactionSuccessful ran, so a JSON
					// error part-way through undoes every row of this response.
					db.endTransaction();
				}
			}
		}
	}

	private void downloadBodymetricDefinitions(VitalenceRequester sync) throws RequestException,
		JSONException {
		// A response that is not a successful JSON array throws and ends the pass. An empty array
		// writes nothing and leaves both the last-sync time and the overlay untouched.
		VitalenceResponse response;
		long lastSync = VelratoAppBase.instance.getLastSyncTime("bodymetricdef");
		Log.d(TAG, "downloadBodymetricDefinitions: lastsync for bodymetricdef was at " + lastSync
			+ " (" + DateFormatUtils.formatDateTime(lastSync) + ")");
		response = sync.get(sync.buildPath("bodymetric/definition", "sync_from=" + (lastSync / 1000)));
		if (response.isSuccess() && response.isJsonArray()) {
			Log.d(TAG, "downloadBodymetricDefinitions: found " + response.resultCount
				+ " new or updated definitions");
			if (response.resultCount != 0) {
				ContentValues values = new ContentValues();
				SQLiteDatabase db = VelratoAppBase.instance.getDatabase();
				JSONArray defs = (JSONArray) response.data;
				try {
					db.beginTransaction();
					for (int i = 0; i < response.resultCount; i++) {
						JSONObject def = defs.getJSONObject(i);
						Log.v(TAG, "downloadBodymetricDefinitions: " + def.toString(2));
						values.clear();
						BodyMetricDef.fillFromJson(def, values);
						// Rows replace any existing row they conflict with, so a changed
						// definition overwrites the old one instead of being added next to it.
						db.insertWithOnConflict("bodymetricdef", "type", values,
							SQLiteDatabase.CONFLICT_REPLACE);
					}

					// The overlay runs after the inserts, so the local names override what the
					// server just sent for the same type.
					applyOverlay(db, R.array.overlay_bodymentricnames, "bodymetricdef",
						"type", "name");

					db.setTransactionSuccessful();
					VelratoAppBase.instance.setLastSync("bodymetricdef", response.timestamp * 1000L);
					Log.d(TAG, "downloadBodymetricDefinitions: lastsync for bodymetricdef is now "
						+ response.timestamp + " (" + DateFormatUtils.formatDateTime(response.timestamp * 1000L)
						+ ")");
				} finally {
					db.endTransaction();
				}
			}
		} else {
			throw new RequestException(response);
		}
	}

	private void downloadBanners(final VitalenceRequester sync) throws RequestException,
		JSONException {
		long lastSync = VelratoAppBase.instance.getLastSyncTime("banner");
		Log.d(TAG, "downloadBanners: lastsync for banner was at " + lastSync + " ("
			+ DateFormatUtils.formatDateTime(lastSync) + ")");
		VitalenceResponse response =
			sync.get(sync.buildPath("content_banners", "sync_from=" + (lastSync / 1000), VelratoAppBase.settings.hasPrimaryClub()?"club_id=" + VelratoAppBase.settings.getPrimaryClub():""));
		if (response.isSuccess() && response.isJsonArray()) {
			Log.d(TAG, "downloadBanners: found " + response.resultCount + " new/updated banners");
			if (response.resultCount != 0) {
				final ContentValues values = new ContentValues();
				SQLiteDatabase db = VelratoAppBase.instance.getDatabase();
				JSONArray banners = (JSONArray) response.data;
				try {
					db.beginTransaction();
					for (int i = 0; i < response.resultCount; i++) {
						JSONObject data = banners.getJSONObject(i);
						// Only the value 1 counts as deleted. Other banners are upserted by id,
						// and deletes of ids that aren't stored remove nothing.
						boolean deleted = (data.optInt("deleted", 0) == 1);
						if (deleted) {
							db.delete("banner", "id=?",
								new String[]{String.valueOf(data.optLong("id"))});
						} else {
							values.clear();
							BannerTable.bannerFromJson(data, values);
							db.insertWithOnConflict("banner", "id", values,
								SQLiteDatabase.CONFLICT_REPLACE);
						}
					}
					db.setTransactionSuccessful();
					VelratoAppBase.instance.setLastSync("banner", response.timestamp * 1000L);
					Log.d(TAG, "downloadBanners: lastsync for banner is now " + response.timestamp + " ("
						+ DateFormatUtils.formatDateTime(response.timestamp * 1000L) + ")");
				} finally {
					db.endTransaction();
				}
			}
		} else {
			throw new RequestException(response);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected boolean hasPendingPush() {
		// Pending local changes are reported from the database's dirty state.
		return Virtuagym.database.isDirty();
	}

	@Override
	/**
	 * Not used in Vitalence
	 */
	protected void syncData() {
	}

	/**
	 * Queues club branding images that are not yet on disk, with their local file and URL. The
	 * logo and background settings hold the download URL itself. Workout and map cover files are
	 * stored as MISC, but their URLs come from the WORKOUT_COVERIMG type. These pairs skip
	 * removeExistingAssetsFromList, which is why each one checks isAssetDownloaded itself.
	 */
	private void addLogoAssets(Set<Pair<File, String>> assets) {
		String logoFile = Virtuagym.settings
			.getOptionalString("primary_club.logo");
		if ((logoFile != null) && (!AssetLoader.isAssetDownloaded(ImageType.MISC, logoFile))) {
			assets.add(new Pair<File, String>(AssetLoader.getAssetFile(ImageType.MISC, logoFile),
				logoFile));
		}
		String bgFile = Virtuagym.settings
			.getOptionalString("primary_club.logo_bg");
		if ((bgFile != null) && (!AssetLoader.isAssetDownloaded(ImageType.MISC, bgFile))) {
			assets.add(new Pair<File, String>(AssetLoader.getAssetFile(ImageType.MISC, bgFile), bgFile));
		}
		String[] workoutCovers = Virtuagym.database.getClubCoverImages();
		for (String cover : workoutCovers) {
			if (!AssetLoader.isAssetDownloaded(ImageType.MISC, cover)) {
				String url = AssetLoader.getUrlForAsset(ImageType.WORKOUT_COVERIMG, cover);
				assets.add(new Pair<File, String>(AssetLoader.getAssetFile(ImageType.MISC, cover), url));
			}
		}
		String[] menuCovers = Virtuagym.database.getClubMapImages();
		for (String cover : menuCovers) {
			if (!AssetLoader.isAssetDownloaded(ImageType.MISC, cover)) {
				assets.add(new Pair<File, String>(AssetLoader.getAssetFile(ImageType.MISC, cover),
					AssetLoader.getUrlForAsset(ImageType.WORKOUT_COVERIMG, cover)));
			}
		}

	}

	/**
	 * Builds the full set of image assets the data refers to, drops those already on disk and
	 * replaces the download queue with the rest. Pairs compare by type and name, so an image used
	 * by both a plan and an activity is listed once. The preload timestamp defaults to 0 when it
	 * was never stored.
	 */
	private long collectMissingAssets() {
		Set<Pair<ImageType, String>> assets = new HashSet<Pair<ImageType, String>>();
		addProfileImages(assets);
		Map<ImageType, List<String>> preloadedAssets =
			AssetLoader.listPreloadedAssets(ResourceIds.class, DrawableIds.class);
		long timestamp = VelratoAppBase.settings.getLong("preload_timestamp", 0);
		Virtuagym.database.getAssetsForUsedActivities(assets, timestamp, preloadedAssets);
		Virtuagym.database.getAssetsForPlans(assets, timestamp);
		Virtuagym.database.getAssetsForBanners(assets);
		Virtuagym.database.getAssetsForUnusedActivities(assets, timestamp, preloadedAssets);

		Log.d(TAG, "collectMissingAssets: checking " + assets.size() + " assets.");
		// Files already present are removed here, before URLs are built, so they are never queued
		// again.
		AssetLoader.removeExistingAssetsFromList(assets);
		Log.d(TAG, "collectMissingAssets: adding " + assets.size()
			+ " missing assets to download queue");
		Set<Pair<File, String>> downloadable = new HashSet<Pair<File, String>>();
		for (Pair<ImageType, String> nameAndType : assets) {
			final File file = AssetLoader.getAssetFile(nameAndType.first, nameAndType.second);
			final String url = AssetLoader.getUrlForAsset(nameAndType.first, nameAndType.second);
			if (url != null && file != null) {
				Pair<File, String> downableAsset = new Pair<File, String>(file, url);
				downloadable.add(downableAsset);
			}
		}
		// Club branding is added only when the profile names a primary club.
		if (Virtuagym.settings.hasKey("profile.primary_club")) {
			addLogoAssets(downloadable);
		}
		// The old queue is discarded, so entries left by an interrupted earlier download survive
		// only if they are found missing again.
		Virtuagym.database.deleteAllDownloadQueue();
		Virtuagym.database.addToDownloadQueue(downloadable);
		return Virtuagym.database.getDownloadQueueSize();
	}

	private void addProfileImages(final Set<Pair<ImageType, String>> assets) {
		if (Virtuagym.settings.hasKey("profile.avatar")) {
			// The avatar is queued only when its setting key exists.
			assets.add(new Pair<ImageType, String>(ImageType.PROFILEPIC,
				Virtuagym.settings.getOptionalString("profile.avatar")));
		}
		// One cover setting yields two assets, under two image types, so the profile and menu
		// versions are downloaded as separate files.
		if (Virtuagym.settings.hasKey("profile.coverimg")) {
			assets.add(new Pair<ImageType, String>(ImageType.PROFILE_COVERIMG,
				Virtuagym.settings.getOptionalString("profile.coverimg")));
			assets.add(new Pair<ImageType, String>(ImageType.MENU_COVERIMG,
				Virtuagym.settings.getOptionalString("profile.coverimg")));
		}
	}

	/**
	 * Applies server changes to activity instances since the last sync, in one transaction with a
	 * progress step per item.
	 */
	private void downloadActivities(final VitalenceRequester sync) throws RequestException,
		JSONException {
		notifier.showStatus(getString(R.string.sync_notification_title, getString(R.string.app_name)),
			R.string.sync_status_downloading_activities);
		VitalenceResponse response;
		long lastSync = Virtuagym.instance.getLastSyncTime("actinst");
		Log.d(TAG, "downloadActivities: lastsync for activityinstances was at " + lastSync + " ("
			+ DateFormatUtils.formatDateTime(lastSync) + ")");
		response = sync.get(sync.buildPath("activity", "sync_from=" + lastSync / 1000));
		if (response.isSuccess() && response.isJsonArray()) {
			Log.d(TAG, "downloadActivities: got " + response.resultCount + " instances from server");
			if (response.resultCount != 0) {
				JSONArray instances = (JSONArray) response.data;
				SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
				try {
					db.beginTransaction();
					ContentValues values = new ContentValues();
					int total = 0; // for debugging only
					for (int i = 0; i < response.resultCount; i++) {
						// update progress indicator
						notifier.showProgress(
							getString(R.string.sync_notification_title, getString(R.string.app_name)),
							R.string.sync_status_downloading_activities, response.resultCount, i + 1);
						// process activity instance
						JSONObject instance = instances.getJSONObject(i);
						// getLong throws a JSONException if a field is missing, and that rolls
						// back the whole batch and ends the pass.
						Long instanceID = instance.getLong("act_inst_id");
						boolean deleted = (instance.getLong("deleted") == 1);
						if (deleted) {
							if (Virtuagym.database.deleteActivityInstanceInTransaction(db, instanceID) == 0)
								Log.d(TAG, "downloadActivities: Could not delete ActivityInstance id=" + instanceID);
							else
								Log.d(TAG, "downloadActivities: delete activity instance id=" + instanceID);
						} else {
							long localTimestamp =
								Virtuagym.database.getActivityInstanceTimestamp(instanceID, Virtuagym.database
									.getReadableDatabase());
							// The server edit time in seconds is scaled to milliseconds before it
							// is compared. With local 5000 and server 6, 6000 > 5000 and the row
							// is written; with server 5, 5000 is not greater and the local row is
							// kept for sendUpdatedActivities.
							long modified = instance.getLong("timestamp_edit") * 1000L;
							if (modified > localTimestamp) {
								total++;
								values.clear();
								ActivityInstanceValues.populateFromJson(instance, values);
								// A row written from server data matches the server, so it is
								// marked not dirty.
								values.put("dirty", 0);
								// A local timestamp of 0 is taken to mean no local row exists, so
								// the row is inserted instead of updated.
								if (localTimestamp == 0) {
									Log.v(TAG, "downloadActivities: insert ActivityInstance id=" + instanceID);
									long id =
										db.insert("actinst", "actinstid", values);
									if (id == -1)
										Log.w(TAG, "downloadActivities: errir inserting new ActivityInstance id="
											+ instanceID);
								} else {
									Log.v(TAG, "downloadActivities: update ActivityInstance id=" + instanceID);
									int updated =
										db.update("actinst", values,
											"actinstid=?", new String[]{"" + instanceID});
									if (updated != 1)
										Log.w(TAG, "downloadActivities: error updating ActivityInstance id="
											+ instanceID + " (" + updated + " updates)");
								}
							} else
								Log.v(TAG, "downloadActivities: activityInstance id=" + instanceID + ": local is newer");
						}
					}
					db.setTransactionSuccessful();
					// Stored in milliseconds, so the next request divides it back to seconds.
					long newtime = response.timestamp * 1000L;
					VelratoAppBase.instance.setLastSync("actinst", newtime);
					Log.d(TAG, "downloadActivities: lastsync for actinst is now "
						+ ClubSync.formatTimestamp(newtime));
				} finally {
					db.endTransaction();
				}
			}
		} else {
			throw new RequestException(response);
		}
	}

	/**
	 * The own flag picks the /mine endpoint and skips the name overlay. The caller passes a
	 * separate last-sync key for each variant, so the two move forward independently.
	 */
	private void downloadActivityDefinitions(final VitalenceRequester sync, boolean own,
		String syncFilename) throws RequestException, JSONException {
		// setup
		long lastSync = Virtuagym.instance.getLastSyncTime(syncFilename);
		Log.d(TAG, "downloadActivityDefinitions: lastsync for " + syncFilename + " was at "
			+ ClubSync.formatTimestamp(lastSync));

		VitalenceResponse response =
			sync.get(sync.buildPath("activity/definition" + (own ? "/mine" : ""), "sync_from="
				+ (lastSync / 1000)));
		if (response.isSuccess() && response.isJsonArray()) {
			Log.d(TAG, "downloadActivityDefinitions: found " + response.resultCount
				+ " new activitydefinitions");
			if (response.resultCount != 0) {
				JSONArray defs = (JSONArray) response.data;
				ContentValues values = new ContentValues();
				SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
				try {
					db.beginTransaction();
					// Every definition in this response gets the response time as its "modified"
					// value.
					long newtime = response.timestamp * 1000L;
					for (int index = 0; index < response.resultCount; index++) {
						notifier.showProgress(
							getString(R.string.sync_notification_title, getString(R.string.app_name)),
							R.string.sync_status_downloading_activity_defs, response.resultCount, index + 1);
						values.clear();
						// The caller's columns are set before updateActivityDefinition adds the
						// JSON fields, so they are inserted together with them.
						values.put("modified", newtime);
						updateActivityDefinition(values, db, defs.getJSONObject(index));
					}

					// install explicit name/category overrides
					if (!own) {
						applyOverlay(db, R.array.overlay_activitynames,
							"activitydef", "actdefid", "name");
					}

					db.setTransactionSuccessful();
					VelratoAppBase.instance.setLastSync(syncFilename, newtime);
					Log.d(TAG, "downloadActivityDefinitions: lastsync for activitydef is now "
						+ ClubSync.formatTimestamp(newtime));
				} finally {
					db.endTransaction();
				}
			}
		} else {
			throw new RequestException(response);
		}
	}

	/**
	 * Replaces one definition completely. Its downloaded asset files, its row and its instructions
	 * are deleted first, so changed images are queued again by the next asset collection. Then the
	 * row is inserted from values, which already hold the caller's extra column, plus the JSON
	 * fields. A missing or zero id skips the entry.
	 */
	private void updateActivityDefinition(ContentValues values, SQLiteDatabase db, JSONObject def)
		throws JSONException {
		long defID = def.optLong("id", 0);
		if (defID == 0)
			return; // safety check
		Set<Pair<ImageType, String>> assetNames = Virtuagym.database.getAssetsForActivity(defID);
		AssetLoader.deleteDownloadedAssets(assetNames);
		db.delete("activitydef", "actdefid=?",
			new String[]{String.valueOf(defID)});
		db
			.delete("instructions", "actdefid=?",
				new String[]{String.valueOf(defID)});

		// An SQLite error on insert is reported and the definition is skipped, so one bad row does
		// not end the pass. The deletes above sit outside this try, so their errors still
		// propagate.
		try {
			ActivityDefinitionTable.putFromJson(def, values);
			if (db.insert("activitydef", "actdefid", values) == -1) {
				Log.w(TAG, "updateActivityDefinition: error inserting activitydefinition id=" + defID);
			} else {
				JSONArray instructions = JsonUtils.optJSONArray(def, "instructions");
				if (instructions.length() == 0)
					Log.d(TAG, "updateActivityDefinition: no instructions for activity definition id="
						+ defID);
				else {
					Log.d(TAG, "updateActivityDefinition: adding " + instructions.length()
						+ " instructions for ActivityDefinition id=" + defID);
					for (int i = 0; i < instructions.length(); i++) {
						values.clear();
						values.put("actdefid", defID);
						// Each instruction must be a JSON string; the cast fails on any other
						// type. values is cleared first, so instruction rows carry only these two
						// columns.
						values.put("description", (String)instructions.get(i));
						db.insert("instructions", "actdefid", values);
					}
				}
			}
		} catch (SQLiteException e) {
			// report crash & continue
			VelratoAppBase.reportException(e);
		}
	}

	/**
	 * Downloads one URL to the given path. It returns 1 on success and 0 on an I/O failure, in
	 * which case the partial file is deleted. It returns -1 when free space is short or could not
	 * be checked, and the caller then stops all further downloads.
	 */
	private int downloadAsset(final String path, final String url, long index, long total,
		Proxy proxy) {
		FileOutputStream output = null;
		int code = -1;
		Log.d(TAG, "downloadAsset: asset from " + url);
		final File file = new File(path);
		HttpURLConnection connection = null;
		try {
			if (proxy != null) {
				connection = (HttpURLConnection) new URL(url).openConnection(proxy);
			} else {
				connection = (HttpURLConnection) new URL(url).openConnection();
			}
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			// getContentLength gives -1 when the server sends no length, so the space check then
			// always passes.
			long fileLength = connection.getContentLength();
			Log.d(TAG, "downloadAsset: " + url + ": downloading " + fileLength + " bytes");
			try {
				// The space check compares the free space of the target's parent directory with
				// the announced length, before the file is created.
				if (IoUtils.getAvailableSpace(file.getParent()) < fileLength) {
					notifier.showProgressTitleRes(R.string.sync_status_download_error_storage_full, "", 0, 0,
						false);
					return -1;
				}
			} catch (Exception e) {
				return -1;
			}
			output = new FileOutputStream(file);

			// Streams in 16 KB chunks and reports byte progress for this file's position in the
			// queue.
			IoUtils.copyStream(connection.getInputStream(), output, 16384, new SyncProgressListener(
				this, index, total, fileLength));
			Log.d(TAG, "downloadAsset: " + url + ": download completed");
			// Removing the queue entry only happens after a full copy; a failed copy goes to the
			// catch block instead.
			Virtuagym.database.deleteDownloadQueueEntry(url);
			code = 1;
		} catch (IOException e1) {
			try {
				// The response code is used only for the log. When the connection was never
				// created, as with a malformed URL, getting the code fails and -1 is logged. The
				// method still returns 0 in both cases.
				code = connection.getResponseCode();
			} catch (Exception e) {
				code = -1;
			}
			Log.e(TAG, "downloadAsset: " + url + ": error during download: " + code + ":" + e1.getMessage());
			notifier.showProgressTitleRes(R.string.sync_status_download_error_unknown_error, "", 0, 0,
				false);
			// The partial file is deleted so that the asset collector sees it as missing on the
			// next pass.
			if (!file.delete()) {
				Log.w(TAG, "downloadAsset: " + path + " : could not delete failed download");
			}
			code = 0;
		} finally {
			// The stream is closed on every path, including the early -1 returns.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		return code;
	}

	/**
	 * Applies server changes to body metrics since the last sync, with the same timestamp rule as
	 * activity instances.
	 */
	private void downloadBodymetrics(VitalenceRequester sync) throws RequestException, JSONException {
		notifier.showStatus(getString(R.string.sync_notification_title, getString(R.string.app_name)),
			R.string.sync_status_downloading_metrics);
		VitalenceResponse response;
		long lastSync = Virtuagym.instance.getLastSyncTime("bodymetrics");
		Log.d(TAG, "downloadBodymetrics: lastsync for bodymetrics was at "
			+ ClubSync.formatTimestamp(lastSync));
		response = sync.get(sync.buildPath("bodymetric", "sync_from=" + (lastSync / 1000)));
		if (response.isSuccess() && response.isJsonArray()) {
			Log.d(TAG, "downloadBodymetrics: got " + response.resultCount + " bodymetrics from server");
			if (response.resultCount != 0) {
				JSONArray metrics = (JSONArray) response.data;
				SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
				try {
					db.beginTransaction();
					ContentValues values = new ContentValues();
					int count = 0;
					for (int index = 0; index < response.resultCount; index++) {
						notifier.showProgress(
							getString(R.string.sync_notification_title, getString(R.string.app_name)),
							R.string.sync_status_downloading_metrics, response.resultCount, index + 1);
						JSONObject metric = metrics.getJSONObject(index);
						Long id = metric.getLong("id");
						// Deleted metrics are matched by server id; a count of 0 only means the
						// metric was never stored locally.
						boolean deleted = (metric.getInt("deleted") == 1);
						if (deleted) {
							int deletedRows = Virtuagym.database.deleteBodymetricByMetricId(db, id);
							if (deletedRows == 0)
								Log.d(TAG, "downloadBodymetrics: skipped metric " + id
									+ " - not in local db");
							else
								Log.d(TAG, "downloadBodymetrics: deleted metric " + id);
						} else {
							count++;
							long oldTime = Virtuagym.database.getMetricTimestampModified(db, id);
							// Server seconds become milliseconds before comparing with the local
							// edit time, and only a strictly newer server edit replaces local
							// data.
							long modified = metric.getLong("timestamp_edit") * 1000L;

							if (modified > oldTime) {
								values.clear();
								String type = metric.getString("type");
								// The local definition for this type decides the matchesUserUnits
								// flag passed along with the stored value.
								BodyMetricDef def = Virtuagym.database.getBodymetricDefinition(type);
								// A local time of 0 means the metric is new here, so it is added;
								// otherwise the existing row is updated.
								if (oldTime == 0) {
									Log.v(TAG, "downloadBodymetrics:  adding new bodymetric " + id);
									Virtuagym.database.replaceBodymetric(db, id, type,
										(float) metric.getDouble("value"), metric.getString("unit"),
										metric.getLong("timestamp") * 1000L, modified, def.matchesUserUnits());
								} else {
									Virtuagym.database.updateBodymetric(db, id,
										(float) metric.getDouble("value"), metric.getString("unit"),
										metric.getLong("timestamp") * 1000L, modified, def.matchesUserUnits());
								}
							} else
								Log.v(TAG, "downloadBodymetrics: bodymetric id=" + id + ": local is newer");
						}
					}
					db.setTransactionSuccessful();
					long newtime = response.timestamp * 1000L;
					VelratoAppBase.instance.setLastSync("bodymetrics", newtime);
					Log.d(TAG, "downloadBodymetrics: lastsync for bodymetrics is now "
						+ ClubSync.formatTimestamp(newtime));
				} finally {
					db.endTransaction();
				}
			}
		} else {
			throw new RequestException(response);
		}
	}

	/**
	 * Downloads the clubs, then data for each club in the profile's "|" separated id list. A
	 * primary id of 0 is only logged, and downloadClubs is still called with it.
	 */
	private void downloadClubData() throws RequestException, IOException, JSONException {
		long primaryClubId = VelratoAppBase.settings.getPrimaryClub();
		if (primaryClubId == 0) {
			Log.w(TAG, "downloadClubData: primary club id is not set!");
		}
		ClubSync.downloadClubs(VelratoAppBase.sessionStore, primaryClubId);

		String clubs = VelratoAppBase.settings.getOptionalString("profile.clubs");
		if (clubs != null) {
			// Empty pieces are skipped below, so "|12||34" handles clubs 12 and 34 only. A piece
			// that is not a number makes parseLong throw.
			String[] clubArray = clubs.split("\\|");
			for (String clubIdString : clubArray) {
				if (clubIdString.length() != 0) {
					// These flags fall back to the boolean resources when no setting exists. Club
					// navigation settings are fetched only when either feature is on, while
					// definitions and plans are fetched for every club.
					boolean homeScreenExists = VelratoAppBase.settings.getBooleanOrInit("feature.enable_custom_homescreen",
							getResources().getBoolean(R.bool.feature_enable_custom_homescreen));
					boolean menuIsCustomized = VelratoAppBase.settings.getBooleanOrInit("feature.enable_custom_menu",
							getResources().getBoolean(R.bool.feature_enable_custom_menu));
					if (homeScreenExists || menuIsCustomized)
						downloadClubInfo(Long.parseLong(clubIdString));
					downloadClubActivityDefinitions(clubIdString);
					downloadClubPlans(clubIdString);
				}
			}
		}
	}

	/**
	 * Fetches the mobile app settings of one club and stores its navigation items. The sync_from
	 * value is sent unchanged, and the raw response timestamp is stored unchanged, so this
	 * per-club key keeps the server's own units instead of milliseconds.
	 */
	public static void downloadClubInfo(long clubId) throws RequestException, IOException,
		JSONException {
		final long lastSync = VelratoAppBase.instance.getLastSyncTime("navigation_item" + clubId);
		Log.d(TAG, "downloadClubInfo: lastsync for navigation_item was at " + lastSync + " ("
				+ DateFormatUtils.formatDateTime(lastSync) + ")");
		final VitalenceResponse response =
				VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildRequestUrl("club/" + clubId + "/mobile_app/settings", 1, "sync_from=" + lastSync));
		if (response.isSuccess()) {
			// The navigation item array is re-serialised to text and parsed by LoganSquare into
			// NavigationItem objects.
			List<NavigationItem> items = LoganSquare.parseList(JsonUtils.optJSONArray((JSONObject) response.data, "navigation_items").toString(), NavigationItem.class);
			Virtuagym.database.saveNavigationItems(items, clubId);

			// Update the primary club properties.
			if (VelratoAppBase.settings.getPrimaryClub() == clubId) {
				JSONObject customHomescreenSettings = JsonUtils.optJSONObject((JSONObject) response.data, "custom_homescreen_settings");
				if (customHomescreenSettings.has("background_color")) {
					VelratoAppBase.settings.setString("primary_club.homescreen_background_color",
							JsonUtils.optString(customHomescreenSettings, "background_color"));
				}
				if (customHomescreenSettings.has("horizontal_text_alignment")) {
					VelratoAppBase.settings.setString("primary_club.horizontal_text_alignment",
							JsonUtils.optString(customHomescreenSettings, "horizontal_text_alignment"));
				}
				if (customHomescreenSettings.has("text_shadow_enabled")) {
					VelratoAppBase.settings.setBoolean("primary_club.text_shadow_enabled",
							customHomescreenSettings.getBoolean("text_shadow_enabled"));
				}
				if (customHomescreenSettings.has("items_per_row")) {
					VelratoAppBase.settings.setInt("primary_club.items_per_row",
							customHomescreenSettings.getInt("items_per_row"));
				}
				if (customHomescreenSettings.has("homescreen_items_shape")) {
					VelratoAppBase.settings.setString("primary_club.homescreen_items_shape",
							customHomescreenSettings.getString("homescreen_items_shape"));
				}
			}
			VelratoAppBase.instance.setLastSync("navigation_item" + clubId, response.timestamp);
		} else {
			throw new RequestException(response);
		}
	}

	/**
	 * Downloads one club's activity definitions under a per-club last-sync key. Each row gets
	 * club_id through updateActivityDefinition. No name overlay is applied.
	 */
	private void downloadClubActivityDefinitions(String clubId) throws RequestException,
		JSONException {
		String syncKey = "activitydef-club-" + clubId;
		long lastSync = Virtuagym.instance.getLastSyncTime(syncKey);
		Log.d(TAG, "downloadClubActivityDefinitions: lastsync for ActivityDefinitions for club="
			+ clubId + " was at " + ClubSync.formatTimestamp(lastSync));
		VitalenceResponse response =
			VelratoAppBase.sessionStore.get(VelratoAppBase.sessionStore.buildPath("club/" + clubId + "/activity/definition", "sync_from="
				+ (lastSync / 1000)));
		if (response.isSuccess() && response.isJsonArray()) {
			Log.d(TAG, "downloadClubActivityDefinitions: got " + response.resultCount
				+ " ActivityDefinitions");
			if (response.resultCount != 0) {
				JSONArray infos = (JSONArray) response.data;
				SQLiteDatabase db = Virtuagym.database.getWritableDatabase();
				ContentValues values = new ContentValues();

				try {
					db.beginTransaction();
					for (int i = 0; i < response.resultCount; i++) {
						// A status text is shown for each definition rather than a count-based
						// progress bar.
						notifier.showStatus(
							getString(R.string.sync_notification_title, getString(R.string.app_name)),
							R.string.sync_status_downloading_activity_defs);
						values.clear();
						values.put("club_id", clubId);
						updateActivityDefinition(values, db, infos.getJSONObject(i));
					}
					db.setTransactionSuccessful();
					Virtuagym.instance.setLastSync(syncKey, response.timestamp * 1000L);
				} finally {
					db.endTransaction();
				}
			}
		} else {
			throw new RequestException(response);
		}
	}

	/**
	 * Drains the download queue one entry at a time, until it is empty or a download returns -1.
	 * The total is read once, so the "index of total" text uses the size from the start of the
	 * loop.
	 */
	private void downloadAssets(VitalenceRequester sync) {
		long startTime = System.currentTimeMillis();

		long imageCount = Virtuagym.database.getDownloadQueueSize();
		Log.d(TAG, "downloadAssets: " + imageCount + " entries in queue");
		long index = 0;
		long errors = 0;
		long downloads = 0;
		while (true) {
			String[] current = Virtuagym.database.getNextDownloadQueueEntry();
			if (current == null)
				break;
			index++;
			final String localPath = current[0];
			// Entries are pairs: element 0 is the local path and element 1 is the URL.
			final String remoteURL = current[1];
			Log.d(TAG, "downloadAssets: downloading " + remoteURL);
			notifier.showProgressText(
				getString(R.string.sync_status_downloading, getString(R.string.app_name)),
				getString(R.string.sync_status_download_files, index, imageCount), 0, 0, true);
			Proxy proxy;
			// Asset downloads go through the same proxy as the API requests whenever the requester
			// uses one.
			if (sync.usesProxy()) {
				proxy = sync.getProxy();
			} else {
				proxy = null;
			}
			int result = downloadAsset(localPath, remoteURL, index, imageCount, proxy);
			// The entry is removed whatever the result, so a failed download is not retried in
			// this pass and waits for the next asset collection.
			Virtuagym.database.deleteDownloadQueueEntry(remoteURL);
			if (result == 1) {
				++downloads;
			} else if (result == 0) {
				++errors;
			} else if (result == -1) {
				// -1 means the disk is full or the space check failed, so the remaining entries
				// stay in the queue and are not tried.
				break;
			}
		}
		Log.d(TAG, "downloadAssets: Downloads finished (" + (System.currentTimeMillis() - startTime)
			+ "ms)");
	}

	/**
	 * General plans are the only ones that get the local name overlay.
	 */
	private void downloadPlans() throws RequestException, JSONException {
		downloadPlanDefinitions("plan/definition", "", "plan", true);
	}

	private void downloadClubPlans(String clubId) throws RequestException, JSONException {
		// Club plans use the general endpoint with a club_id filter and a separate last-sync key
		// for each club.
		downloadPlanDefinitions("plan/definition", "club_id=" + clubId, "plan-club-" + clubId, false);
	}

	private void downloadOwnPlans() throws RequestException, JSONException {
		downloadPlanDefinitions("plan/definition/mine", "", "plan.own", false);
	}

	/**
	 * Downloads plan definitions under the given last-sync key. Every plan received is first
	 * deleted locally, whether marked deleted or not, and live plans are then inserted fresh with
	 * their activity instances. The whole batch shares one transaction.
	 */
	private void downloadPlanDefinitions(String uri, String param, String syncFilename,
		boolean overlay) throws RequestException, JSONException {
		final VitalenceRequester sync = VelratoAppBase.sessionStore;
		final long lastSync = Virtuagym.instance.getLastSyncTime(syncFilename);
		Log.d(TAG, "downloadPlanDefinitions: lastsync for " + syncFilename + " was at " + lastSync
			+ " (" + DateFormatUtils.formatDateTime(lastSync) + ")");
		notifier.showStatus(getString(R.string.sync_notification_title, getString(R.string.app_name)),
			R.string.sync_status_updating_plan_defs);
		VitalenceResponse response = sync.get(
				sync.buildPath(uri, "sync_from=" + (lastSync / 1000), "fill_days=1", param));

		if (response.isSuccess() && response.isJsonArray()) {
			Log.d(TAG, "downloadPlanDefinitions: downloaded " + response.resultCount + " plans");
			if (response.resultCount != 0) {
				JSONArray plans = (JSONArray) response.data;
				SQLiteDatabase db = Virtuagym.database.getWritableDatabase();

				try {
					db.beginTransaction();
					// The loop follows the array length, while the progress text uses resultCount
					// from the response.
					for (int index = 0; index < plans.length(); index++) {
						notifier.showProgress(
							getString(R.string.sync_notification_title, getString(R.string.app_name)),
							R.string.sync_status_updating_plan_defs, response.resultCount, index + 1);
						JSONObject plan = JsonUtils.optJSONObject(plans, index);

						long reflocalId = plan.getLong("id");
						boolean deleted = (plan.optInt("deleted", 0) == 1);
						if (deleted) {
							Virtuagym.database.deletePlanPermanently(reflocalId);
						} else {
							Virtuagym.database.deletePlanPermanently(reflocalId);
							try {

								ContentValues values = new ContentValues();
								PlanTable.populateFromJson(plan, values);
								// Activity instances are inserted only when the plan row was
								// inserted.
								if (db.insert("plan", "planid", values) == -1) {
									Log.w(TAG, "downloadPlanDefinitions: error inserting plan id=" + reflocalId);
								} else {
									/*
									 * activities are grouped by day; each one is stored
									 * with the index of its day as dayid
									 */
									JSONArray activities = plan.getJSONArray("act_days");
									if (activities != null) {
										// The day index is the position in act_days, so
										// [[a,b],[c]] stores a and b with dayid 0 and c with dayid
										// 1.
										for (int dayid = 0; dayid < activities.length(); dayid++) {
											JSONArray dayarray = activities.getJSONArray(dayid);
											for (int i = 0; i < dayarray.length(); i++) {
												JSONObject instance = JsonUtils.optJSONObject(dayarray, i);
												ContentValues instanceValues = new ContentValues();
												ActivityInstanceValues.populateFromJson(instance, instanceValues);
												instanceValues.put("dayid", dayid);
												db.insert("actinst",
														"actinstid", instanceValues);
											}
										}
									}
								}
							} catch (JSONException e) {
								// A malformed plan is logged and left out; its old local copy was
								// already deleted above, and the other plans are still written.
								Log.e(TAG, "downloadPlanDefinitions: planId = " + reflocalId, e);
							}
						}
					}

					if (overlay)
						applyOverlay(db, R.array.overlay_plannames, "plan",
							"planid", "name");

					db.setTransactionSuccessful();
					VelratoAppBase.instance.setLastSync(syncFilename, response.timestamp * 1000L);
					Log.d(TAG, "downloadPlanDefinitions: lastsync for " + syncFilename + " is now "
						+ response.timestamp + " (" + DateFormatUtils.formatDateTime(response.timestamp * 1000L)
						+ ")");
				} finally {
					db.endTransaction();
				}
			}
		} else {
			throw new RequestException(response);
		}
	}

	/**
	 * Uploads each custom plan as a new definition, then maps the local plan and its activities to
	 * the ids the server returns. Any failed upload throws and stops the remaining plans.
	 */
	private void sendUnsyncedPlanDefinitions(VitalenceRequester sync) throws RequestException,
		JSONException {
		List<Long> plans = Virtuagym.database.listCustomPlanIds();
		Log.d(TAG, "sendUnsyncedPlanDefinitions: found " + plans.size() + " unsynced Plans");
		int count = plans.size();
		for (int i = 0; i < count; i++) {
			Long localId = plans.get(i);
			notifier.showProgress(getString(R.string.sync_notification_title, getString(R.string.app_name)),
				R.string.sync_status_updating_plan_defs, count, i + 1);

			/*
			 * activities are sent grouped by day
			 */
			Cursor query = Virtuagym.database.getPlanActivitiesCursor(localId);
			// The array is sized by the cursor's row count, so each row fills exactly one slot.
			JsonBuilder days[] = new JsonBuilder[query.getCount()];
			int index = 0;
			while (query.moveToNext()) {
				days[index] = JsonUtils.newObject();
				days[index].put("act_id",
					query.getLong(query.getColumnIndex("actdefid")));
				// Edit times are stored in milliseconds and sent in seconds.
				days[index].put("timestamp_edit",
					query.getLong(query.getColumnIndex("modified")) / 1000L);
				// The rest, pause and duration fields are passed through putIfDifferent with 0.
				days[index].putIfDifferent(0, "rest_period",
					query.getLong(query.getColumnIndex("inst_rest_period")));
				days[index].putIfDifferent(0, "rest_after_exercise",
					query.getLong(query.getColumnIndex("inst_rest_after_exercise")));
				days[index].putIfDifferent(0, "duration",
					query.getLong(query.getColumnIndex("duration")));
				byte[] reps = query.getBlob(query.getColumnIndex("reps"));
				if (reps != null) {
					// Reps are stored as a byte blob and converted back to an int array for the
					// request; rows without a blob send no reps.
					int ints[] = ArrayByteConverter.bytesToInts(reps);
					days[index].put("reps", ints);
				}
				index++;
			}
			query.close();
			ContentValues planvalues = Virtuagym.database.getPlanInfo(localId);

			// The body has the plan name, a constant goal value, the duration from the stored plan
			// info, and the activity objects under act_days.
			String json =
				JsonUtils.newObject().put("name", planvalues.getAsString("name"))
					.put("goal", 2L).put("duration", planvalues.getAsInteger("duration").intValue())
					.put("act_days", JsonUtils.newArray().append(JsonUtils.newArray().append(days)))
					.build();

			VitalenceResponse response =
				sync.put(sync.buildPath("plan/definition"), json);

			if (response.isSuccess() && response.isJsonObject()) {
				long serverid = ((JSONObject) response.data).getLong("plan_id");

				// act_ids holds one array per day, in the order the activities were sent; it is
				// copied into a long[][] for assignPlanActivityIds.
				JSONArray ids = ((JSONObject) response.data).getJSONArray("act_ids");
				long[][] convertedIds = new long[ids.length()][];
				for (int dayid = 0; dayid < ids.length(); dayid++) {
					JSONArray dayArray = ids.getJSONArray(dayid);
					convertedIds[dayid] = new long[dayArray.length()];
					for (int j = 0; j < dayArray.length(); j++) {
						long activityInstanceid = dayArray.getLong(j);
						convertedIds[dayid][j] = activityInstanceid;
					}
				}

				Virtuagym.database.assignPlanActivityIds(localId, serverid, convertedIds);
			} else {
				throw new RequestException(response);
			}
		}
	}

	/**
	 * Deletes plans on the server that were deleted locally. The local row is purged when the
	 * server confirms the delete or reports not found. Other failures leave it in place for the
	 * next pass, and no exception is thrown.
	 */
	private void removeDeletedPlans(final VitalenceRequester sync) {
		final List<Long> ids = Virtuagym.database.listDeletedPlanIds();
		final int count = ids.size();
		for (int index = 0; index < count; index++) {
			Long id = ids.get(index);
			notifier.showProgress(getString(R.string.sync_notification_title, getString(R.string.app_name)),
				R.string.sync_status_updating_plan_defs, count, index);
			VitalenceResponse response = sync.delete(sync.buildPath("plan/definition/" + id));
			if (response.isSuccess() || response.isNotFound()) {
				Virtuagym.database.deletePlanPermanently(id);
			}
		}
	}

	/**
	 * Sends local activity deletions. Not found counts as done, because the record is gone on the
	 * server either way. Any other failure throws, and the remaining ids stay queued for the next
	 * pass.
	 */
	private void sendDeletedActivities(VitalenceRequester sync) throws RequestException {
		List<Long> ids = Virtuagym.database.listDeletedActivityInstanceIds();
		int count = ids.size();
		Log.d(TAG, "sendDeletedActivities: found " + count + " deleted instances");
		int index = 0;
		for (Long recordId : ids) {
			index++;
			notifier.showProgress(
				getString(R.string.sync_notification_title, getString(R.string.app_name)),
				R.string.sync_status_deleting_activity, count, index);
			final VitalenceResponse response = sync.delete(sync.buildPath("activity/" + recordId));
			if (response.isSuccess() || response.isNotFound()) {
				final int deleted = Virtuagym.database.deleteActivityInstance(recordId);
				if (deleted != 1) {
					Log.w(TAG, "sendDeletedBodymetrics: could not delete local metric id=" + recordId);
				}
			} else {
				Log.e(TAG, "sendDeletedActivities: error deleting ActivityInstance id=" + recordId + ":"
					+ response.describe());
				throw new RequestException(response);
			}
		}
	}

	/**
	 * Same flow as sendDeletedActivities, for body metrics.
	 */
	private void sendDeletedBodymetrics(final VitalenceRequester sync) throws RequestException {
		List<Long> metrics = Virtuagym.database.listDeletedBodymetricIds();
		int count = metrics.size();
		Log.d(TAG, "sendDeletedBodymetrics: locally deleted: " + count);
		int i = 0;
		for (Long id : metrics) {
			i++;
			notifier.showProgress(
				getString(R.string.sync_notification_title, getString(R.string.app_name)),
				R.string.sync_status_deleting_metric, count, i);
			VitalenceResponse response = sync.delete(sync.buildPath("bodymetric/" + id));
			if (response.isSuccess() || response.isNotFound()) {
				final int deleted = Virtuagym.database.deleteBodymetric(id);
				if (deleted != 1) {
					Log.w(TAG, "sendDeletedBodymetrics: could not delete local metric id=" + id);
				}
			} else {
				Log.e(TAG, "sendDeletedBodymetrics: error deleting metric id=" + id + ":"
					+ response.statusMessage + " (" + response.statusCode + ")");
				throw new RequestException(response);
			}
		}
	}

	/**
	 * Creates each new local activity instance on the server and stores the returned act_inst_id
	 * as its server id. Not found deletes the local record. Any other failure throws. Rows whose
	 * cursor is null are skipped.
	 */
	private void sendUnsyncedActivities(VitalenceRequester sync) throws RequestException {
		List<Long> ids = Virtuagym.database.listUnsyncedActivityInstanceIds();
		int count = ids.size();
		Log.d(TAG, "sendUnsyncedActivities: found " + count + " unsynced activity instances.");
		int index = 0;
		for (Long recordID : ids) {
			index++;
			notifier.showProgress(
				getString(R.string.sync_notification_title, getString(R.string.app_name)),
				R.string.sync_status_sending_activity, count, index);
			final Cursor query = Virtuagym.database.getActivityInstanceByRecordId(recordID);
			if (query != null) {
				final VitalenceResponse response = sync.put(sync.buildPath("activity"), ActivityInfo.toRequestParams(query));
				if (response.isSuccess() && response.isJsonObject()) {
					// store server recordId
					JSONObject data = (JSONObject) response.data;
					long newid = data.optLong("act_inst_id", 0);
					// A missing or zero id is only logged, so the instance keeps its local id.
					if (newid > 0)
						Virtuagym.database.setActivityInstanceId(recordID, newid);
					else
						Log.w(TAG,
							"sendUnsyncedActivities: server reported success, "
								+ "but got invalid response (no instance id in response)");
				} else if (response.isNotFound()) {
					int deleted = Virtuagym.database.deleteActivityInstanceByRecordId(recordID);
					if (deleted != 1)
						Log.w(TAG,
							"sendUnsyncedActivities: deleting ActivityInstance recordid=" + recordID
								+ " failed: deleted rows=" + deleted);
				} else {
					Log.e(TAG, "sendUnsyncedActivities: error creating new ActivityInstance recordId="
						+ recordID + ":" + response.describe());
					throw new RequestException(response);
				}
				query.close();
			}
		}
	}

	/**
	 * Creates each new local metric on the server and stores the returned id. Not found deletes
	 * the local record, and other failures throw.
	 */
	private void sendUnsyncedBodymetrics(final VitalenceRequester sync) throws RequestException {
		final List<Long> list = Virtuagym.database.listUnsyncedBodymetricIds();
		final int count = list.size();
		Log.d(TAG, "sendUnsyncedBodymetrics: found " + count + " unsynced bodymetrics.");
		for (Long id : list) {
			notifier.showProgress(
				getString(R.string.sync_notification_title, getString(R.string.app_name)),
				R.string.sync_status_sending_metric, count, 0);
			final MetricValue metric = Virtuagym.database.getBodymetricByRecordId(id);
			// The value is sent as an absolute number with at most two decimals, so -72.456
			// becomes "72.46". The decimal separator is always a dot, whatever the device locale.
			// Timestamps go from milliseconds to seconds.
			final String parameters =
				JsonUtils
					.newObject()
					.put("type", metric.type)
					.put("unit", metric.unit)
					.put("value",
						df.format(Math.abs(metric.value)))
					.put("timestamp", metric.timestamp / 1000)
					.put("timestamp_edit", metric.modified / 1000).build();
			VitalenceResponse response = sync.put(sync.buildPath("bodymetric"), parameters);
			if (response.isSuccess() && response.isJsonObject()) {
				// store server recordId
				JSONObject data = (JSONObject) response.data;
				// A missing or zero id leaves the local record unchanged apart from a warning.
				long newid = data.optLong("id", 0);
				if (newid > 0)
					Virtuagym.database.updateMetricId(id, newid);
				else
					Log.w(TAG, "sendUnsyncedBodymetrics: server reported success, "
						+ "but got invalid response (no id in response)");
			} else if (response.isNotFound()) {
				final int deleted = Virtuagym.database.deleteBodyMetricRecord(id);
				if (deleted != 1) {
					Log.w(TAG, "sendUnsyncedBodymetrics: deleting BodyMetric recordid=" + id
						+ " failed: deleted rows=" + deleted);
				}
			} else {
				Log.w(TAG, "sendUnsyncedBodymetrics: error adding metric: " + response.describe());
				throw new RequestException(response);
			}
		}
	}

	/**
	 * Sends each dirty activity instance to its own URL and marks it clean on success. Not found
	 * removes it locally, and other failures throw. The cursor is closed in finally on every path.
	 */
	private void sendUpdatedActivities(VitalenceRequester sync) throws RequestException {
		List<Long> ids = Virtuagym.database.listDirtyActivityInstanceIds();
		int count = ids.size();
		Log.d(TAG, "sendUpdatedActivities: found " + count + " dirty instances.");
		int index = 0;
		for (Long recordID : ids) {
			index++;
			notifier.showProgress(
				getString(R.string.sync_notification_title, getString(R.string.app_name)),
				R.string.sync_status_sending_activity, count, index);
			final Cursor query = Virtuagym.database.getActivityInstanceByRecordId(recordID);
			if (query != null) {
				try{
					VitalenceResponse response =
							sync.put(sync.buildPath("activity/" + recordID),
									ActivityInfo.toRequestParams(query));
					if (response.isSuccess()) {
						Virtuagym.database.markActivityInstanceClean(recordID);
					} else if (response.isNotFound()) {
						int deleted = Virtuagym.database.deleteActivityInstance(recordID);
						if (deleted != 1)
							Log.w(TAG, "sendUpdatedActivities: deleting ActivityInstance id=" + recordID
								+ " failed: deleted rows=" + deleted);
					} else {
						Log.d(TAG,
								"sendUpdatedActivities: Error updating new ActivityInstance id=" + recordID
										+ ":" + response.describe());
						throw new RequestException(response);
					}
				}finally{
					query.close();
				}
			}
		}
	}

	/**
	 * Sends edits of dirty metrics with the same value formatting as new ones. Metrics with the
	 * selected flag set are skipped and stay dirty.
	 */
	private void sendUpdatedBodymetrics(final VitalenceRequester sync) throws RequestException {
		final List<Long> list = Virtuagym.database.listDirtyBodymetricIds();
		final int count = list.size();
		Log.d(TAG, "sendUpdatedBodymetrics: found " + count + " dirty metrics");
		int index = 0;
		for (Long id : list) {
			index++;
			notifier.showProgress(
				getString(R.string.sync_notification_title, getString(R.string.app_name)),
				R.string.sync_status_sending_metric, count, index);
			final MetricValue metric = Virtuagym.database.getBodymetricByRecordId(id);
			if (metric.selected) {
				continue;
			} else {
				VitalenceResponse response = sync.put(sync.buildPath("bodymetric/" + id),
					JsonUtils.newObject()
								.put("type", metric.type)
								.put("unit", metric.unit)
								.put("value", df.format(
										Math.abs(metric.value)))
								.put("timestamp", metric.timestamp / 1000)
								.put("timestamp_edit",
										metric.modified / 1000).build());
				// Success only clears the dirty flag; the server's reply body is not read.
				if (response.isSuccess()) {
					Virtuagym.database.markBodymetricClean(id);
				} else if (response.isNotFound()) {
					int deleted = Virtuagym.database.deleteBodymetric(id);
					if (deleted != 1)
						Log.w(TAG, "sendUpdatedBodymetrics: deleting bodymetric id=" + id + " failed!");
				} else {
					Log.d(TAG, "sendUpdatedBodymetrics: Error updating new bodymetric id=" + id + ":"
						+ response.describe());
					throw new RequestException(response);
				}
			}
		}
	}

	/**
	 * Fetches the profile and always saves the server copy into the settings. When the local edit
	 * time is newer, five local fields are put back before the whole profile is sent to the
	 * server: the two unit flags, the selected metrics, gender and birthdate. Other fields keep
	 * the server's values. For example, with local 9000 and server timestamp_edit 8, 8000 < 9000,
	 * so the profile is pushed.
	 */
	private void syncUserProfile(VitalenceRequester sync) throws RequestException {
		VitalenceResponse response = sync.get(sync.buildPath("user/current"));
		if (response.isSuccess() && response.isJsonObject()) {
			// A successful fetch clears any earlier account error flag.
			VelratoAppBase.settings.removePref("acount_error");
			long localTimestamp = VelratoAppBase.settings.getLong("profile.lastmodified", 0);
			long remoteTimestamp = ((JSONObject) response.data).optLong("timestamp_edit", 0) * 1000;
			boolean savedProfileFlag = VelratoAppBase.settings.usesMetricLength();
			boolean savedSecondaryFlag = VelratoAppBase.settings.usesMetricWeight();
			Set<String> savedValueSet = VelratoAppBase.settings.getSelectedMetrics();
			// Gender falls back to "m" and birthdate to an empty string when they are not stored.
			String savedGender = VelratoAppBase.settings.getString("profile.gender", "m");
			String savedBirthdate = VelratoAppBase.settings.getString("profile.birthdate", "");
			VelratoAppBase.settings.saveProfileFromJson((JSONObject) response.data);
			VelratoAppBase.settings.setLong("profile.lastmodified", remoteTimestamp);

			if (localTimestamp > remoteTimestamp) {

				// push to vitalence
				VelratoAppBase.settings.setLengthUsesMetric(savedProfileFlag);
				VelratoAppBase.settings.setWeightUsesMetric(savedSecondaryFlag);
				VelratoAppBase.settings.setSelectedMetrics(savedValueSet);
				VelratoAppBase.settings.setString("profile.gender", savedGender);
				VelratoAppBase.settings.setString("profile.birthdate", savedBirthdate);

				response =
					sync.put(sync.buildPath("user/current"), VelratoAppBase.settings.toApiParams());


// get the profile again to obtain a valid timestamp
				if (response.isSuccess()) {
					// The profile is fetched again after the push; if that fails, the time falls
					// back to the PUT response timestamp in milliseconds.
					VitalenceResponse lastModifiedResponse =
							sync.get(sync.buildPath("user/current"));
					if (lastModifiedResponse.isSuccess() && lastModifiedResponse.isJsonObject()) {
							remoteTimestamp =
									((JSONObject)lastModifiedResponse.data).optLong("timestamp_edit", 0)
											* 1000;
					} else {
						remoteTimestamp = response.timestamp * 1000;
					}
					VelratoAppBase.settings.setLong("profile.lastmodified", remoteTimestamp);
				} else {
					throw new RequestException(response);
				}
			}
		} else {
			// for authorization errors, set account error flag
			if (VitalenceResponse.isAuthError(response.statusCode)) {
				VelratoAppBase.settings.setBoolean("acount_error", true);
			}
			throw new RequestException(response);
		}
	}

	/**
	 * The stored purchase string must be valid JSON, or the JSONException ends the pass and the
	 * data stays stored. It is sent wrapped under inapp_purchase_data. On success it is emptied,
	 * so it is sent only once, and any failure throws.
	 */
	private void sendPaymentData(VitalenceRequester sync) throws RequestException, JSONException {
		if (!Virtuagym.settings.getOptionalString("profile.prefs_profile_payment_data").equals("")){
			if (!Virtuagym.settings.getOptionalString("profile.prefs_profile_payment_data").equals("")) {
				JSONObject postData = new JSONObject();
				postData.put("inapp_purchase_data", new JSONObject(Virtuagym.settings.getOptionalString("profile.prefs_profile_payment_data")));
				VitalenceResponse response = sync.put(sync.buildPath("google_iab_payment"), postData.toString());
				if (response.isSuccess()) {
					Virtuagym.settings.setString("profile.prefs_profile_payment_data", "");
				} else {
					throw new RequestException(response);
				}
			}
		}
	}
}
