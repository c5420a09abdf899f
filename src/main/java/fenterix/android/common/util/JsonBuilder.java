package fenterix.android.common.util;

import java.text.DecimalFormat;

/**
 * A String-based JSON builder.
 * 
 */
public class JsonBuilder {

	/**
	 * Invariant: once a container is started, the buffer ends with its closing bracket, and every
	 * insert lands at length-1, just before it. Example: {} then put("a",1) goes {"a"} → {"a":} →
	 * {"a":1}.
	 */
	private StringBuilder buffer;

	JsonBuilder(final StringBuilder buffer) {
		this.buffer = (buffer == null) ? new StringBuilder() : buffer;
	}

	/**
	 * @return <code>String</code> representation of this object.
	 */
	public String build() {
		return buffer.toString();
	}

	/**
	 * Check whether a separator ',' is needed before adding an element. If so
	 * one is added.
	 * 
	 * @return true if a separator was added.
	 */
	private boolean addSeparatorIfNeeded() {
		// The character before the closer tells whether the container has content. A '{' or '['
		// there means it is empty; anything else needs a comma. A buffer of length 2, such as {},
		// is always empty.
		if ((buffer.length() > 2) && (buffer.charAt(buffer.length() - 2) != '{')
				&& (buffer.charAt(buffer.length() - 2) != '[')) {
			// The comma goes before the closer, after the last element: {"a":1} becomes {"a":1,},
			// ready for the next key.
			buffer.insert(buffer.length() - 1, ',');
			return true;
		}
		return false;
	}

	/**
	 * Adds a String element.
	 * <p>
	 * Example:
	 * 
	 * <pre>
	 * JsonUtils.newObject().put(&quot;a&quot;, &quot;test&quot;).build();
	 * -&gt; {&quot;a&quot;:&quot;test&quot;}
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param name
	 *            key to be added to the current built object. If null then only
	 *            the value is added to an already existing array.
	 * @param value
	 *            the String to be added. If null then no value is added
	 * @return the current builder
	 */
	public JsonBuilder put(final String name, final String value) {
		// A null value also drops its key, so the member is left out entirely rather than written
		// as null.
		if (value != null) {
			if (name != null) {
				writeKey(name);
			} else {
				addSeparatorIfNeeded();
			}
			writeQuoted(value);
		}
		return this;
	}

	/**
	 * Adds a long int element.
	 * 
	 * <p>
	 * For the example of put(String, String)-method above:
	 * 
	 * <pre>
	 * JsonUtils.newObject().put(&quot;a&quot;, 123456).build();
	 * -&gt; {&quot;a&quot;:123456}
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param name
	 *            key to be added to the current built object. If null then only
	 *            the value is added to an already existing array.
	 * @param value
	 *            the value to be added
	 * @return the current builder
	 */
	public JsonBuilder put(final String name, final long value) {
		if (name != null) {
			writeKey(name);
		}
		// The value is written as decimal digits before the closer, without quotes.
		buffer.insert(buffer.length() - 1, value);
		return this;
	}

	/**
	 * Adds a String array.
	 * 
	 * <p>
	 * For the example of put(String, String)-method above:
	 * 
	 * <pre>
	 * JsonUtils.newObject().put("a", new String[] { "test1", "test2" }).build();
	 * -> { "a":["test1","test2"]}
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param name
	 *            key to be added to the current built object. If null only the
	 *            values are added to an already existing array. <i>value</i> If
	 *            not null, the content of the String array is added to the
	 *            current buffer. <i>null</i>If value is null, then you get:
	 * 
	 *            <pre>
	 * JsonUtils.newObject().put("a", (String[]) null).build();
	 * -> {"a":[]}
	 *            </pre>
	 * 
	 * 
	 * @return the current builder.
	 */
	public JsonBuilder put(final String name, String[] values) {
		if (name != null) {
			writeKey(name);
		}
		// Opens a nested array before the outer closer. Values then go at length-2, inside both
		// closers. Example: {"a":} → {"a":[]} → {"a":["x"]}.
		buffer.insert(buffer.length() - 1, "[]");
		if (values != null) {
			for (int i = 0; i < values.length; ++i) {
				if (i != 0) {
					// Adds a comma before every value except the first.
					buffer.insert(buffer.length() - 2, ',');
				}
				buffer.insert(buffer.length() - 2, "\"" + values[i] + "\"");
			}
		}
		return this;
	}

