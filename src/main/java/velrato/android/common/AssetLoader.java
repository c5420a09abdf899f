/*
 * Loads app images and videos by asset id. It looks first in two static in-memory bitmap caches,
 * then in files downloaded to external (or internal) storage, then in assets bundled with the app.
 * A constructor call must come first: it stores the static instance whose context, locale and URL
 * resources the storage, resource and URL methods read. getAssetFile decides where each type lives
 * on disk, and that same path serves the download checks, the deletion helpers and storage
 * decoding. decodeAndCache is the decode step shared by the asset and storage loaders and fills a
 * cache under whatever key it is given.
 */
package velrato.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.IoUtils;
import fenterix.android.common.util2.TimedLruCache;

public class AssetLoader {

	/**
	 * Last AssetLoader constructed; static methods that touch storage, resources or URLs
	 * dereference it, so they throw NullPointerException until a constructor has run.
	 */
	private static AssetLoader instance;

	private final Context context;

	private final String locale;

	/**
	 * Format string resource per type, registered through setUrlResource; a type missing here
	 * makes getUrlForAsset return null.
	 */
	private HashMap<ImageType, Integer> urlResourceIds = new HashMap<ImageType, Integer>();
	
	private HashMap<ImageType, Integer> fallbackUrlIds = new HashMap<ImageType, Integer>();

	/**
	 * Shared by ACTIVITY_THUMBNAIL and WORKOUT_THUMB (see getCache); being static, its entries
	 * outlive any one AssetLoader and a new instance does not reset them.
	 */
	private static TimedLruCache<String, Bitmap> thumbnailCache = new TimedLruCache<String, Bitmap>(10, 25);

	/**
	 * Holds only ACTIVITY_STILL bitmaps; every type other than the two thumbnail types and stills
	 * has no cache and is decoded anew on each call.
	 */
	private static TimedLruCache<String, Bitmap> stillCache = new TimedLruCache<String, Bitmap>(5, 10);

	/**
	 * Used for every decode in decodeAndCache; it is public and lives on the shared instance, so a
	 * change made by any caller affects all later decodes.
	 */
	public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	
	/**
	 * Needed for raw resource lookups through getIdentifier and for android.resource URIs; static,
	 * taken from the latest instance's context.
	 */
	private static String packageName;

	/**
	 * @param locale value passed as first format argument to the asset URL resources
	 */
	public AssetLoader(Context context, String locale) {
		instance = this;
		this.locale = locale;
		this.context = context;
		// Reads through instance, so it relies on context having been assigned just above;
		// swapping these lines would throw a NullPointerException.
		packageName = instance.context.getPackageName();

		// Equal source and target density give BitmapFactory a scale factor of 1, so images decode
		// at their stored pixel size whatever the screen density.
		decodeOptions.inDensity = 240;
		decodeOptions.inTargetDensity = 240;
	}

	/**
	 * Empties only the in-memory caches; downloaded files stay, so the next getCachedBitmap
	 * reloads from storage.
	 */
	public static void clearCaches() {
		thumbnailCache.clear();
		stillCache.clear();
	}

	/**
	 * Removes the whole external files directory tree, including files of every type and any
	 * .nomedia markers; the in-memory caches are untouched, and getAssetFile recreates directories
	 * on its next call.
	 */
	public static void clearStorage() {
		IoUtils.deleteRecursively(IoUtils.externalFilesDir(instance.context));
	}

