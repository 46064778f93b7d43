/*
 * Runs a callback that may throw checked exceptions and prints the stack trace of any Exception
 * instead of propagating it. Errors still propagate.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

public class SafeCall {
    public interface ThrowExceptionRunnable {
        void run() throws Exception;
    }

    public static void catchAll(ThrowExceptionRunnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
