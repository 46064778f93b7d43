// Stand-in for AMap CatchWind (com.amap.catchwind), which no registry serves: its native side, which computes nothing and has no result.
package com.amap.catchwind;

public class Native {
    /** prepare */
    public static void a() {
    }

    /** put input */
    public static void c(int type, byte[] input) {
    }

    /** the result: none */
    public static byte[] f() {
        return null;
    }
}
