/*
 * Push info for the message box, built either from a push query or directly from a title and
 * content.
 */
package com.autonavi.gxdtaojin.push;

import java.util.ArrayList;

public class GTPushMessageInfo extends GTPushInfo {

    public GTPushMessageInfo(String pushBody) {
        super(pushBody);
    }

    /**
     * Sets the inherited title, content and featureName without parsing any push body.
     */
    public GTPushMessageInfo(String pushTitle, String pushContent) {
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        featureName = "messageBox";
    }

    @Override
    public ArrayList<String> packInfoByPushBody(String pushBody) {
        ArrayList<String> list = super.packInfoByPushBody(pushBody);
        if (list.size() == 0) {
            return list;
        }
        // No keys of its own are taken, so the result is a copy of the parent's list with every
        // entry kept.
        ArrayList<String> parameters = new ArrayList<>();
        parameters.addAll(list);
        return parameters;
    }
}
