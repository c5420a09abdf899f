package fenterix.android.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * @param json
	 * @param name
	 * @param fallback
	 * @return A float value for <code>name</code>, or the given fallback
	 *         <code>fallback</code>, if the value is not set, or not a valid
	 *         float value.
	 * @deprecated
	 */
	public static float optFloat(JSONObject json, String name, float fallback) {
		try {
			// Only JSONException falls back to the default; a null json throws
			// NullPointerException. Narrowing the double to float loses precision on long
			// decimals.
			return (float) json.getDouble(name);
		} catch (JSONException e) {
		}
		return fallback;
	}

	/**
	 * @param json
	 * @param name
	 * @param fallback
	 * @return An integer value for <code>name</code>, or the given fallback
	 *         <code>fallback</code>, if the value is not set, or not a valid
	 *         integer value.
	 * @deprecated
	 */
	public static int optInt(JSONObject json, String name, int fallback) {
		try {
			// getInt truncates fractional numbers, so 2.9 yields 2 rather than the fallback.
			return json.getInt(name);
		} catch (JSONException e) {
		}
		return fallback;
	}

	/**
	 * @param json
	 * @param index
	 * @param fallback
	 * @return An integer value for <code>index</code>, or the given fallback
	 *         <code>fallback</code>, if the value is not set, or not a valid
	 *         integer value.
	 * @deprecated
	 */
	public static int optArrayInt(JSONArray json, int index, int fallback) {
		try {
			// An index past the end throws JSONException, so it yields the fallback.
			return json.getInt(index);
		} catch (JSONException e) {
		}
		return fallback;
	}

	/**
	 * @param json
	 * @param name
	 * @param fallback
	 * @return A long value for <code>name</code>, or the given fallback
	 *         <code>fallback</code>, if the value is not set, or not a valid
	 *         integer value.
	 * @deprecated
	 */
	public static long optLong(JSONObject json, String name, long fallback) {
		try {
			return json.getLong(name);
		} catch (JSONException e) {
		}
		return fallback;
	}

	/**
	 * @param o
	 *            a JSONObject
	 * @param name
	 * @return The <code>String</code> value for <code>name</code> in
	 *         <code>o</code>, or <code>null</code>, if the value is not set, or
	 *         not a String value.
	 * @deprecated
	 */
	public static String optString(JSONObject o, String name) {
		// Delegates with a null fallback, so callers must handle null.
		return optString(o, name, null);
	}

	/**
	 * @param o
	 *            a JSONObject
	 * @param name
	 * @param fallback
	 * @return The <code>String</code> value for <code>name</code> in
	 *         <code>o</code>, or the supplied <code>fallback</code> value, if
	 *         the value is not set, or not a String value.
	 */
	public static String optString(JSONObject o, String name, String fallback) {
		try {
			return o.getString(name);
		} catch (JSONException e) {
		}
		return fallback;
	}

	/**
	 * @param o
	 *            a JSONObject
	 * @param name
	 * @return The <code>Object</code> value for <code>name</code> in
	 *         <code>o</code>, or <code>null</code>
	 */
	public static Object opt(JSONObject o, String name) {
		try {
			// A key mapped to JSONObject.NULL returns that sentinel rather than null. Only a
			// missing key returns null.
			return o.get(name);
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * @param o
	 *            a JSONObject, possibly <code>null</code>
	 * @param name
	 * @return A <code>JSONArray</code> for <code>name</code>, or a empty
	 *         <code>JSONArray</code>, if <code>o</code> was <code>null</code>,
	 *         the value is not set, or not a JSONArray.
	 */
	public static JSONArray optJSONArray(JSONObject o, String name) {
		// Null input yields a fresh empty array on every call. The array is not attached to o, so
		// adding to it does not change o.
		if (o == null)
			return new JSONArray();
		try {
			return o.getJSONArray(name);
		} catch (JSONException e) {
		}
		return new JSONArray();
	}

	/**
	 * @param o
	 *            a JSONObject, possibly <code>null</code>
	 * @param name
	 * @return A <code>JSONObject</code> for <code>name</code> in <code>o</code>
	 *         , or a new empty <code>JSONObject</code>, if <code>o</code> was
	 *         <code>null</code>, the value is not set, or not a JSONObject.
	 */
	public static JSONObject optJSONObject(JSONObject o, String name) {
		// The empty object returned here is new and detached from o.
		if (o == null)
			return new JSONObject();
		try {
			return o.getJSONObject(name);
		} catch (JSONException e) {
		}
		return new JSONObject();
	}

	/**
	 * @param a
	 *            possibly <code>null</code> JSONArray
	 * @param index
	 * @return A <code>JSONObject</code> at <code>index</code> in <code>a</code>
	 *         , or a new empty <code>JSONObject</code>, if <code>a</code> was
	 *         <code>null</code>, the value is not set, or not a JSONObject.
	 */
	public static JSONObject optJSONObject(JSONArray a, int index) {
		if (a == null)
			return new JSONObject();
		try {
			return a.getJSONObject(index);
		} catch (JSONException e) {
		}
		return new JSONObject();
	}

	/**
	 * JSON Builders
	 */

	/**
	 * Build a JSON Array.
	 * 
	 * <p>
	 * e.g.
	 * 
	 * <pre>
	 * JsonUtils.newArray().append(JsonUtils.newObject()).append(JsonUtils.newObject()).build();
	 * </pre>
	 * 
	 * @return [{},{}]
	 */
	public static JsonBuilder newArray(final String name) {
		// A named array starts as a bare member. For example, newArray("x").build() gives "x":[],
		// which is valid only once appended into an object.
		return new JsonBuilder(null).startArray(name);
	}

	/**
	 * Build a JSON Array.
	 */
	public static JsonBuilder newArray() {
		return newArray(null);
	}

	/**
	 * Build a JSON Object.
	 * 
	 * <p>
	 * e.g.
	 * 
	 * <pre>
	 * JsonUtils.newObject().put(&quot;a&quot;, 1).append(JsonUtils.newObject(&quot;b&quot;).put(&quot;c&quot;, 2)).build();
	 * </pre>
	 * 
	 * @return {"a":1, "b":{"c": 2}}
	 */
	public static JsonBuilder newObject(final String name) {
		// Likewise, newObject("b") builds the fragment "b":{} for use with append, while
		// newObject() builds a standalone {}.
		return new JsonBuilder(null).startObject(name);
	}

	/**
	 * Build a JSON Object.
	 */
	public static JsonBuilder newObject() {
		return newObject(null);
	}
}
