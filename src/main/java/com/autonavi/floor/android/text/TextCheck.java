/*
 * Static character checks, where isAllCharInSet tests each character of the text with isInSet.
 */
package com.autonavi.floor.android.text;

import androidx.annotation.Nullable;

public class TextCheck {
    public static boolean isAllCharInSet(@Nullable String set, @Nullable String text) {
        // Null or empty text counts as all-in-set, while any character checked against a null set
        // fails. ("abc", "cab") is true, and ("abc", "abd") stops with false at 'd'.
        if (text == null) return true;
        final int length = text.length();
        for (int i = 0; i < length; i++)
            if (!isInSet(set, text.charAt(i)))
                return false;
        return true;
    }

    public static boolean isInSet(@Nullable String set, char c) {
        return set != null && set.contains(String.valueOf(c));
    }

    public static boolean isChinese(char c) {
        return c >= '\u4E00' && c <= '\u9FBB';
    }

    public static boolean isEnglish(char c) {
        if (c >= 'A' && c <= 'Z') return true;
        return c >= 'a' && c <= 'z';
    }

    public static boolean isNumber(char c) {
        return c >= '0' && c <= '9';
    }
}
