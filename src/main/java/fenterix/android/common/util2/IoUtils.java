/*
 * Stream, file and storage helpers. They copy streams with optional progress, read text into a
 * builder, close streams while ignoring IOException, and delete directory trees. They also report
 * free space and locate the app's directory on external storage, creating it if needed.
 */
package fenterix.android.common.util2;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public abstract class IoUtils {
	/**
	 * Only IOException is swallowed; RuntimeExceptions from close still propagate.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (RuntimeException rethrown) {
				throw rethrown;
			} catch (IOException ioe) {
				// ignore
			}
		}
	}

	/**
	 * Neither stream is closed here. The listener receives the running byte total as a float, not
	 * a fraction: two 4096-byte reads report 4096 and then 8192.
	 */
	public static void copyStream(InputStream in, OutputStream out, int buffSize, ProgressListener progress) throws IOException {
		byte[] buffer = new byte[buffSize];
		int count = 0;
		long totalCount = 0;

		while ((count = in.read(buffer)) != -1) {				
			out.write(buffer, 0, count);
			if (progress != null) {
				totalCount += count;
				progress.onProgress(totalCount);;
			}
		}
	}
	
	/**
	 * Returns true if the .nomedia file already existed or was just created; an IOException yields
	 * false.
	 */
	public static boolean createNoMediaFile(File dir) {
		boolean exists = false;
		try {
			File noMediaFile = new File(dir, ".nomedia");
			if (!noMediaFile.exists()) {
				exists = noMediaFile.createNewFile(); 
			} else {
				exists = true;
			}
		} catch (IOException e) {
		}
		return exists;
	}
	
	/**
	 * Depth-first delete that stops at the first file or subdirectory it cannot delete and returns
	 * false, leaving the rest in place. A null or non-directory argument returns false. An empty
	 * directory is deleted directly.
	 */
	public static boolean deleteRecursively(File dir) {
		boolean success = false;
		if (dir != null && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				if (file.isDirectory()) {
					success = deleteRecursively(file);
				} else {
					success = file.delete();
				}
				if (!success) {
					return false;
				}
			}
			success = dir.delete();
		}
		return success;
	}
	
	public static File externalFilesDir(Context context) {
		File filesDir = externalAppDir(context, "files");
		return filesDir;
	}
	
	/**
	 * Multiplies as doubles because both counts are ints. For example, 1,000,000 blocks of 4096
	 * bytes is 4.096e9, which would overflow an int product.
	 */
	public static double getAvailableSpace(String path) {
		StatFs stat = new StatFs(path);
		double availableBlocks = (double) stat.getAvailableBlocks();
		return  availableBlocks * stat.getBlockSize();
	}
	
	/**
	 * Every line gets CRLF appended, whatever line endings the source used. Bytes are decoded with
	 * the default charset, and the reader is not closed.
	 */
	public static void readInto(InputStream is, StringBuilder builder) throws IOException {		
		BufferedReader br  = new BufferedReader(new InputStreamReader(is));
		
		String line;
		while ((line = br.readLine()) != null) {
			builder.append(line).append("\r\n");
		}		
	}
	
    /**
     * Builds Android/data/<package>/<subdir> under external storage. Returns null when storage is
     * not mounted, or when the directory is missing and mkdirs fails, as it does on read-only
     * media.
     */
    private static File externalAppDir(Context context, String subdir) {
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState) ||
        Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState)) {
            String pkgName = context.getPackageName();
            File dataAppDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + pkgName + "/" + (subdir == null ? "" : subdir));

            if (dataAppDir.exists() || dataAppDir.mkdirs()) {
                return dataAppDir;
            } else {
            	Log.w("IOTools", "getExternalAppDir: could not create " + dataAppDir);
            }
		}
		return null;
    }
}
