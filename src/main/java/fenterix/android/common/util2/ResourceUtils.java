/*
 * Loads string-array resources into maps and lists. Entries come either as "key,value" strings
 * split on commas, or as two parallel arrays zipped by index.
 */
package fenterix.android.common.util2;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceUtils {
	/**
	 * Reads an array of comma-separated key,value pairs from the resources,
	 * and loads them into the 'names' and 'values' collection as well as
	 * the 'nameMap'.
	 */
	public static void loadStringPairs(Resources resources,
			int namesResourceId, List<String> names, List<String> values,
			Map<String, String> nameMap) {

		String[] namePairs = resources.getStringArray(namesResourceId);

		for (String namePair : namePairs) {
			// "a,b,c" yields name a and value b. An entry with no comma throws
			// ArrayIndexOutOfBoundsException on split[1]. names and values may be null, but
			// nameMap must not be. A repeated key keeps the last value.
			String[] split = namePair.split(",");

			if (names != null) {
				names.add(split[0]);
			}
			if (values != null) {
				values.add(split[1]);
			}
			nameMap.put(split[0], split[1]);
		}
	}

	public static Map<String, String> zipStringArrays(Resources resources,
			int keysResourceId, int valuesResourceId,
			Map<String, String> rawNameMap) {

		// A null map is replaced by a new HashMap. Otherwise the caller's map is filled and
		// returned, and existing keys are overwritten.
		if (rawNameMap == null) {
			rawNameMap = new HashMap<String, String>();
		}

		String[] keys = resources.getStringArray(keysResourceId);
		String[] values = resources.getStringArray(valuesResourceId);

		if (keys == null || values == null) {
			throw new IllegalArgumentException("arrays cannot be null");
		}

		// Mismatched lengths are rejected before any put, so the map is left unchanged.
		if (keys.length != values.length) {
			throw new IllegalArgumentException("Arrays must be same size (keys: " + keys.length + ", values:"+ values.length + ")");
		}

		for (int i = 0; i < keys.length; i++) {
			rawNameMap.put(keys[i], values[i]);
		}

		return rawNameMap;
	}

}
