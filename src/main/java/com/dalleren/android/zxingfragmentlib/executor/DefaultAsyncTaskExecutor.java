/*
 * Starts a task by passing the arguments unchanged to AsyncTask.execute.
 */
package com.dalleren.android.zxingfragmentlib.executor;

import android.os.AsyncTask;

public final class DefaultAsyncTaskExecutor implements AsyncTaskExecutor {

	@Override
	public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
		task.execute(args);
	}

}
