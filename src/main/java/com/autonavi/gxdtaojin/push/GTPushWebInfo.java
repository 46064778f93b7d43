/*
 * Push info for opening a web page. It reads url, webName and userId from the push parameters and
 * returns those it did not recognise.
 */
package com.autonavi.gxdtaojin.push;

import java.util.ArrayList;

public class GTPushWebInfo extends GTPushInfo {
    public String url;
    public String webName;
    public String userId;

    public GTPushWebInfo(String pushBody) {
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
        for (int i = 0; i < list.size(); i++) {
            String parameter = list.get(i);
            // Limit 2 splits only at the first equals sign, so a URL value that itself contains
            // one survives. For example, url=page?id=5 gives key url and value page?id=5, where an
            // unlimited split would cut the value to page?id.
            String[] values = parameter.split("=", 2);
            String key = values[0];
            String value = values[1];
            if (key.equalsIgnoreCase("url")) {
                url = value;
                parameters.remove(list.get(i));
            } else if (key.equalsIgnoreCase("webName")) {
                webName = value;
                parameters.remove(list.get(i));
            } else if (key.equalsIgnoreCase("userId")) {
                userId = value;
                parameters.remove(list.get(i));
            }
        }
        return parameters;
    }
}
