/*
 * Push message JSON shape: title and text to display, plus an optional skip type and target.
 */
package com.autonavi.gxdtaojin.toolbox.sdkUtils;

import androidx.annotation.Keep;

@Keep
public class AgooModel {

    public String title;
    public String text;
    public ExtraInfo exts;

    @Keep
    public static class ExtraInfo {
        public int skipType;
        public String skipTarget;
    }
}
