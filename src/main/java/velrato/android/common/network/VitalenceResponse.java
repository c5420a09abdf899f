/*
 * Turns one HTTP exchange with the backend into a status code, a message, paging counters and the
 * JSON "result" value. Negative codes are produced locally: -1 to -3 come from a thrown exception,
 * -4 means the body had no status code, and -5 means the body was not a JSON object. Positive
 * codes come from the body when it parses, and from the HTTP response when the body is not parsed.
 */
package velrato.android.common.network;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import fenterix.android.common.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VitalenceResponse {
    public int statusCode = 0;
    public String statusMessage = null;
    public long timestamp = 0;
    public int resultCount = 0;
    public int resultsRemaining = 0;
    public String nextPage;

    public Object data;

    /**
     * Create a new VitalenceResponse object using a 'throwable'. This will always result in a representation of an ERROR.
     * @param throwable The Exception or Error that might have occurred during a HTTP request.
     */
    protected VitalenceResponse(Throwable throwable) {
        // Each failure kind gets its own code, so callers can tell an unknown host (-2) from a
        // timeout (-3) and from any other failure (-1).
        if (throwable instanceof UnknownHostException) {
            statusCode = -2;
            statusMessage = "Unknown host";
        } else if (throwable instanceof SocketTimeoutException) {
            statusCode = -3;
            statusMessage = "Timeout";
        } else {
            statusCode = -1;
            statusMessage = (throwable != null) ? throwable.getMessage() : "no message";
        }
    }

    /**
     * Determine if an authentication failed.
     * @param statuscode The statuscode this request returned.
     * @return true if it concerns an authentication error.
     */
    public static boolean isAuthError(int statuscode) {
        return (statuscode == 401 || statuscode == 403 ||
                statuscode == 450 || statuscode == 427 || statuscode == 428);
    }

    public boolean isJsonObject() {
        return (data instanceof JSONObject);
    }

    public boolean isJsonArray() {
        return (data instanceof JSONArray);
    }

    public VitalenceResponse(StringBuilder buffer, int statuscode, String message, int v1apiResponse) {
        // These cases skip parsing and keep the HTTP status; data stays null, so isJsonObject and
        // isJsonArray both return false.
        if (statuscode == 401 || statuscode == 503 || buffer.length() == 0) {
            statusCode = statuscode;
            statusMessage = message;
        } else {
            try {
                JSONTokener reader = new JSONTokener(buffer.toString());
                // A body whose top value is not an object, such as a bare array, fails this cast
                // and is reported as -5.
                JSONObject object = (JSONObject) reader.nextValue();

                data = JsonUtils.opt(object, "result");

                // Not an api v1 request
                if (v1apiResponse == 0) {
                    // The code in the body replaces the HTTP code: for example, HTTP 200 with a
                    // body statuscode of 404 makes isNotFound return true.
                    statusCode = JsonUtils.optInt(object, "statuscode", -4);
                    statusMessage = JsonUtils.optString(object, "statusmessage", "No statusMessage in result");
                    timestamp = JsonUtils.optLong(object, "timestamp", 0);
                    resultCount = JsonUtils.optInt(object, "result_count", 0);
                } // v1 api request
                else {
                    // v1 responses keep their status fields in a nested status object and add
                    // paging data next to them.
                    JSONObject status = JsonUtils.optJSONObject(object, "status");

                    statusCode = JsonUtils.optInt(status, "statuscode", -4);
                    statusMessage = JsonUtils.optString(status, "statusmessage", "No statusMessage in result");
                    timestamp = JsonUtils.optLong(status, "timestamp", 0);
                    resultCount = JsonUtils.optInt(status, "result_count", 0);
                    nextPage = status.optString("next_page", "");
                    resultsRemaining = JsonUtils.optInt(status, "results_remaining", 0);
                }
            } catch (ClassCastException e) {
                statusCode = -5;
                statusMessage = "Server sent an invalid response (not a JSON object)";
            } catch (JSONException e) {
                statusCode = -5;
                statusMessage = "Server sent an invalid response (invalid JSON)";
            }
        }
    }

    public VitalenceResponse(StringBuilder buffer, int statuscode, String message) {
        this(buffer, statuscode, message, 0);
    }

    public boolean isSuccess() {
        return statusCode == 200;
    }

    public boolean isNotFound() {
        return statusCode == 404 || statusCode == 420;
    }

    public boolean needsLogin() {
        return (statusCode == 401 || statusCode == 428 || statusCode == 427);
    }

    /**
     * Only locally produced codes are negative, so a timeout counts as an error and is retried by
     * executeWithRetry, while a server-sent 500 is returned at once.
     */
    public boolean isError() {
        return (statusCode < 0);
    }

    public String describe() {
        return statusMessage + " (" + statusCode + ")";
    }
}
