package fenterix.android.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.IoUtils;
import fenterix.android.common.util2.ProgressListener;

/**
 * simple interface to download a file from a URL.
 */
public class AssetDownloader {

	private int connectTimeout;
	private int readTimeout;
	private int bufferSize;

	/**
	 * @param connectTimeout
	 *            the connection timeout for creating a httpUrlConnection, see
	 *            {@link HttpURLConnection#setConnectTimeout(int)}
	 * @param readTimeout
	 *            the read timeout for reading the InputStream, see
	 *            {@link HttpURLConnection#setReadTimeout(int)}
	 */
	public AssetDownloader(int connectTimeout, int readTimeout) {
		// The default copy buffer is 16384 bytes (16 KiB).
		this(connectTimeout, readTimeout, 16384);
	}

	/**
	 * @param connectTimeout
	 *            the connection timeout for creating a httpUrlConnection, see
	 *            {@link HttpURLConnection#setConnectTimeout(int)}
	 * @param readTimeout
	 *            the read timeout for reading the InputStream, see
	 *            {@link HttpURLConnection#setReadTimeout(int)}
	 * @param bufferSize
	 *            the size of the buffer used to copy the inputStream
	 */
	public AssetDownloader(int connectTimeout, int readTimeout, int bufferSize) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.bufferSize = bufferSize;
	}

	/**
	 * download the asset from the url and place it in the targetFile
	 * 
	 * @param url
	 * @param targetFile
	 * @param listener
	 * @return http response code, -1 if unknown, -2 if not enough space, -3 if
	 *         no access to storage
	 */
	public int download(String url, File targetFile, ProgressListener listener) {
		DebugLog.logDebug("HttpDownloader", "downloading asset from " + url + " to " + targetFile);
		int responseCode = -1;
		// A null target means no storage. It is checked before any network work, so nothing is
		// opened.
		if (targetFile == null) {
			DebugLog.logError("HttpDownloader", "storage not available!");
			return -3;
		}

		InputStream in = null;
		FileOutputStream out = null;
		HttpURLConnection con = null;
		try {
			URL u = new URL(url);
			con = (HttpURLConnection) u.openConnection();
			// Timeouts must be set before the first header read, which opens the connection.
			con.setConnectTimeout(connectTimeout);
			con.setReadTimeout(readTimeout);

			// This is -1 when the server sends no length, and the space check then compares
			// against -1.
			long contentLength = con.getContentLength();
			DebugLog.logDebug("HttpDownloader", targetFile + ": downloading " + contentLength + " bytes");
			if (IoUtils.getAvailableSpace(targetFile.getParent()) < contentLength) {
				// Returned before the output file is created, so a -2 leaves no file behind.
				return -2;
			}
			out = new FileOutputStream(targetFile);
			in = con.getInputStream();
			IoUtils.copyStream(in, out, bufferSize, listener);
			// Read only after the full copy. For 4xx/5xx statuses getInputStream throws first,
			// which sends control to the catch.
			responseCode = con.getResponseCode();
			in.close();
		} catch (IOException e) {
			// Reset so that a failed status lookup reports -1. Otherwise the real HTTP status,
			// such as 404, is returned.
			responseCode = -1;
			if (con != null) {
				try {
					responseCode = con.getResponseCode();
				} catch (IOException e1) {
				}
			}
			DebugLog.logError("HttpDownloader", targetFile + ": error during download: " + responseCode + ":"
					+ e.getMessage());
			// Removes the partial or empty file so a failed download does not leave a truncated
			// asset; a failed delete is only logged.
			if (!targetFile.delete()) {
				DebugLog.logWarning("HttpDownloader", targetFile + " : could not delete failed download");
			}
		} finally {
			// Runs on every exit, including the early -2 return and exceptions.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		// The HTTP status on success or failure, or -1 when no status could be read.
		return responseCode;
	}
}
