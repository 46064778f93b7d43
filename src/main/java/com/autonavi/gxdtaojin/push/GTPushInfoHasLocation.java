/*
 * Base for push infos that carry a map position. It pulls latitude, longitude and zoom out of the
 * parameter list its parent returns and passes the rest on to subclasses, which then look for
 * their own keys.
 */
package com.autonavi.gxdtaojin.push;

import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;

import java.util.ArrayList;

public class GTPushInfoHasLocation extends GTPushInfo {
    public String latitude;
    public String longitude;
    public String zoom;

    public GTPushInfoHasLocation(String pushBody) {
        super(pushBody);
    }

    /**
     * Coordinates are stored as raw strings and parsed only when read.
     */
    public double getLatitude() {
        return StringUtil.valueOfDouble(latitude);
    }

    public double getLongitude() {
        return StringUtil.valueOfDouble(longitude);
    }

    public float getZoom() {
        return StringUtil.valueOfFloat(zoom);
    }

    @Override
    public ArrayList<String> packInfoByPushBody(String pushBody) {
        ArrayList<String> list = super.packInfoByPushBody(pushBody);
        if (list.size() == 0) {
            return list;
        }
        ArrayList<String> parameters = new ArrayList<>();
        parameters.addAll(list);
        // Reading the parent list while removing from the copy keeps indices valid, and
        // remove(Object) drops the first equal entry. For [latitude=30.5, roadid=7] this sets
        // latitude and returns [roadid=7]; a repeated key keeps its last value.
        for (int i = 0; i < list.size(); i++) {
            String parameter = list.get(i);
            String[] values = parameter.split("=", -1);
            String key = values[0];
            String value = values[1];
            if (key.equalsIgnoreCase("latitude")) {
                latitude = value;
                parameters.remove(list.get(i));
            } else if (key.equalsIgnoreCase("longitude")) {
                longitude = value;
                parameters.remove(list.get(i));
            } else if (key.equalsIgnoreCase("zoom")) {
                zoom = value;
                parameters.remove(list.get(i));
            }
        }
        return parameters;
    }
}
