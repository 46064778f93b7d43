/*
 * Turns a nullable ratio into a percent label: null gives "-", values of 1 or more give "100%",
 * and anything else is cut, not rounded, to two decimals.
 */
package com.autonavi.gxdtaojin.function.exclusive.report;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class Double2StringUtils {


    //返回的数字比如 0.06 展示为 6%
    //1 展示为100%
    //其余保留两位小数（截断）
    public static String d2s(@Nullable Double number) {
        if (number == null) {
            return "-";
        }

        if (number >= 1d) {
            return "100%";
        }

        // BigDecimal avoids binary error: 0.056 becomes 560, split into 5 and remainder 60, giving
        // "5.60%"; NaN casts to 0 and shows "0%".
        int totalDecimal = Double.isNaN(number) || Double.isInfinite(number)
                ? (int) (number * 10000)
                : BigDecimal.valueOf(number).movePointRight(4).intValue(); //0.056 -> 560
        int cntDigit = 100;

        int _100Times = totalDecimal / cntDigit;
        int remainder = totalDecimal % cntDigit;
        if (remainder == 0) {
            return _100Times + "%";
        }
        // Pads one-digit remainders, so 605 yields "6.05%" rather than "6.5%".
        if (remainder < 10) {
            return _100Times + ".0" + remainder + "%";
        }
        return _100Times + "." + remainder + "%";
    }
}
