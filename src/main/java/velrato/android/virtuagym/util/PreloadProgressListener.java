package velrato.android.virtuagym.util;

/**
 * Loaders pass 0, 0 when a phase starts, before a total is known.
 */
public interface PreloadProgressListener {

	/**
	 * @param message Message about what is currently being loaded
	 * @param withinCurrent Current progress within the message
	 * @param withinTotal Max progress within the message
	 */
	public void onProgress(String message, long withinCurrent, long withinTotal);
	
}
