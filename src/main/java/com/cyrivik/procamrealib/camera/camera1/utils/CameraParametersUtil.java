/*
 * Static helpers that adjust a Camera.Parameters object in place and return the same object, so
 * calls can be chained before it is applied to the camera. Support for exposure time and sports
 * scene is probed only while no value is stored for it yet, and is cached through
 * CameraPreferenceUtil. Whether each tweak is applied is read from a separate stored flag. Extra
 * parameter keys are found by running regular expressions over the flattened parameter string with
 * matchPattern.
 */
package com.cyrivik.procamrealib.camera.camera1.utils;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;

import com.cyrivik.procamrealib.config.CameraConfig;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Camera参数设置工具类
 */
public class CameraParametersUtil {
    /**
     * ISO pattern string
     */
    private static final String ISO_PATTERN_STRING = ";([^;]*iso-[^;=]*values)=";
    /**
     * 曝光时间pattern string
     */
    private static final String EXPOSURE_TIME_PATTERN_STRING = ";([^;]*exposure-time)=";

    /**
     * 处理自动曝光补偿的设置
     * 对于具备曝光补偿参数的机器，我们设一个小于0的曝光补偿
     *
     * @param context    Context
     * @param parameters Camera.Parameters
     * @return
     */
    public static Camera.Parameters dealWithParametersForExposureCompensation(Context context, Camera.Parameters parameters) {
        //是否支持设置自动曝光补偿（有效值在getMinExposureCompensation()与getMaxExposureCompensation()之间）
        //Max != 0 && Min != 0 && Min <= -1
        boolean isSupportTiao = parameters.getMaxExposureCompensation() != 0 && parameters.getMinExposureCompensation() != 0 && parameters.getMinExposureCompensation() <= -1 ;
        // Requires a nonzero range that reaches at least -1. It then sets compensation index -1,
        // one step below neutral, so the real exposure change is that index times the camera's
        // compensation step.
        if (isSupportTiao)
            parameters.setExposureCompensation(-1);
        return parameters;
    }

    /**
     * 延长曝光时间
     */
    public static Camera.Parameters dealWithParametersForExposureTime(Context context, Camera.Parameters parameters) {
        //检查手机是否支持调节曝光时间
        if (!CameraPreferenceUtil.haveChecked(context, CameraPreferenceUtil.CHANGE_EXPOSURE_TIME_SUPPORT)) {
            //正则搜寻关键字检测手机是否支持曝光时间调节
            List<String> exposureTimeStrList = matchPattern(parameters.flatten(), EXPOSURE_TIME_PATTERN_STRING);
            //支持则记录
            CameraPreferenceUtil.record(context, CameraPreferenceUtil.CHANGE_EXPOSURE_TIME_SUPPORT, exposureTimeStrList.size() > 0);
        }
        //获取手机是否开启调节曝光时间值
        if (CameraPreferenceUtil.value(context, CameraPreferenceUtil.CHANGE_EXPOSURE_TIME_OPEN)) {
            // Keys are searched again on every call. Any key ending in exposure-time matches, e.g.
            // a flattened ';x-exposure-time=5' yields x-exposure-time.
            List<String> exposureTimeStrList = matchPattern(parameters.flatten(), EXPOSURE_TIME_PATTERN_STRING);
            if (exposureTimeStrList.size() != 0) {
                for (String anExposureTimeStrList : exposureTimeStrList) {
                    parameters.get(anExposureTimeStrList);
                    // Every matched key gets the same value.
                    parameters.set(anExposureTimeStrList, "0.001");
                }
            } else {
                // With no matching key, the plain exposure-time key is written anyway.
                parameters.set("exposure-time", "0.001");
            }
            if (parameters.isAutoExposureLockSupported()) {
                // Keeps auto exposure from changing the exposure after these values are set.
                parameters.setAutoExposureLock(true);
            }
        }
        return parameters;
    }

