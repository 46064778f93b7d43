/*
 * Extracts decimal numbers from free text and pairs them, in order of appearance, into map points.
 * Each pair is read as longitude first, then latitude, and is turned into a LatLng.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析字符串中的经纬度
 */
public final class CPCoodrsParser {

    private CPCoodrsParser() {
        throw new RuntimeException("no instance.");
    }

    // 将坐标字符串(经度在前)转为坐标集合
    public static List<LatLng> parse(String str) {
        List<LatLng> coodrs = new LinkedList<LatLng>();
        // Only numbers containing a decimal point match, and the pattern has no sign, so integers
        // are skipped and every value is non-negative; for example, "116.3,39.9;116.4,39.8" yields
        // two points.
        Pattern pattern = Pattern.compile("([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*?)");
        Matcher matcher = pattern.matcher(str);
        List<String> value = new LinkedList<String>();
        while (matcher.find()) {
            value.add(matcher.group(0));
        }

        double lat = 0.0;
        double lng = 0.0;
        // Consumes numbers two at a time. An odd trailing number is ignored, and a pair is kept
        // only when both parsed values are above zero.
        for (int i = 0; i + 1 < value.size(); i += 2) {
            lat = StringUtil.valueOfDouble(value.get(i + 1));
            lng = StringUtil.valueOfDouble(value.get(i));
            if(lat>0 &&lng>0)
                coodrs.add(new LatLng(lat, lng));
        }

        return coodrs;
    }
}
