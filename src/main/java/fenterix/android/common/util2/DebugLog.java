/*
 * Static logging facade over android.util.Log. Each method logs only when Log.isLoggable allows
 * the tag at that level. Debug and verbose output additionally require the verbose flag. When
 * fileLogging is on, each logged entry is also written to the shared PrintWriter, but only if the
 * writer is non-null.
 */
package fenterix.android.common.util2;

import android.util.Log;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DebugLog {
	
	private static boolean fileLogging = false;
	private static PrintWriter writer; 
	
	/**
	 * Quoted T and Z are literal characters, so the timestamp is a compact date-time with no zone
	 * conversion beyond the formatter's default.
	 */
	private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
	/**
	 * Gates logDebug, logVerbose and logVerboseWithThrowable only; the info, warning and error
	 * levels ignore it.
	 */
	public static boolean verbose = false;
	
	public static void logDebug(String tag, String msg) {
		if (verbose && Log.isLoggable(tag, Log.DEBUG)) {
			Log.d(tag, msg);
			if (fileLogging) {
				writeEntry('D', tag, msg);
			}
		}		
	}
	
	public static void logError(String tag, String msg) {
		if (Log.isLoggable(tag, Log.ERROR)) {
			Log.e(tag, msg);
			if (fileLogging) {
				writeEntry('E', tag, msg);
			}
		}		
	}
	
	public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
		if (Log.isLoggable(tag, Log.ERROR)) {
			Log.e(tag, msg, throwable);
			if (fileLogging) {
				writeEntryWithThrowable('E', tag, msg, throwable);
			}
		}		
	}
	
	public static void logInfo(String tag, String msg) {
		if (Log.isLoggable(tag, Log.INFO)) {
			Log.i(tag, msg);
			if (fileLogging) {
				writeEntry('I', tag, msg);
			}
		}		
	}

	public static boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level);
	}
	
	public static String timestamp() {
		return timestampFormat.format(new Date());
		
	}
	
	public static void logVerbose(String tag, String msg) {
		if (verbose && Log.isLoggable(tag, Log.VERBOSE)) {
			Log.v(tag, msg);
			if (fileLogging) {
				writeEntry('V', tag, msg);
			}
		}		
	}
	
	public static void logVerboseWithThrowable(String tag, String msg, Throwable throwable) {
		if (verbose && Log.isLoggable(tag, Log.VERBOSE)) {
			Log.v(tag, msg, throwable);
			if (fileLogging) {
				writeEntryWithThrowable('V', tag, msg, throwable);
			}
		}		
	}

	public static void logWarning(String tag, String msg) {
		if (Log.isLoggable(tag, Log.WARN)) {
			Log.w(tag, msg);
			if (fileLogging) {
				writeEntry('W', tag, msg);
			}
		}		
	}
	
	public static void logWarningWithThrowable(String tag, String msg, Throwable throwable) {
		if (Log.isLoggable(tag, Log.WARN)) {
			Log.w(tag, msg, throwable);
			if (fileLogging) {
				writeEntryWithThrowable('W', tag, msg, throwable);
			}
		}		
	}
	
	private static void writeEntry(char level, String tag, String msg) {
		writeEntryWithThrowable(level, tag, msg, null);
	}

	/**
	 * Writes one line: timestamp, space, level letter, colon, tag and message, then any stack
	 * trace. A null message writes nothing. The flush after each entry leaves nothing buffered.
	 */
	private static void writeEntryWithThrowable(char level, String tag, String msg, Throwable throwable) {
		if (msg != null && writer != null) {
			writer.print(timestamp());
			writer.print(' ');
			writer.print(level);
			writer.print(": ");
			writer.print(tag);
			writer.print(" ");
			writer.println(msg);
			
			if (throwable != null) {
				throwable.printStackTrace(writer);
			}
			writer.flush();
		}
	}
}