    /**
     * 修改ISO的值
     *
     * @param context    Context
     * @param parameters Camera.Parameters
     */
    public static Camera.Parameters dealWithParametersForISO(Context context, Camera.Parameters parameters) {
        int mIso = CameraConfig.getInstance().getDynamicIso();
        // A negative configured ISO turns this step off.
        if (mIso < 0) {
            return parameters;
        }
        String iso = String.valueOf(mIso);
        // Only the first key matching the ISO pattern is used. An empty result also covers a
        // failure inside getIsoKey.
        String isoParamsKey = getIsoKey(parameters);
        if (TextUtils.isEmpty(isoParamsKey)) {
            return parameters;
        }
        String isoParams = parameters.get(isoParamsKey);
        if (TextUtils.isEmpty(isoParams)) {
            return parameters;
        }
        // The setting key is the list key without its suffix, e.g. iso-speed-values becomes
        // iso-speed. Whether it exists decides which keys are written below.
        String isoSettingKey = isoParamsKey.replace("-values", "");
        String[] isoArray = isoParams.split(",");
        for (String str : isoArray) {
            str = str.trim();
            // Matching is by substring on each trimmed entry, e.g. with ISO 100 an entry ISO100 is
            // chosen, and the first match ends the search. With no match the parameters are
            // returned unchanged.
            if (str.contains(iso)) {
                if (parameters.get(isoSettingKey) != null) {
                    parameters.set(isoSettingKey, str);
                } else {
                    // When the derived setting key is absent, both generic key names get the plain
                    // number instead of the list entry.
                    parameters.set("iso", iso);
                    parameters.set("iso-speed", iso);
                }
                return parameters;
            }
        }
        return parameters;
    }

    private static String getIsoKey(Camera.Parameters parameters) {
        try {
            String params = parameters.flatten();
            List<String> matches = matchPattern(params, ISO_PATTERN_STRING);
            if (matches.size() > 0) {
                return matches.get(0);
            }
        } catch (Exception e) {
            // Any exception, such as one from flatten, yields an empty key, which the caller
            // treats as no ISO support.
            return "";
        }

        return "";
    }

    /**
     * 处理关于运动模式的问题
     */
    public static Camera.Parameters dealWithParametersForSportMode(Context context, Camera.Parameters parameters) {
        //检查手机是否支持运动模式
        if (!CameraPreferenceUtil.haveChecked(context, CameraPreferenceUtil.SPORT_SCENE_SUPPORT)) {
            //查询支持的场景模式列表
            List<String> sceneModeList = parameters.getSupportedSceneModes();
            //列表中包含运动模式表示支持运动模式
            CameraPreferenceUtil.record(context, CameraPreferenceUtil.SPORT_SCENE_SUPPORT, sceneModeList != null && sceneModeList.contains(Camera.Parameters.SCENE_MODE_SPORTS));
        }
        //手机是否开启运动模式
        if (CameraPreferenceUtil.value(context, CameraPreferenceUtil.SPORT_SCENE_OPEN)) {
            // Applied whenever the stored flag is on, independent of the support value recorded
            // above.
            parameters.setSceneMode(Camera.Parameters.SCENE_MODE_SPORTS);
        }
        return parameters;
    }

    /**
     * 在text中匹配正则表达式，返回去掉首尾字符后的匹配结果
     */
    private static List<String> matchPattern(String text, String rege) {
        List<String> matchedStringList = new LinkedList<>();
        Pattern pattern;
        int start = 0;
        int end = 0;

        try {
            // A bad pattern gives an empty list rather than an exception.
            pattern = Pattern.compile(rege);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            return matchedStringList;
        }
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            String currentString = text.substring(start, end);
            // Each match starts with ';' and ends with '=', so dropping the first and last
            // character leaves the key, e.g. ';iso-speed-values=' gives iso-speed-values. A match
            // must follow ';', so the first key of a flattened string, which has no ';' before it,
            // is never found.
            matchedStringList.add(currentString.substring(1, currentString.length() - 1));
        }
        return matchedStringList;
    }
}