	/**
	 * Lookup order is memory cache, then downloaded file, then bundled asset, and a hit from
	 * storage or assets is put in the cache under the file name. Types without an asset path, such
	 * as PROFILEPIC or BANNER, make getAssetPathId throw IllegalArgumentException before any
	 * lookup.
	 */
	public static Bitmap getCachedBitmap(ImageType type, String id) {
		// Reduces a URL or path to its last segment, which serves as both cache key and on-disk
		// name: an https URL ending in img/a.png and the id dir/a.png both become a.png. A null id
		// yields null here, so running before the null check is harmless.
		String fileName = getAssetFileName(id);
		DebugLog.logDebug("AssetLoader", "getCachedBitmap: " + type + " id=" + id + "(" + fileName + ")");
		if (null == id) {
			return null;
		}

		int resourceId = getAssetPathId(type);
		// A blank name cannot address a file, e.g. from an empty id, or from a URL with no path,
		// where getLastPathSegment returns null.
		if (null == fileName || 0 == fileName.trim().length()) {
			return null;
		}

		Bitmap bitmap;

		// Only thumbnail and still types have a cache; WORKOUT_COVERIMG gets null here and is
		// decoded again on every call.
		TimedLruCache<String, Bitmap> cache = getCache(type);
		if (null != cache) {
			bitmap = cache.get(fileName);
			if (null != bitmap) {
				return bitmap;
			} else {
				DebugLog.logDebug("AssetLoader", "getCachedBitmap: cache miss id=" + fileName + ", type=" + type);
			}
		}

		// Downloaded copies win over bundled assets of the same name; a file that is missing or
		// cannot be decoded gives null and falls through to the assets.
		bitmap = loadFromStorage(fileName, type, cache);
		if (null == bitmap) {
			if (0 == resourceId) {
				return null;
			}

			// Passes the reduced file name, not the raw id, so the asset path and the cache key
			// match those used above.
			bitmap = loadFromAssets(resourceId, fileName, cache);
			if (null == bitmap) {
				return null;
			}
		}
		return bitmap;
	}

	/**
	 * Maps a type to a string resource holding a format for its bundled-asset path, to be filled
	 * with the file name; types that exist only as downloads throw instead of returning 0.
	 */
	private static int getAssetPathId(ImageType type) {
		int resourceId = 0;

		switch (type) {
			case ACTIVITY_THUMBNAIL:
				resourceId = StringIds.assetpath_thumbnails;
				break;
			case ACTIVITY_STILL:
				resourceId = StringIds.assetpath_stills;
				break;
			case WORKOUT_THUMB:
				resourceId = StringIds.assetpath_workout_thumb;
				break;
			case WORKOUT_COVERIMG:
				resourceId = StringIds.assetpath_workout_coverimg;
				break;
			case ACTIVITY_VIDEO:
			case PROFILEPIC:
			case PROFILE_COVERIMG:
			case MENU_COVERIMG:
			case BANNER:
			case MISC:
				throw new IllegalArgumentException("Cannot load " + type + " from assets");
		}
		return resourceId;
	}

	@Deprecated
	public static Bitmap getWorkoutThumbnail(String id) {
		return getCachedBitmap(ImageType.WORKOUT_THUMB, id);
	}

	@Deprecated
	public static Bitmap getActivityThumbnail(String id) {
		return getCachedBitmap(ImageType.ACTIVITY_THUMBNAIL, id);
	}

	/**
	 * Prefers the downloaded file; otherwise it resolves a raw resource named by videoId up to its
	 * first dot, so abc.mp4 looks up raw abc. Returns null when neither exists, and an id with no
	 * dot makes substring receive -1 and throw StringIndexOutOfBoundsException.
	 */
	public static Uri getActivityVideoUri(String videoId) {
		File file = getAssetFile(ImageType.ACTIVITY_VIDEO, videoId);
		Uri uri;
		if (file.exists()) {
			uri = Uri.fromFile(file);

			DebugLog.logDebug("AssetLoader", "getActivityVideoURI: videoId=" + videoId + ", uri=" + uri);
		} else {
			int resourceId = instance.context.getResources().getIdentifier(videoId.substring(0, videoId.indexOf('.')), "raw", packageName);

			if (0 == resourceId) {
				return null;
			}

			uri = Uri.parse("android.resource://" + packageName + "/raw/" + resourceId);
			DebugLog.logDebug("AssetLoader", "getActivityVideoURI: videoId=" + videoId + ", resourceId=" + resourceId + ", uri=" + uri);
		}

		return uri;
	}

