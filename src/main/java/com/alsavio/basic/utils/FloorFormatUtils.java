/*
 * Turns a floor label such as B2, F3 or 12F into a signed integer level, negative below ground.
 * parseFloor tries an exact, case-sensitive lookup in FLOOR_LEVELS first. It then tries three
 * anchored patterns in turn and returns the number captured by the first that matches, or null
 * when none does.
 */
package com.alsavio.basic.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FloorFormatUtils {
    /**
     * Exact keys win over the patterns, so "M" gives 1000 while "M2" reaches FLOOR_PATTERN and
     * gives 2; keys are case-sensitive, so "Lg" is not found here and falls through to null.
     */
    public static final HashMap<String, Integer> FLOOR_LEVELS = new HashMap<String, Integer>() {
        {
            put("MU", -1);
            put("BM", -1);
            put("G", 1);
            put("GL", 1);
            put("GF", 1);
            put("UG", 2);
            put("1A", 1);
            put("1af", 1);
            put("1B", 2);
            put("1bf", 2);
            put("1C", 3);
            put("1cf", 3);
            put("3A", 4);
            put("3a", 4);
            put("3aL", 4);
            put("3al", 4);
            put("P", 999);
            put("RF", 999);
            put("M", 1000);
            put("LG", 1001);
            put("lg", 1001);
            put("RG", 1002);
            put("rg", 1002);
        }
    };

    /**
     * The number must start with 1-9, so "B0" and "B02" do not match; "LG2" and "P3" match here,
     * giving -2 and -3, even though bare LG and P are map entries.
     */
    public static final Pattern BASEMENT_PATTERN = Pattern.compile("^(?:B|b|L-|l-|F-|f-|LL|P|LG)([1-9][0-9]*)$");
    /**
     * Example: "L12" gives 12; the prefix letter is dropped.
     */
    public static final Pattern FLOOR_PATTERN = Pattern.compile("^[FfLlM]([1-9][0-9]*)$");
    /**
     * Example: "3AF" gives 3 and "10l" gives 10.
     */
    public static final Pattern FLOOR_SUFFIX_PATTERN = Pattern.compile("^([1-9][0-9]*)(?:F|f|L|l|AF)$");


    /**
     * 楼层处理方法：判断楼层字符串方法
     */
    public static @Nullable Integer parseFloor(@NonNull String floor) {
        // 1. 特殊楼层处理
        Integer specialLevel = FLOOR_LEVELS.get(floor);
        if (specialLevel != null) {
            return specialLevel;
        }

        // 2. 地下楼层处理
        Matcher basementMatcher = BASEMENT_PATTERN.matcher(floor);
        // The patterns are anchored with ^ and $, so find() must cover the whole string; "B2x"
        // fails every pattern.
        if (basementMatcher.find()) {
            // 地下楼层，负数
            return -Integer.parseInt(Objects.requireNonNull(basementMatcher.group(1)));
        }

        // 3. 普通楼层处理
        Matcher floorMatcher = FLOOR_PATTERN.matcher(floor);
        // A digit run too long for int, such as F99999999999, makes Integer.parseInt throw
        // NumberFormatException instead of returning null.
        if (floorMatcher.find()) {
            return Integer.parseInt(Objects.requireNonNull(floorMatcher.group(1)));
        }

        // 4. 带后缀的楼层处理
        Matcher floorSuffixMatcher = FLOOR_SUFFIX_PATTERN.matcher(floor);
        if (floorSuffixMatcher.find()) {
            return Integer.parseInt(Objects.requireNonNull(floorSuffixMatcher.group(1)));
        }

        // Also reached for a plain number such as "3", which needs a prefix or suffix to match.
        return null;
    }
}
