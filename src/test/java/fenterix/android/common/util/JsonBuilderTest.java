/*
 * Checks JsonUtils' object and array builders by comparing the built string with exact expected
 * text, so key order, separators, omitted keys and escaping all count.
 */
package fenterix.android.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonBuilderTest {

    @Test
    public void buildsNestedObjectsAndArraysWithSeparators() {
        String json = JsonUtils.newObject()
                .put("a", 1)
                .put("s", "x")
                .put("skipped", (String) null)
                .put("o", JsonUtils.newObject().put("b", 2))
                .put("arr", new String[] { "t1", "t2" })
                .build();
        // The expected text has no "skipped" key: a null string value leaves its key out.
        assertEquals("{\"a\":1,\"s\":\"x\",\"o\":{\"b\":2},\"arr\":[\"t1\",\"t2\"]}", json);
    }

    @Test
    public void putIfDifferentLeavesOutTheExcludedValue() {
        String json = JsonUtils.newArray()
                .append(JsonUtils.newObject().putIfDifferent(0, "a", 0).putIfDifferent(0, "b", 5))
                .append(JsonUtils.newObject())
                .build();
        // "a" is dropped because its value equals the excluded 0, while 5 differs and is kept; an
        // empty object still appears as {}.
        assertEquals("[{\"b\":5},{}]", json);
    }

    @Test
    public void quotesAndBackslashesInStringsAreEscaped() {
        String json = JsonUtils.newObject().put("password", "se\"cr\\et").build();
        // Decoded from the Java literal, the expected value is se\"cr\\et: each quote and each
        // backslash gains a backslash.
        assertEquals("{\"password\":\"se\\\"cr\\\\et\"}", json);
    }
}
