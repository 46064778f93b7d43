/*
 * Deprecated static log settings with an init URL; log forwards each string unchanged to
 * LogPrinter.print.
 */
package unnamed;

@Deprecated
public final class LogConfig {
	public static int logLevel = -1;
	public static String logTag = "";

	public static String initUrl = "http://apiinit.amap.com/v3/log/init";
	public static String logKey;

	public static void log(String string) {
		LogPrinter.print(string);
	}
}
