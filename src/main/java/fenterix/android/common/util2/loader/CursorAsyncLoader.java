/*
 * Keeps the last delivered cursor so restarts redeliver it without reloading, and closes each
 * cursor once nothing uses it: results arriving after reset, replaced ones and cancelled loads.
 */
package fenterix.android.common.util2.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loads a cursor in the background and keeps it until the loader is reset. Subclasses override
 * either loadCursor or loadInBackground.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class CursorAsyncLoader extends AsyncTaskLoader {

	private Cursor cursor;

	public CursorAsyncLoader(Context context) {
		super(context);
	}

	public Cursor loadCursor() {
		return (Cursor) loadInBackground();
	}

	@Override
	public Object loadInBackground() {
		return loadCursor();
	}

	@Override
	public void deliverResult(Object data) {
		Cursor newCursor = (Cursor) data;
		// A result that arrives after reset has no receiver, so it is closed here.
		if (isReset()) {
			if (newCursor != null) {
				newCursor.close();
			}
			return;
		}
		Cursor oldCursor = cursor;
		cursor = newCursor;
		if (isStarted()) {
			super.deliverResult(newCursor);
		}
		// The old cursor closes only after the new one is delivered, and never when the same
		// cursor is redelivered.
		if (oldCursor != null && oldCursor != newCursor && !oldCursor.isClosed()) {
			oldCursor.close();
		}
	}

	@Override
	protected void onStartLoading() {
		if (cursor != null) {
			deliverResult(cursor);
		}
		// Reloads when content changed while stopped or nothing is cached yet.
		if (takeContentChanged() || cursor == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	public void onCanceled(Object data) {
		if (data != null && !((Cursor) data).isClosed()) {
			((Cursor) data).close();
		}
	}

	@Override
	protected void onReset() {
		super.onReset();
		onStopLoading();
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		cursor = null;
	}
}
