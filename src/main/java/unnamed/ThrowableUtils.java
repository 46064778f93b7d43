/*
 * Turns a throwable into its printed stack trace. It returns an empty string for null, or when an
 * unknown-host failure appears anywhere in the cause chain.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class ThrowableUtils {
    

    public static void logStackTrace(final Throwable throwable) {
        if (SharedState.enabled) {
            stackTraceToString(throwable);
        }
    }


    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable tmp = throwable;
        // Follows getCause links, so an UnknownHostException wrapped at any depth yields the empty
        // string.
        while (tmp != null) {
            if (tmp instanceof UnknownHostException) {
                return "";
            }
            tmp = tmp.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace writes the causes as well as the top-level frames.
        throwable.printStackTrace(pw);
        pw.flush();
        String ret = sw.toString();
        return ret;
    }
}
