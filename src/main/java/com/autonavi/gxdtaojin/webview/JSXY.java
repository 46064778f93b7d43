/*
 * Carries an x and y pair of doubles; @Keep stops shrinkers renaming them.
 */
package com.autonavi.gxdtaojin.webview;

import androidx.annotation.Keep;

@Keep
public class JSXY {
    public double x;
    public double y;

    public JSXY(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