	/**
	 * Workout thumbnails, workout covers and banners go in a subdirectory named after the
	 * lowercased type (WORKOUT_THUMB becomes workout_thumb); all other types go directly in the
	 * external files dir. A null id returns null, while an empty id returns the directory itself,
	 * which deleteDownloadedAssets relies on to list it.
	 */
	public static File getAssetFile(ImageType type, String id) {
		File file = null;

		if (null == id) {
			return file;
		}

		String fileName = getAssetFileName(id);
		File dir = null;
		switch (type) {
			case WORKOUT_THUMB:
			case WORKOUT_COVERIMG:
			case BANNER:
				dir = new File(instance.context.getExternalFilesDir(null), type.toString().toLowerCase() /*subdir*/);
				break;
			case PROFILEPIC:
			case PROFILE_COVERIMG:
			case MENU_COVERIMG:
			case ACTIVITY_THUMBNAIL:
			case ACTIVITY_STILL:
			case ACTIVITY_VIDEO:
			case MISC:
				dir = instance.context.getExternalFilesDir(null);
				break;
		}

		if (null != dir) {
			// Because && binds tighter than ||, the marker is attempted only once the directory
			// exists. Either failure is just logged and the File is still returned, so callers
			// find out only on read or write.
			if (!dir.mkdirs() && !dir.isDirectory() || !IoUtils.createNoMediaFile(dir)) {
				DebugLog.logDebug("AssetLoader", "getAssetPath: could not create '.nomedia' marker file at " + dir);
			}
			file = new File(dir, fileName);
		} else {
			// Reached when getExternalFilesDir returned null for a type stored at the top level;
			// falls back to the app's internal files directory.
			DebugLog.logWarning("AssetLoader", "getAssetPath: no external storage available - try internal");
			dir = instance.context.getFilesDir();
			if (null != dir) {
				if (!dir.mkdirs() && !dir.isDirectory() || !IoUtils.createNoMediaFile(dir)) {
					DebugLog.logDebug("AssetLoader", "getAssetPath: could not create '.nomedia' marker file at " + dir);
				}
				file = new File(dir, fileName);
			}
		}
		return file;
	}

	/**
	 * Compares the id as given with the cache keys, which getCachedBitmap sets to the reduced file
	 * name, so pass the bare file name to match; types without a cache report false.
	 */
	public static boolean isCached(ImageType type, String id) {
		TimedLruCache<String, Bitmap> cache = getCache(type);
		if (null == cache) {
			return false;
		}
		return cache.containsKey(id);
	}

	/**
	 * Reads the downloaded file only, with no caching and no bundled-asset fallback; the same
	 * holds for the two methods below.
	 */
	@Deprecated
	public static Bitmap getMenuCoverImage(final String id) {
		return loadFromStorage(id, ImageType.MENU_COVERIMG, null /*cache*/);
	}

	@Deprecated
	public static Bitmap getProfilePicture(String id) {
		return loadFromStorage(id, ImageType.PROFILEPIC, null /*cache*/);
	}

	@Deprecated
	public static Bitmap getBanner(String id) {
		return loadFromStorage(id, ImageType.BANNER, null);
	}

	/**
	 * Returns the static instance for chaining, which is this object unless another AssetLoader
	 * has been constructed since.
	 */
	public AssetLoader setUrlResource(ImageType type, int resourceId) {
		urlResourceIds.put(type, resourceId);
		return instance;
	}

	/**
	 * Note this method returns the URL only, it will not download anything.
	 *
	 * @return an URL for the given asset. If no URL is known, returns null.
	 */
	public static String getUrlForAsset(ImageType type, String name) {
		String url;

		if (instance.urlResourceIds.containsKey(type)) {
			// getString fills the resource with locale as %1$s and name as %2$s; e.g. a format
			// base/%1$s/%2$s with locale en and name a.png gives base/en/a.png.
			url = instance.context.getString(instance.urlResourceIds.get(type), instance.locale, name);
		} else {
			DebugLog.logWarning("AssetLoader", "getUrlForAsset: No known URL for asset type " + type + "!");
			url = null;
		}
		
		return url;
	}

	/**
	 * Returns true if the asset in question is downloaded or available in resources.
	 */
	public static boolean isAssetAvailable(ImageType assetType, String name) {
		// The disk check runs first and short-circuits; only on a miss is the resource check,
		// which may open an asset, performed.
		return isAssetDownloaded(assetType, name) || isAssetInAppResources(assetType, name);
	}

