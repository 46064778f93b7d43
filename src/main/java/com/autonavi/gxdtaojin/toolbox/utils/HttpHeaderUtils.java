/*
 * Pulls the session id out of a raw header string with a regex and throws NoSuchElementException
 * when none is found.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Http头解析工具，主要用来获取Session id值
 */
public final class HttpHeaderUtils {

    private HttpHeaderUtils() {

    }

    public static String getSessionId(String headers) throws NoSuchElementException {
        Pattern p = Pattern.compile("sessionid=[^;]*;");
        Matcher m = p.matcher(headers);
        if (m.find()) {
            // Strips the "sessionid=" prefix and the trailing semicolon. An id not followed by ";"
            // does not match.
            return headers.substring(m.start() + "sessionid=".length(), m.end() - 1);
        } else {
            throw new NoSuchElementException(String.format(Locale.getDefault(),
                    "Headers:%s，里面没有session id。", headers));
        }
    }
}
