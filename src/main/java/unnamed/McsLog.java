/*
 * Static logging switches over android.util.Log. Each level method checks its own flag and the
 * master enabled flag. It then logs tagPrefix, separator and the message joined, as in
 * "MCS-->started", under TAG or a caller's tag. By default debug, warn and error are on and
 * verbose and info are off. All state is static, so settings apply across the whole process.
 */
package unnamed;

import android.util.Log;

public class McsLog {

	public static final String TAG = "mcssdk---";
	public static boolean verboseEnabled = false;
	public static boolean debugEnabled = true;
	public static boolean infoEnabled = false;
	public static boolean warnEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean enabled = true;
	public static String separator = "-->";

	public static String tagPrefix = "MCS";


	public static boolean isVerboseEnabled() {
		return verboseEnabled;
	}

	public static void setVerboseEnabled(boolean verboseEnabled) {
		McsLog.verboseEnabled = verboseEnabled;
	}

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static void setDebugEnabled(boolean debugEnabled) {
		McsLog.debugEnabled = debugEnabled;
	}

	public static boolean isInfoEnabled() {
		return infoEnabled;
	}

	public static void setInfoEnabled(boolean infoEnabled) {
		McsLog.infoEnabled = infoEnabled;
	}

	public static boolean isWarnEnabled() {
		return warnEnabled;
	}

	public static void setWarnEnabled(boolean warnEnabled) {
		McsLog.warnEnabled = warnEnabled;
	}

	public static boolean isErrorEnabled() {
		return errorEnabled;
	}

	public static void setErrorEnabled(boolean errorEnabled) {
		McsLog.errorEnabled = errorEnabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * setEnabled 设置LOG是否有工作，控制全局<br />
	 * 此处若setEnabled(false)，则所有的输出都无效
	 *
	 * @param enabled
	 */
	public static void setEnabled(boolean enabled) {
		McsLog.enabled = enabled;
		// Overwrites every level flag too, so turning logging back on with true also enables
		// verbose and info, which start off.
		verboseEnabled = debugEnabled = infoEnabled = warnEnabled = errorEnabled = enabled;
	}

	public static String getSeparator() {
		return separator;
	}

	public static void setSeparator(String separator) {
		McsLog.separator = separator;
	}

	public static String getTagPrefix() {
		return tagPrefix;
	}

	public static void setTagPrefix(String tagPrefix) {
		McsLog.tagPrefix = tagPrefix;
	}

	public static void verbose(String mess) {
		if (verboseEnabled && enabled) {
			// Only the message gets the prefix; the Android tag stays the fixed TAG.
			Log.v(TAG,tagPrefix + separator + mess);
		}
	}

	public static void verboseTagged(String tag,String mess) {
		if (verboseEnabled && enabled) {
			Log.v(tag,tagPrefix + separator + mess);
		}
	}

	public static void debug(String mess) {
		if (debugEnabled && enabled)  {
			Log.d(TAG,tagPrefix + separator + mess);
		}
	}

	public static void debugTagged(String tag, String message) {
		if (debugEnabled && enabled) {
			Log.d(tag, tagPrefix + separator + message);
		}
	}

	public static void info(String message) {
		if (infoEnabled && enabled) {
			Log.i(TAG,tagPrefix + separator + message);
		}
	}

	public static void infoTagged(String tag, String message) {
		if (infoEnabled && enabled) {
			Log.i(tag, tagPrefix + separator + message);
		}
	}

	public static void warn(String message) {
		if (warnEnabled && enabled) {
			Log.w(TAG,tagPrefix + separator + message);
		}
	}

	public static void warnTagged(String tag, String message) {
		if (warnEnabled && enabled) {
			Log.w(tag, tagPrefix + separator + message);
		}
	}

	public static void error(String message) {
		if (errorEnabled && enabled) {
			Log.e(TAG,tagPrefix + separator + message);
		}
	}

	public static void errorTagged(String tag, String message) {
		if (errorEnabled && enabled) {
			Log.e(tag, tagPrefix + separator + message);
		}
	}

	public static void printException(Exception exception) {
		// Checks only errorEnabled, not enabled. setEnabled(false) still silences it because it
		// clears errorEnabled too, but a later setErrorEnabled(true) brings it back.
		if (!errorEnabled || exception==null){
			return;
		}
		// String.valueOf turns a null message into the text "null"; the stack trace is not logged.
		Log.e(TAG,String.valueOf(exception.getMessage()));
	}

	public static void errorWithThrowable(String tag, Throwable tr) {
		if (errorEnabled) {
			// Logs the throwable's toString under the caller's tag, without prefix or separator.
			Log.e(tag, tr.toString());
		}
	}
}
