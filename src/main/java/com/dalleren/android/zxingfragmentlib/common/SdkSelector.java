package com.dalleren.android.zxingfragmentlib.common;

import java.util.TreeMap;

/**
 * Picks an implementation of T by the platform version: each implementation is registered by
 * class name with the lowest SDK level it needs, and the default serves older platforms.
 */
public abstract class SdkSelector<T> {

	protected final Class<T> type;
	protected final T defaultImplementation;
	protected final TreeMap<Integer, String> implementations = new TreeMap<Integer, String>();

	protected SdkSelector(Class<T> type, T defaultImplementation) {
		this.type = type;
		this.defaultImplementation = defaultImplementation;
	}

	protected void addImplementationClass(int minSdk, String className) {
		implementations.put(minSdk, className);
	}
}
