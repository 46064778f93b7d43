/*
 * Writes framed text blocks to the Android info log under tag authErrLog. Each public entry point
 * wraps its text between two 80-character lines of '=', built once in the static initializer;
 * logContextMessage first adds a 'key:' line from AuthKeyUtils.j, boxed into 80-column rows with
 * '|' borders, when the context is non-null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class AuthLogger {
    public static String separatorLine;

    static {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 80; i++) {
            stringBuilder.append("=");
        }
        separatorLine = stringBuilder.toString();
    }

    public static void logSeparatedNotice() {
        logLine(separatorLine);
        logLine("当前使用的自定义地图样式文件和目前版本不匹配，请到官网(lbs.amap.com)更新新版样式文件");
        logLine(separatorLine);
    }

    public static void logContextMessage(Context context, String desc) {
        logLine(separatorLine);
        if (null != context) {
            logBoxedLine("key:" + AuthKeyUtils.j(context));
        }
        logLine(desc);
        logLine(separatorLine);
    }

    public static void logSeparatedMessage(String desc) {
        logLine(separatorLine);
        logLine(desc);
        logLine(separatorLine);
    }

    public static void logBoxedLine(String desc) {
        //80个字符每行
        if (desc.length() < 78) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("|");
            stringBuilder.append(desc);
            for (int i = 0; i < 78 - desc.length(); i++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append("|");
            logLine(stringBuilder.toString());
        } else {
            // Text of 78 or more characters is cut into 78-character rows recursively: 100
            // characters give one full row, then 22 characters padded with 56 spaces. Exactly 78
            // characters end with an all-space row.
            logLine("|" + desc.substring(0, 78) + "|");
            logBoxedLine(desc.substring(78));
        }
    }

    public static void logLine(String desc) {
        Log.i("authErrLog", desc);
    }

}
