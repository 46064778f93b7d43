/*
 * Shared constants for crash reporting: integer codes for the report kind and for the collection
 * mode, and string keys that name the fields of a report.
 */
package com.alibaba.motu.crashreporter;

public class MotuCrashConstants {


    /**
     * Three distinct codes, 0 to 2, one per report kind.
     */
    public static final int ANDROID = 0, ANDROID_NATIVE = 1, ANDROID_ANR = 2;
    public static final int MODE_CATCH = 0, MODE_SCAN = 1;

    public static final String VM = "vm";
    public static final String PROCESS = "process";
    public static final String ACTIVITY = "activity";
    public static final String OS = "os";
    public static final String OS_VERSION = "osVersion";
    public static final String PARENT_PROCESS = "parentProcess";
    public static final String BEGIN_TIMESTAMP = "beginTimeStamp";
    public static final String END_TIMESTAMP = "endTimeStamp";

    /**
     * Holds the same string as APP_VERSION, so both constants name one report field.
     */
    public static final String VERSION_NAME = "appVersion";
    public static final String VERSION_CODE = "versionCode";
    // 表示程序状态
    public static final String ACTIVITY_STATUS = "activityStatus";
    // 表示是否为后台程序
    public static final String IS_BACKGROUD = "isBackgroud";


 
    public static final String IMEI = "imei";
    public static final String IMSI = "imsi";
    public static final String DEVICE_ID = "deviceId";
    public static final String UTDID = "utdid";
    public static final String BUNDLE = "bundle";
    public static final String CHANNEL = "channel";
 
    public static final String BRAND = "brand";
 
    public static final String APP_VERSION = "appVersion";
    public static final String APP_KEY = "appKey";


}
