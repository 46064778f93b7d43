/*
 * Push info for road tasks: on top of the location keys it reads a roadid parameter and returns
 * whatever parameters remain.
 */
package com.autonavi.gxdtaojin.push;

import java.util.ArrayList;

public class GTPushRoadInfo extends GTPushInfoHasLocation {
    public String roadId;

    public GTPushRoadInfo(String pushBody) {
        super(pushBody);
    }

    @Override
    public ArrayList<String> packInfoByPushBody(String pushBody) {
        ArrayList<String> list = super.packInfoByPushBody(pushBody);
        if (list.size() == 0) {
            return list;
        }
        ArrayList<String> parameters = new ArrayList<>();
        parameters.addAll(list);
        // The parent has already removed the location keys, so only the rest are scanned here.
        // roadid matches case-insensitively, and the loop reads the parent list while removing
        // from the copy.
        for (int i = 0; i < list.size(); i++) {
            String parameter = list.get(i);
            String[] values = parameter.split("=", -1);
            String key = values[0];
            String value = values[1];
            if (key.equalsIgnoreCase("roadid")) {
                roadId = value;
                parameters.remove(list.get(i));
            }
        }
        return parameters;
    }
}
