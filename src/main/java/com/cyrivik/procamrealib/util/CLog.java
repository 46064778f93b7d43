/*
 * Logging helper; v accepts a tag and message and does nothing with them.
 */
package com.cyrivik.procamrealib.util;

/**
 * 日志工具类
 */
public class CLog {


    private static final boolean toFile = false;

    private static final String COMMOT_TAG = "Custom";

    public static void v(String tag, String msg){
    }


}
