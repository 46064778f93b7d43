/*
 * Pairs an operation name with untyped params; the two constants name operations this model may
 * carry.
 */
package com.autonavi.gxdtaojin.webview;

import androidx.annotation.Keep;

@Keep
public class JsMethodModel {
    public final static String ACTION_GET_ADCODE = "get_adcode";

    public final static String ACTION_ON_RESUME = "on_resume";

    public String operation;
    public Object params;

}
