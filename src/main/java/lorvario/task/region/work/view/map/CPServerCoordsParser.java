/*
 * Turns a server text of coordinates into a list of LatLng points. A regex pulls out decimal
 * numbers whatever separators lie between them. The numbers are read as longitude/latitude pairs,
 * and any pair with a non-positive value is dropped.
 */
package lorvario.task.region.work.view.map;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 转换逗号分割后的 服务端的 csv 文本 为 LatLng 坐标点
 */
public final class CPServerCoordsParser {

    private CPServerCoordsParser() {
        // All members are static, so this throws if it is ever invoked, for instance through
        // reflection.
        throw new RuntimeException("no instance.");
    }

    /**
     * 坐标 服务端传输的经纬度 经度在前，纬度在后
     *
     * @return 解析的高德坐标集合
     */
    public static List<LatLng> getCoordList(String jsonString) {
        List<LatLng> mCoordList = new ArrayList<>();
        // Only unsigned numbers with a decimal point match. Bare integers are skipped, and a minus
        // sign is left out, so "-12.5" yields 12.5. For example, "116.39,39.9" gives
        // ["116.39","39.9"], which becomes LatLng(39.9, 116.39).
        Pattern p = Pattern.compile("([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*?)");
        Matcher m = p.matcher(jsonString);
        List<String> list = new LinkedList<String>();
        while (m.find()) {
            list.add(m.group(0));
        }

        // only complete pairs; a trailing unpaired value is ignored
        int num = list.size() / 2;
        for (int i = 0; i < num * 2; ) {
            // The server sends longitude first, so the odd index is latitude and the even index is
            // longitude.
            String latstr = list.get(i + 1);
            String lngstr = list.get(i);
            double lat = StringUtil.valueOfDouble(latstr);
            double lng = StringUtil.valueOfDouble(lngstr);
            // Both values are parsed before this test, and the point is kept only when both are
            // greater than zero.
            if (lat > 0 & lng > 0) {
                LatLng mLatLng = new LatLng(lat, lng);
                mCoordList.add(mLatLng);
            }

            i += 2;
        }
        return mCoordList;
    }

}