	/**
	 * Adds an integer array.
	 * 
	 * <p>
	 * For the example of put(String, String)-method above:
	 * 
	 * <pre>
	 * JsonUtils.newObject().put("a", new int[] { 1, 2 }).build();
	 * -> {"a":[1,2]}
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param name
	 *            key to be added to the current built object. If null only the
	 *            values are added to an already existing array.
	 * @param value
	 *            If not null, the content of the integer array is added to the
	 *            current buffer. If value is null, then you get:
	 * 
	 *            <pre>
	 * JsonUtils.newObject().put("a", (int[]) null).build();
	 * -> {"a":[]}
	 *            </pre>
	 * 
	 * @return the current builder
	 */
	public JsonBuilder put(final String name, final int[] values) {
		if (name != null) {
			writeKey(name);
		}
		buffer.insert(buffer.length() - 1, "[]");
		if (values != null) {
			for (int i = 0; i < values.length; ++i) {
				if (i != 0) {
					buffer.insert(buffer.length() - 2, ',');
				}
				buffer.insert(buffer.length() - 2, values[i]);
			}
		}
		return this;
	}

	/**
	 * Adds a float array.
	 * 
	 * <p>
	 * For the example of put(String, String)-method above:
	 * 
	 * <pre>
	 * JsonUtils.newObject().put("a", new float[] { 1.0f, 2.0f }).build();
	 * -> {"a":[1.0,2.0]}
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param name
	 *            key to be added to the current built object. If null only the
	 *            values are added to an already existing array.
	 * @param value
	 *            If not null, the content of the float array is added to the
	 *            current buffer. If value is null, then you get:
	 * 
	 *            <pre>
	 * JsonUtils.newObject().put("a", (float[]) null).build();
	 * -> {"a":[]}
	 *            </pre>
	 * 
	 * @return the current builder
	 */
	public JsonBuilder put(final String name, final float[] values) {
		if (name != null) {
			writeKey(name);
		}
		buffer.insert(buffer.length() - 1, "[]");
		if (values != null) {
			for (int i = 0; i < values.length; ++i) {
				if (i != 0) {
					buffer.insert(buffer.length() - 2, ',');
				}
				// Uses the Float.toString form, e.g. 2.0f becomes 2.0 and 1e10f becomes 1.0E10.
				buffer.insert(buffer.length() - 2, values[i]);
			}
		}
		return this;
	}

	/**
	 * Adds an element to the current built object if not equal to the supplied
	 * value.
	 * 
	 * @param exclude
	 *            do not add if the value to add is equal to this one.
	 * @param name
	 *            key to be added to the current built object. If null then only
	 *            the value is added to an already existing array.
	 * @param value
	 *            value to be added. If equal to exclude, then nothing is added.
	 * @return the current builder.
	 */
	public JsonBuilder putIfDifferent(int exclude, String name, long value) {
		// exclude is widened to long, so the comparison is exact.
		if (value != exclude) {
			return put(name, value);
		}
		return this;
	}

	/**
	 * Adds an element to the current built object if not equal to the supplied
	 * value.
	 * 
	 * @param exclude
	 *            do not add if the value to add is equal to this one.
	 * @param name
	 *            key to be added to the current built object, If null then only
	 *            the values are added to an already existing array.
	 * @param value
	 *            value to be added. If equal to exclude, then nothing is added.
	 * @return the current builder.
	 */
	public JsonBuilder putIfDifferent(String exclude, String name, String value) {
		if (exclude == null ? value != null : !exclude.equals(value)) {
			return put(name, value);
		}
		return this;
	}

	/**
	 * Adds an element to the current built object if not equal to the supplied
	 * value.
	 * 
	 * @param exclude
	 *            do not add if the value to add is equal to this one.
	 * @param name
	 *            key to be added to the current built object, If null then only
	 *            the values are added to an already existing array.
	 * @param value
	 *            value to be added. If equal to exclude, then nothing is added.
	 * @return the current builder.
	 */
	public JsonBuilder putIfDifferent(float exclude, String name, float value, DecimalFormat formatter) {
		// This is an exact float comparison, so a value that merely rounds to exclude is still
		// written.
		if (value != exclude) {
			return putFormatted(name, value, formatter);
		}
		return this;
	}

	/**
	 * append a new object to the current buffer.
	 * 
	 * <p>
	 * e.g.:
	 * 
	 * <pre>
	 * JsonUtils.newArray().append(JsonUtils.newObject().put(&quot;a&quot;, 1)).append(
	 * 		JsonUtils.newObject().put(&quot;a&quot;, 2)).build()
	 * -&gt; [{&quot;a&quot;:1},{&quot;a&quot;:2}]
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param value
	 *            value to add after a separator is added if necessary.
	 * @return the current builder
	 */
	public JsonBuilder append(JsonBuilder value) {
		addSeparatorIfNeeded();
		// The nested builder's text is copied now. Later changes to that builder do not show up
		// here.
		buffer.insert(buffer.length() - 1, value.build());
		return this;
	}

