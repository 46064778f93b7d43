/*
 * Wraps one adcode string; @Keep stops shrinking tools from renaming it.
 */
package com.autonavi.gxdtaojin.webview;

import androidx.annotation.Keep;

@Keep
public class Adcode {
    public String adcode;

    public Adcode(String adcode) {
        this.adcode = adcode;
    }
}
