/*
 * Builds an SDK-keyed choice of AsyncTask starter: the plain execute-based default, plus an
 * implementation named by class string under the Honeycomb version code.
 */
package com.dalleren.android.zxingfragmentlib.executor;

import android.os.Build;

import com.dalleren.android.zxingfragmentlib.common.SdkSelector;

public final class AsyncTaskExecutorSelector extends SdkSelector<AsyncTaskExecutor> {
	public AsyncTaskExecutorSelector() {
		super(AsyncTaskExecutor.class, new DefaultAsyncTaskExecutor());
		addImplementationClass(Build.VERSION_CODES.HONEYCOMB, "com.dalleren.android.zxingfragmentlib.common.executor.HoneycombAsyncTaskExecInterface");
	}
}
