package velrato.android.common.network;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import velrato.android.common.IntegerResources;
import velrato.android.common.ResourceIds;
import velrato.android.common.StringIds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import fenterix.android.common.util.NetUtils;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.IoUtils;

/**
 * VitalenceRequester takes care of basic low-level functionality regarding HTTP connections to the Vitalence backend.
 */
public class VitalenceRequester {
    private static final String LOG_TAG = "VitalenceRequester";

    /**
     * Every request shares this buffer. The public request methods are synchronized, so only one
     * call uses it at a time.
     */
    private StringBuilder responseBuffer = new StringBuilder();
    /**
     * String resource id of the server URL format.
     */
    private int serverId;
    private int userId;
    private int actAsUserId;
    /**
     * The name of the app.
     */
    private final String appName;
    /**
     * How many times should we try connecting the vitalence server before giving up?
     */
    private int maxRetries = 3;
    /**
     * How long should we pause each time we retry?
     */
    private int retryDelay = 1000;
    private final Context context;
    /**
     * The HTTP proxy object.
     */
    Proxy proxy;
    /**
     * The Authorization header value for basic auth.
     */
    private String authorization;
    /**
     * Authorization type: basic auth or facebook auth
     */
    private String authType;
    /**
     * Our connect-timeout, read from the resources.
     */
    private final int connectTimeout;
    /**
     * Our read-timeout, read from the resources.
     */
    private final int readTimeout;
    /**
     * Should we request gzip-compressed responses?
     */
    private boolean useGzip;
    /**
     * Should we use the proxy?
     */
    private boolean useProxy;

    /**
     * Facebook: Persist our facebook access token
     */
    private String facebookToken;
    /**
     * Facebook: Persist our facebook access token expire date + time
     */
    private long facebookTokenExpires;

    final private String resourcePrefix;

