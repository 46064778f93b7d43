/*
 * Builds a random, hard-to-repeat id by joining a dash-free random UUID, the current local time as
 * 14 digits (yyyyMMddHHmmss) and a random integer from 0 to 9999 with underscores, then returning
 * the StringUtil.md5 hash of that string.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class UUIDUtil {
    public static String getNowTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    public static synchronized String getUUID() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(UUID.randomUUID().toString().replace("-", "") + "_");
        buffer.append(getNowTime() + "_");
        buffer.append((int) (Math.random() * 10000));

        String signString = buffer.toString();
        signString = StringUtil.md5(signString);
        return signString;
    }

    public static void main(String[] args) {
        UUIDUtil.getUUID();
    }
}
