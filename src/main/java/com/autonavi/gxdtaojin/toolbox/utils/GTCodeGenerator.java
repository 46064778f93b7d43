/*
 * Turns a dot-separated code into "TJAD" followed by its first three parts, zero-padding any part
 * shorter than two characters; empty input or fewer than three parts comes back unchanged, and
 * input and result are logged.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextUtils;

import com.alsavio.basic.log.KXLog;

public class GTCodeGenerator {

    public static String generateDivCode(String original) {
        KXLog.d("yyb_code", "original:"+original);

        if (TextUtils.isEmpty(original)) {
            return original;
        }

        String[] adcodeArray = original.split("\\.");
        if (adcodeArray == null || adcodeArray.length < 3) {
            return original;
        }

        StringBuilder result = new StringBuilder();
        result.append("TJAD");

        for (int i = 0; i < 3; ++i) {
            String oneCode = adcodeArray[i];
            if (oneCode.length() < 2) {
                result.append("0");
            }
            result.append(oneCode);
        }

        KXLog.d("yyb_code", "result:"+result.toString());
        return result.toString();
    }
}