	/**
	 * Returns true if the asset is available as an in-application resource (i.e. local in the app).
	 * Works for <i>ACTIVITY_VIDEO</i>, <i>ACTIVITY_THUMBNAIL</i>, <i>ACTIVITY_STILL</i>,
	 * <i>WORKOUT_THUMB</i> and <i>WORKOUT_COVERIMG</i> only.
	 */
	private static boolean isAssetInAppResources(ImageType assetType, String name) {
		if (null == name) {
			return false;
		} else if (assetType == ImageType.ACTIVITY_VIDEO) {
			// Videos are looked up as raw resources named up to the first dot; getIdentifier
			// returns 0 when none exists, hence the > 0 test.
			int resourceId = instance.context.getResources().getIdentifier(name.substring(0, name.indexOf('.')), "raw", packageName);
			return resourceId > 0;
		} else if (assetType != ImageType.ACTIVITY_THUMBNAIL && assetType != ImageType.ACTIVITY_STILL
				&& assetType != ImageType.WORKOUT_THUMB && assetType != ImageType.WORKOUT_COVERIMG) {
			return false;
		}

		// Thumbnails and stills already held in memory count as present without opening the
		// assets; the key tested is the name as given.
		switch (assetType) {
			case ACTIVITY_THUMBNAIL:
				if (thumbnailCache.contains(name)) {
					return true;
				}
				break;
			case ACTIVITY_STILL:
				if (stillCache.contains(name)) {
					return true;
				}
				break;
		}

		// openAssetStream closes the stream before returning it, so only whether the result is
		// non-null is used, as proof that the asset opened; closing it again here is quiet.
		InputStream s = openAssetStream(getAssetPathId(assetType), name);
		boolean exists = null != s;
		IoUtils.closeQuietly(s);
		return exists;
	}

	/**
	 * @return true if specified bit  of asset has already been downloaded.
	 */
	public static boolean isAssetDownloaded(ImageType assetType, String name) {
		if (null == name) {
			return false;
		}

		File f = getAssetFile(assetType, name);
		boolean readable = f.canRead();
		boolean exists = f.exists();
		boolean aFile = f.isFile();
		long length = f.length();

		// All four checks must pass, so an empty file or a directory of that name counts as not
		// downloaded.
		return null != f && readable && exists && aFile && length > 0;
	}