	/**
	 * Succeeds an object to the current buffer with a given key.
	 * 
	 * <p>
	 * e.g.:
	 * 
	 * <pre>
	 * JsonUtils.newObject().put(&quot;a&quot;, JsonUtils.newObject().put(&quot;b&quot;, 1)).build()
	 * -&gt; {&quot;a&quot;:{&quot;b&quot;:1}}
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param name
	 *            key to be added to the current built object.
	 * @param value
	 *            value to be added.
	 * @return the current builder
	 */
	public JsonBuilder put(final String name, final JsonBuilder value) {
		// value must be built without a name. A named one carries its own key and yields
		// "a":"b":{}.
		writeKey(name);
		buffer.insert(buffer.length() - 1, value.build());
		return this;
	}

	/**
	 * Adds all objects in the array to an existing JSON array. A separator is
	 * added if necessary between current buffer and the added object.
	 * 
	 * <p>
	 * e.g.
	 * 
	 * <pre>
	 * JsonUtils.newArray().append(new JsonBuilder[] { JsonUtils.newObject().put(&quot;b&quot;, 1),
	 * 		JsonUtils.newObject().put(&quot;b&quot;, 2) }).build()
	 * -&gt; [{&quot;b&quot;:1},{&quot;b&quot;:2}]
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param object
	 *            an array.
	 * @return the current builder.
	 */
	public JsonBuilder append(final JsonBuilder[] object) {
		for (JsonBuilder o : object) {
			addSeparatorIfNeeded();
			buffer.insert(buffer.length() - 1, o.build());
		}
		return this;
	}

	/**
	 * Adds a formatted float value to the current JSON object.
	 * 
	 * <p>
	 * e.g.
	 * 
	 * <pre>
	 * putFormatted(&quot;a&quot;, 1.0f, new DecimalFormat(&quot;#.###&quot;))
	 * -&gt; {&quot;a&quot;:&quot;1&quot;}
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param name
	 *            key to be added to the current built object.
	 * @param value
	 *            value to be added.
	 * @param formatter
	 *            pattern for the value.
	 * @return the current builder.
	 */
	private JsonBuilder putFormatted(final String name, final float value, final DecimalFormat formatter) {
		return put(name, formatter.format(value));
	}

	/**
	 * Creates a new object. A separator is added if necessary between current
	 * buffer and the added object.
	 * 
	 * @param name
	 *            key of the new object. If null an empty {} is added. If <i>buffer.length()</i> ==
	 *            0 then "invalid" JSON will be produced.
	 */
	JsonBuilder startObject(final String name) {
		if (name != null) {
			writeKey(name);
		}
		// Appended, not inserted: this creates the outermost closer that all later inserts target.
		// On a fresh buffer, a key written first stays outside it, as in "b":{}.
		buffer.append("{}");
		return this;
	}

	/**
	 * Creates a new Array. A separator is added if necessary between current
	 * buffer and the added object.
	 * 
	 * @param name
	 *            key of the new array. If null an empty array [] is added. If <i>buffer.length()</i> ==
	 *            0 then "invalid" JSON will be produced. Merging arrays
	 *            produces invalid JSON, e.g. [][10, 20] -> [][10,20].
	 */
	final JsonBuilder startArray(final String name) {
		if (name != null) {
			writeKey(name);
		}
		buffer.append("[]");
		return this;
	}

	/**
	 * Writes the key to the internal buffer. A separator is added if necessary.
	 * 
	 * @param name
	 * @return
	 */
	private JsonBuilder writeKey(String name) {
		addSeparatorIfNeeded();
		// Checked after the separator. An empty buffer has no closer yet, so the key and ':' are
		// appended (offset 0). Otherwise they go before the closer (offset 1).
		boolean atStartOfStringBuffer = buffer.length() == 0;
		writeQuoted(name);
		buffer.insert(buffer.length() - (atStartOfStringBuffer ? 0 : 1), ':');
		return this;
	}

	/**
	 * Writes the quoted value (string) to the internal buffer.
	 * 
	 * @param value
	 * @return
	 */
	private JsonBuilder writeQuoted(String value) {
		// Computed once so all three inserts share one offset. Rechecking after the first quote
		// would switch an empty buffer to offset 1 and write the text before that quote.
		boolean atStartOfStringBuffer = buffer.length() == 0;
		buffer.insert(buffer.length() - (atStartOfStringBuffer ? 0 : 1), '"');
		buffer.insert(buffer.length() - (atStartOfStringBuffer ? 0 : 1),
				value.replace("\\", "\\\\").replace("\"", "\\\""));
		buffer.insert(buffer.length() - (atStartOfStringBuffer ? 0 : 1), '"');

		return this;
	}

}
