/*
 * Push info for sandian features. It adds a topic and a poiid parameter to the location keys and
 * returns the remaining parameters.
 */
package com.autonavi.gxdtaojin.push;

import java.util.ArrayList;

public class GTPushSandianInfo extends GTPushInfoHasLocation {
    public String topic;
    public String poiId;

    public GTPushSandianInfo(String pushBody) {
        super(pushBody);
    }

    /**
     * Parses topic on demand and returns -1 when it is null or not an integer. For example,
     * topic=3 gives 3, but topic=abc gives -1 after printing the stack trace.
     */
    public int getTopic() {
        int topic = -1;
        try {
            topic = Integer.valueOf(this.topic);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return topic;
    }

    @Override
    public ArrayList<String> packInfoByPushBody(String pushBody) {
        ArrayList<String> list = super.packInfoByPushBody(pushBody);
        if (list.size() == 0) {
            return list;
        }
        ArrayList<String> parameters = new ArrayList<>();
        parameters.addAll(list);
        // Matching is case-insensitive, so poiId and POIID both fill poiId. The split with limit
        // -1 keeps an empty value such as topic= as an empty string.
        for (int i = 0; i < list.size(); i++) {
            String parameter = list.get(i);
            String[] values = parameter.split("=", -1);
            String key = values[0];
            String value = values[1];
            if (key.equalsIgnoreCase("topic")) {
                topic = value;
                parameters.remove(list.get(i));
            } else if (key.equalsIgnoreCase("poiid")) {
                poiId = value;
                parameters.remove(list.get(i));
            }
        }
        return parameters;
    }
}