	/**
	 * Shared decode step for the asset and storage loaders; the caller owns and closes the stream.
	 * BitmapFactory returns null for data it cannot decode, and a null cache skips caching, as the
	 * deprecated loaders use it.
	 */
	public static Bitmap decodeAndCache(InputStream stream, String id, TimedLruCache<String, Bitmap> cache) {
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null /*outPadding*/, instance.decodeOptions);
		if (null != cache) {
			cache.put(id, bitmap);
		}
		return bitmap;
	}

	/**
	 * Formats the path resource with the file name. The finally block closes the stream before it
	 * is returned, so a non-null result only signals that the asset exists, while null means the
	 * open failed.
	 */
	private static InputStream openAssetStream(int pathResourceId, String fileName) {
		String path = VelratoAppBase.instance.getString(pathResourceId, fileName);
		DebugLog.logDebug("AssetLoader", "getCachedBitmap: path=" + path);

		InputStream stream = null;
		try {
			stream = VelratoAppBase.assets.open(path);
		} catch (IOException e) {
			// throw away
		} finally {
			IoUtils.closeQuietly(stream);
		}
		return stream;
	}

	/**
	 * Any asset-path format resource works here despite the parameter name; getCachedBitmap passes
	 * the one for the requested type. A missing asset raises IOException, which is swallowed into
	 * a null result, and nothing is cached.
	 */
	public static Bitmap loadFromAssets(int activityThumbnailResourceId, String id, TimedLruCache<String, Bitmap> cache) {
		String path = VelratoAppBase.instance.getString(activityThumbnailResourceId, id);
		DebugLog.logDebug("AssetLoader", "getCachedBitmap: path=" + path);

		Bitmap bitmap = null;
		InputStream stream = null;
		try {
			stream = VelratoAppBase.assets.open(path);

			bitmap = decodeAndCache(stream, id, cache);
		} catch (IOException e) {
			// throw away
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * A missing file makes FileInputStream throw FileNotFoundException, an IOException, so an
	 * absent download simply yields null.
	 */
	public static Bitmap loadFromStorage(final String id, ImageType type, TimedLruCache<String, Bitmap> cache) {
		if (null == id) {
			return null;
		}

		File file = getAssetFile(type, id);
		DebugLog.logDebug("AssetLoader", "loadFromStorage: path=" + file);


		if (null == file) {
			return null;
		}

		Bitmap bitmap = null;

		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);

			bitmap = decodeAndCache(stream, id, cache);
		} catch (IOException e) {
			// throw away
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * Builds a map from type to bundled file names: image types from the asset directories, videos
	 * from the public field names of videoIds; every type listed gets a key even if listing fails.
	 */
	public static Map<ImageType, List<String>> listPreloadedAssets(final Class<?> imageTypes, Class<?> videoIds) {
		HashMap<ImageType, List<String>> resultMap = new HashMap<ImageType, List<String>>();
		populateAssetList(ImageType.ACTIVITY_THUMBNAIL, resultMap, imageTypes);
		populateAssetList(ImageType.ACTIVITY_STILL, resultMap, imageTypes);
		populateAssetList(ImageType.ACTIVITY_VIDEO, resultMap, videoIds);
		populateAssetList(ImageType.WORKOUT_THUMB, resultMap, imageTypes);
		populateAssetList(ImageType.WORKOUT_COVERIMG, resultMap, imageTypes);
		populateAssetList(ImageType.WORKOUT_COVERIMG, resultMap, imageTypes);
		return resultMap;
	}

	/**
	 * Lists the type's directory through the empty-id path and deletes every entry except the
	 * .nomedia marker. Types stored directly in the external files dir share that directory, so
	 * files of those other types go too. Non-empty subdirectories cannot be removed by File.delete
	 * and are logged as not deleted.
	 */
	public static void deleteDownloadedAssets(ImageType assetType) {
		File[] files = getAssetFile(assetType, "").listFiles();
		DebugLog.logDebug("AssetLoader", "deleteDownloadedAssets: deleting " + files.length + " files of type " + assetType);

		for (int i = 0; i < files.length; i++) {
			if (!".nomedia".equals(files[i].getName())) {
				DebugLog.logDebug("AssetLoader", "deleteDownloadedAssets: " + (files[i].delete() ? "deleted " : "could not delete ") + files[i]);
			}
		}
	}

	public static void deleteDownloadedAssets(Set<Pair<ImageType, String>> assets) {
		// Only entries that isAssetDownloaded accepts are deleted, so empty or unreadable files
		// stay in place and are logged as not found.
		for (Pair<ImageType, String> a : assets) {
			if (isAssetDownloaded(a.first, a.second)) {
				DebugLog.logDebug("AssetLoader", "deleteDownloadedAssets: deleting " + a.first + " (" + a.second + ")");
				File f = getAssetFile(a.first, a.second);
				if (!f.delete()) {
					DebugLog.logWarning("AssetLoader", "deleteDownloadedAssets: could not delete '" + f);
				}
			} else {
				DebugLog.logDebug("AssetLoader", "deleteDownloadedAssets: not found " + a.first + " (" + a.second + ")");
			}
		}
	}

	/**
	 * Iterates through a set of assets and removes all that have an occurrence on local storage.
	 */
	public static void removeExistingAssetsFromList(Set<Pair<ImageType, String>> assets) {
		// Removal goes through the iterator, which drops elements mid-loop without a
		// ConcurrentModificationException; the set must support removal. What remains are the
		// assets isAssetDownloaded rejects.
		final Iterator<Pair<ImageType, String>> it = assets.iterator();
		while (it.hasNext()) {
			final Pair<ImageType, String> a = it.next();

			DebugLog.logVerbose("AssetLoader", "removeExistingAssetsFromList: checking asset " + a.first + " " + a.second);
			if (isAssetDownloaded(a.first, a.second)) {
				DebugLog.logDebug("AssetLoader", "removeExistingAssetsFromList: asset " + a.first + " " + a.second + " exists");
				it.remove();
			} else {
				DebugLog.logDebug("AssetLoader", "removeExistingAssetsFromList: asset " + a.first + " " + a.second + " missing!");
			}
		}
	}

	/**
	 * Only http and https count as URLs, and they lose query and fragment; anything else is
	 * treated as a path, so dir/a.png becomes a.png and a bare name passes unchanged.
	 */
	public static String getAssetFileName(String assetIdOrUrl) {
		String fileName;
		if (null == assetIdOrUrl) {
			fileName = null;
		} else if (assetIdOrUrl.startsWith("http://") || assetIdOrUrl.startsWith("https://")) {
			Uri assetUri = Uri.parse(assetIdOrUrl);
			fileName = assetUri.getLastPathSegment();
		} else {
			fileName = new File(assetIdOrUrl).getName();
		}
		return fileName;
	}

	/**
	 * Both thumbnail types share one cache, so an activity thumbnail and a workout thumbnail with
	 * the same file name occupy a single entry.
	 */
	private static TimedLruCache<String, Bitmap> getCache(ImageType type) {
		TimedLruCache<String, Bitmap> cache = null;
		switch (type) {
			case ACTIVITY_THUMBNAIL:
			case WORKOUT_THUMB:
				cache = thumbnailCache;
				break;
			case ACTIVITY_STILL:
				cache = stillCache;
				break;
		}
		return cache;
	}

	/**
	 * layoutTypeClass is read only for ACTIVITY_VIDEO; the image types are listed from their asset
	 * directories.
	 */
	private static void populateAssetList(ImageType type, Map<ImageType, List<String>> resultMap, Class<?> layoutTypeClass) {
		// default to an empty list
		resultMap.put(type, Collections.<String> emptyList());

		// An IOException from listing leaves the empty default in place instead of dropping the
		// key.
		try {
			if (type == ImageType.ACTIVITY_STILL) {
				populateFromAssetDir(type, resultMap, StringIds.assetpath_stills);
			} else if (type == ImageType.ACTIVITY_THUMBNAIL) {
				populateFromAssetDir(type, resultMap, StringIds.assetpath_thumbnails);
			} else if (type == ImageType.WORKOUT_THUMB) {
				populateFromAssetDir(type, resultMap, StringIds.assetpath_workout_thumb);
			} else if (type == ImageType.WORKOUT_COVERIMG) {
				populateFromAssetDir(type, resultMap, StringIds.assetpath_workout_coverimg);
			} else if (type == ImageType.ACTIVITY_VIDEO) {
				// The list is put in the map before filling, and 60 is only its starting capacity.
				// getFields yields public fields, inherited ones included, and each name gains
				// .mp4, so field abc becomes abc.mp4.
				List<String> list = new ArrayList<String>(60);
				resultMap.put(ImageType.ACTIVITY_VIDEO, list);
				for (Field f : layoutTypeClass.getFields()) {
					try {
						list.add(f.getName() + ".mp4");
					} catch (RuntimeException e) {
						DebugLog.logErrorWithThrowable("AssetLoader", "listPreloadedAssets: ", e);
					}
				}
			}
		} catch (IOException e) {
			// nothing
		}
	}

	/**
	 * Formats the path resource with an empty file name and drops the last character, which
	 * expects the format to end in a separator before the name: thumbs/%s becomes thumbs/ and then
	 * thumbs. The stored list is fixed-size, as Arrays.asList returns it.
	 */
	private static void populateFromAssetDir(ImageType type, Map<ImageType, List<String>> resultMap, int assetDirResourceId) throws IOException {
		String path = VelratoAppBase.instance.getString(assetDirResourceId, "");

		resultMap.put(type, Arrays.asList(VelratoAppBase.assets.list(path.substring(0, path.length() - 1))));
	}
}
