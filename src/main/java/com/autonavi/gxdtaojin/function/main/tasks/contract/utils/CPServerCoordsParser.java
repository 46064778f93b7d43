/*
 * Extracts decimal numbers from a server coordinate string and turns each consecutive pair into a
 * LatLng, keeping only pairs whose two values are both positive.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.utils;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CPServerCoordsParser {

    private CPServerCoordsParser() {
        throw new RuntimeException("no instance.");
    }

    /**
     * 解析服务器返回的坐标
     */
    public static List<LatLng> getCoordList(String coords) {
        List<LatLng> resultList = new ArrayList<>();
        // Matches only unsigned numbers that contain a decimal point, so signs, separators and
        // whole numbers without a point are skipped.
        Pattern pattern = Pattern.compile("([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*?)");
        Matcher matcher = pattern.matcher(coords);

        List<String> strLists = new LinkedList<>();
        while (matcher.find()) {
            String group = matcher.group(0);
            strLists.add(group);
        }

        // Walks the numbers in pairs and drops a trailing odd one; for "116.3,39.9" the second
        // value goes first, giving LatLng(39.9, 116.3).
        for (int i = 0; i + 1 < strLists.size(); i += 2) {
            double lng = StringUtil.valueOfDouble(strLists.get(i + 1));
            double lat = StringUtil.valueOfDouble(strLists.get(i));
            if (lng > 0 && lat > 0) {
                resultList.add(new LatLng(lng, lat));
            }
        }
        return resultList;
    }

}
