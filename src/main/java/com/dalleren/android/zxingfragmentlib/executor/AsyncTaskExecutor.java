/*
 * Declares one way to start an AsyncTask with typed arguments.
 */
package com.dalleren.android.zxingfragmentlib.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecutor {

	public <T> void execute(AsyncTask<T, ?, ?> task, T... args);
	
}
