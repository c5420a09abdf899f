/*
 * Builds HTTP basic-auth header values and fetches a URL's text body; the public-IP lookup is
 * built on that fetch. readFromUrl opens a connection, applies any timeouts it was given, reads
 * the body into a string and wraps it with the status code and message. On an I/O failure it reads
 * the connection's error stream instead, so error bodies are still returned.
 */
package fenterix.android.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.IoUtils;

public class NetUtils {

	/**
	 * @param user
	 * @param password
	 * @return The Authorization header for the specified user and password
	 */
	public static String basicAuthHeader(String user, String password) {
		return "Basic " + encodeCredentials(user, password);
	}

	/**
	 * The user and password are joined with a colon and turned into bytes with the platform
	 * default charset before encoding.
	 */
	public static String encodeCredentials(String user, String password) {
		return Base64Codec.encode((user + ":" + password).getBytes(), 10);
	}

	/**
	 * @return the public ip address of this network
	 */
	public static String fetchPublicIp(int connectTimeout, int readTimeout) {
		HttpResponse response = readFromUrl("http://api.ipify.org", connectTimeout, readTimeout);
		if (response != null) {
			// An error body also reaches here, since readFromUrl returns those too. Trimming
			// removes surrounding whitespace such as a trailing newline.
			return response.body.trim();
		}
		return null;
	}

	/**
	 * @return content of the url or null if an exception occurred.
	 */
	public static HttpResponse readFromUrl(String urlString, int connectTimeout, int readTimeout) {
		InputStream in = null;
		HttpURLConnection con = null;
		HttpResponse response = null;
		StringBuilder sb = new StringBuilder();
		try {
			URL url = new URL(urlString);
			con = (HttpURLConnection) url.openConnection();
			// Passing -1 for either timeout leaves the connection's default value in place.
			if (connectTimeout != -1) {
				con.setConnectTimeout(connectTimeout);
			}
			if (readTimeout != -1) {
				con.setReadTimeout(readTimeout);
			}
			con.connect();
			in = con.getInputStream();
			IoUtils.readInto(in, sb);
			response = new HttpResponse(con.getResponseCode(), con.getResponseMessage(), sb.toString());
		} catch (IOException e) {
			DebugLog.logVerboseWithThrowable("NetUtils", "readFromURL: ", e);
			// An HTTP error status makes getInputStream throw, but the error stream can still
			// carry the server's body. The variable con stays null when the URL could not be
			// parsed.
			if (con != null) {
				in = con.getErrorStream();

				if (in != null) {
					try {
						IoUtils.readInto(in, sb);
						response = new HttpResponse(con.getResponseCode(), con.getResponseMessage(), sb.toString());
					} catch (IOException e1) {
						DebugLog.logVerboseWithThrowable("NetUtils", "readFromURL: error reading from errorstream", e1);
					}
				}
			}
		} finally {
			// The variable in holds whichever stream was opened last, so this single close covers
			// both the normal and the error path.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		// Null when neither stream produced a body, for example after a malformed URL or a connect
		// failure.
		return response;
	}
}
