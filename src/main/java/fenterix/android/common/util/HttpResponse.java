package fenterix.android.common.util;

/**
 * What NetUtils.readFromUrl read: the status code, the status message and the body text.
 */
public class HttpResponse {
	public final int code;
	public final String message;
	public final String body;

	public HttpResponse(int code, String message, String body) {
		this.code = code;
		this.message = message;
		this.body = body;
	}
}