    /**
     * Reads timeouts, proxy, gzip and retry settings from resources. The maxRetries and retryDelay
     * defaults are replaced here.
     */
    public VitalenceRequester(Context context, int serverId, String appName, String resourcePrefix) {
        this.context = context;
        this.appName = appName;
        this.serverId = serverId;
        this.resourcePrefix = resourcePrefix;

        Resources res = context.getResources();

        connectTimeout = res.getInteger(IntegerResources.vitalence_connect_timeout);
        readTimeout = res.getInteger(IntegerResources.vitalence_read_timeout);

        useProxy = res.getBoolean(ResourceIds.vitalence_http_use_proxy);
        String proxyHost = res.getString(StringIds.vitalence_http_proxy_host);
        int proxyPort = res.getInteger(IntegerResources.vitalence_http_proxy_port);

        // The proxy is only created when it is enabled and both host and port are usable.
        // Otherwise proxy is left null.
        if (useProxy && proxyHost.trim().length() > 0 && proxyPort > 0) {
            setProxy(proxyHost, proxyPort);
        }

        useGzip = res.getBoolean(ResourceIds.vitalence_http_use_gzip);

        maxRetries = res.getInteger(IntegerResources.vitalence_max_retry);
        retryDelay = res.getInteger(IntegerResources.vitalence_retry_delay);

        // Disable keep-alive on Android 2.1 and lower.
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    public VitalenceRequester(Context context, int serverId, String appName, int resourcePrefixRes) {
        this(context, serverId, appName, context.getString(resourcePrefixRes));
    }

    /**
     * @return The authorization type
     */
    public String getAuthType() {
        return authType;
    }

    /**
     * @return The use proxy boolean
     */
    public boolean usesProxy() {
        return useProxy;
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setActAsUserId(int userId) {
        this.actAsUserId = userId;
    }

    /**
     * Create a proxy object in a separate thread.
     *
     * @param host The proxy host.
     * @param port The proxy port.
     */
    public void setProxy(String host, int port) {
        ProxySetupThread thread = new ProxySetupThread(this, host, port);
        thread.start();
    }

    /**
     * Synchronized, like get and put, because performRequest writes the shared responseBuffer.
     */
    public synchronized VitalenceResponse delete(String urlString) {
        DebugLog.logDebug(LOG_TAG, "delete: " + redactToken(urlString));

        VitalenceResponse response = executeWithRetry(urlString, "DELETE", null, useProxy, useGzip);
        DebugLog.logDebug(LOG_TAG, "delete: statuscode=" + response.statusCode + ", statusmessage=" + response.statusMessage);

        return response;
    }

    public synchronized VitalenceResponse get(String urlString) {
        DebugLog.logDebug(LOG_TAG, "get: " + redactToken(urlString));

        VitalenceResponse response = executeWithRetry(urlString, "GET", null, useProxy, useGzip);
        DebugLog.logDebug(LOG_TAG, "get: statuscode=" + response.statusCode + ", statusmessage=" + response.statusMessage);

        return response;
    }

    public synchronized VitalenceResponse put(String urlString, String content) {
        DebugLog.logDebug(LOG_TAG, "doPut: " + redactToken(urlString));

        VitalenceResponse response = executeWithRetry(urlString, "PUT", content, useProxy, useGzip);
        DebugLog.logDebug(LOG_TAG, "doPut: statuscode=" + response.statusCode + ", statusmessage=" + response.statusMessage);

        return response;
    }

    /**
     * Hides the facebook access token in a URL before it is logged.
     *
     * @param url The URL to log.
     * @return The URL without the token value.
     */
    private static String redactToken(String url) {
        // Masks the token value up to the next & or ?, so "x?fb_access_token=abc&userid=5" becomes
        // "x?fb_access_token=***&userid=5". A null URL returns null.
        return url == null ? null : url.replaceAll("fb_access_token=[^&?]*", "fb_access_token=***");
    }

    /**
     * Helper method. Append a query parameter to the current url.
     *
     * @param url   The current url.
     * @param query The query parameter to add.
     * @return The final URL, including the query parameter.
     */
    private String appendQuery(String url, String... query) {
        // Only the first appended entry gets "?", and only when the URL has none yet. "u" with
        // "a=1" and "b=2" gives "u?a=1&b=2", while "u?c=3" gives "u?c=3&a=1&b=2". A null array
        // returns the URL unchanged.
        if (query != null) {
            boolean first = (url.contains("?") ? false : true);
            for (String entry : query) {
                url += (first ? "?" : "&") + entry;
                first = false;
            }
        }

        return url;
    }

    /**
     * Fire of one call to the vitalence server.
     *
     * @param urlString The URL that we are going to call.
     * @param method    The HTTP method. Should be one of GET, PUT or DELETE.
     * @param content   The content (or payload) if the HTTP method is PUT.
     * @param useProxy  Should we use a proxy for this request?
     * @param useGzip   Should we request a gzip-compressed response?
     * @return A VitalenceResponse object, containing the result of the HTTP call. This could also correspond to an error.
     */
    private VitalenceResponse performRequest(String urlString, String method, String content, boolean useProxy, boolean useGzip) {
        HttpURLConnection connection = null;
        VitalenceResponse response;

        // Cleared first so a response never carries text left over from an earlier request.
        responseBuffer.setLength(0);

        int statuscode;
        String message;
        InputStream inputStream = null;

        try {
            URL url = new URL(urlString);
            connection = (useProxy && proxy != null) ? (HttpURLConnection) url.openConnection(proxy) : (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);

            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }

            DebugLog.logDebug(LOG_TAG, "setupConnection: GZIP compression " + ((useGzip) ? "ENABLED" : "DISABLED"));
            if (useGzip) {
                // Because this header is set by hand, the connection does not unzip the body
                // itself. The Content-Encoding check below handles that.
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }

            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);

            boolean putContent = ("PUT".equals(method)) && (content != null);

            if (putContent) {
                connection.setDoOutput(true);

                // JSON Data Format
                connection.setRequestProperty("Content-Type", "application/json");
            }

            // Must stay before getOutputStream, which connects. Setting the method after
            // connecting throws.
            connection.setRequestMethod(method);

            if (putContent) {
                DebugLog.logVerbose(LOG_TAG, "TX: " + content);
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(content);
                writer.close();
            }

            // getInputStream throws for error statuses. The fallback reads the error stream, so
            // the server's error body is still parsed.
            try {
                statuscode = connection.getResponseCode();
                message = connection.getResponseMessage();
                inputStream = connection.getInputStream(); // may throw IOException
            } catch (IOException ignore) {
                statuscode = connection.getResponseCode();
                message = connection.getResponseMessage();
                inputStream = connection.getErrorStream();
            }

            // Check if the InputStream is gzip encoded. If so - we will need to wrap it in a GZIPInputStream for
            // proper decompression.
            boolean gzipEncoded = "gzip".equalsIgnoreCase(connection.getHeaderField("Content-Encoding"));
            // With no stream the buffer stays empty, and the response keeps the HTTP status as is.
            if (inputStream != null) {
                DebugLog.logDebug(LOG_TAG, "readResponse: stream is " + (gzipEncoded ? "GZIP" : "not") + " compressed");
                if (gzipEncoded) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                IoUtils.readInto(inputStream, responseBuffer);
            }
        } catch (Throwable throwable) {
            // Any failure, including a malformed URL, becomes a response with a negative status.
            // Only those are retried by executeWithRetry.
            return new VitalenceResponse(throwable);
        } finally {
            // Closing runs on every path. Close failures are ignored because the body has already
            // been read or the request has already failed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
        DebugLog.logVerbose(LOG_TAG, "RX: " + statuscode + "(" + message + ") " + responseBuffer.toString());

        // Determine if the new V1 api or the old one is used.
        if (urlString.contains("api/v1/")) {
            response = new VitalenceResponse(responseBuffer, statuscode, message, 1);
        } else {
            response = new VitalenceResponse(responseBuffer, statuscode, message);
        }
        return response;
    }

    /**
     * @return The proxy used for the HTTP requests.
     */
    public Proxy getProxy() {
        return proxy;
    }

    /**
     * Helper method. Wraps the performRequest() method with an amount of retries.
     *
     * @param urlString The URL that will be called.
     * @param method    The HTTP method, should be one of the following: GET, PUT or DELETE
     * @param content   The HTTP content in case of PUT.
     * @param useProxy  Should a proxy be used for this request?
     * @param useGzip   Should a gzip-compressed response be requested?
     * @return A new VitalenceResponse object. If the request has failed, please check the values in this object.
     */
    private VitalenceResponse executeWithRetry(String urlString, String method, String content, boolean useProxy, boolean useGzip) {
        // Retries only local failures, which have a negative status. Any HTTP status, including
        // 500, is returned at once. The loop always runs at least once, so a maxRetries of 0 still
        // makes one attempt, and 3 allows at most 3. The last response is returned.
        VitalenceResponse returnResponse;
        int num = 0;
        do {
            num++;

            returnResponse = performRequest(urlString, method, content, useProxy, useGzip);
            if (returnResponse.isError()) {
                DebugLog.logWarning(LOG_TAG, "execute: " + method + " " + redactToken(urlString) + " attempt #" + num + " failed, retry after " + retryDelay + "ms");
                if (num < maxRetries) {
                    try {
                        Thread.sleep(retryDelay);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                continue;
            } else {
                break;
            }
        } while (num < maxRetries);

        return returnResponse;
    }

    /**
     * This builds the request URL
     *
     * @param path       The path after the api server address.
     * @param queryParts Query parameters to append to this URL string.
     * @return The final URL String.
     */
    public String buildPath(String path, String... queryParts) {
        return buildRequestUrl(path, 0, queryParts);
    }

    /**
     * This builds the request URL
     *
     * @param path         The path after the api server address.
     * @param urlReplacers Passed as a format argument to the server URL.
     * @param queryParts   Query parameters to append to this URL string.
     * @return The final URL String.
     */
    public String buildRequestUrl(String path, int urlReplacers, String... queryParts) {
        String url;

        // The server URL format receives appName, resourcePrefix, path and urlReplacers as its
        // arguments, in that order.
        url = context.getString(serverId, appName, resourcePrefix, path, "" + urlReplacers);
        // Facebook parameters come first, then userid (always), then act_as_user (only when
        // non-zero), then the caller's parts. Under basic auth, buildPath("club", "sync_from=90")
        // ends with "userid=5&sync_from=90" for user 5.
        if ("authtype.facebook".equals(authType)) {
            url = appendQuery(url, "auth_type=facebook", "fb_access_token=" + facebookToken, "expires=" + facebookTokenExpires);
        }
        url = appendQuery(url, "userid=" + userId);
        if (actAsUserId != 0) {
            url = appendQuery(url, "act_as_user=" + Integer.toString(actAsUserId));
        }

        url = appendQuery(url, queryParts);

        return url;
    }

    // --------------------------------------------
    // The methods below are for auth purposes.
    // --------------------------------------------

    /**
     * Register the authorization data to this user, so that future requests will use these credentials to validate
     * itself.
     *
     * @param token   The facebook access token.
     * @param expires The expiry time of the token in milliseconds.
     */
    public void setFacebookCredentials(String token, long expires) {
        DebugLog.logDebug(LOG_TAG, "setCredentials: using facebook accesstoken (expires " +
                new Date(expires) + ")");

        // The token is sent in the URL rather than in a header, so the basic-auth header is
        // dropped and acting as another user is reset.
        facebookToken = token;
        facebookTokenExpires = expires;

        authorization = null;

        authType = "authtype.facebook";
        actAsUserId = 0;
    }

    /**
     * Register the authorization data to this user, so that future requests will use these credentials to validate
     * itself.
     *
     * @param username The username of the user.
     * @param password The password of the user.
     */
    public void setBasicCredentials(String username, String password) {
        DebugLog.logDebug(LOG_TAG, "setCredentials: " + username);
        // Switching to basic auth clears the Facebook token and resets acting as another user.
        authorization = NetUtils.basicAuthHeader(username, password);

        facebookToken = null;

        authType = "authtype.basicauth";
        actAsUserId = 0;
    }
}
