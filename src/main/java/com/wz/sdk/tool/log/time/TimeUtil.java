/*
 * Formats either the current time or a given epoch-millisecond time with a SimpleDateFormat
 * pattern, through a lazily created shared instance.
 */
package com.wz.sdk.tool.log.time;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static TimeUtil instance;

    private TimeUtil() {
    }

    public static TimeUtil getIntance() {
        if (instance == null) {
            synchronized (TimeUtil.class) {
                if (instance == null) {
                    instance = new TimeUtil();
                }
            }
        }
        return instance;
    }

    public String getNowTime(String timeFormat) {
        try {
            if (TextUtils.isEmpty(timeFormat)) {
                return null;
            }
            SimpleDateFormat dateFormat;
            // A new formatter is built on each call, so a bad pattern throws here and the method
            // returns null.
            dateFormat = new SimpleDateFormat(timeFormat);
            return dateFormat.format(new Date());
        } catch (Exception e) {
        }
        return null;
    }

    public String getTime(String timeFormat, long time) {
        try {
            // Unlike getNowTime there is no empty check; a null or invalid pattern throws and
            // yields null.
            SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat);
            return dateFormat.format(new Date(time));
        } catch (Exception e) {
        }
        return null;
    }
}
