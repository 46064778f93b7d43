// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: its text helpers, as Android's TextUtils does them.
package com.amap.location.support.util;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    public static String[] split(String text, String expression) {
        return android.text.TextUtils.split(text, expression);
    }
}
