package com.autonavi.gxdtaojin.home.bundle;

import androidx.annotation.Keep;

//用@Keep标记，避免被混淆
@Keep
public class IlLegalBundle {

    /**
     * 是否root
     */
    public boolean isRoot;

    /**
     * 是否打开开发者模式
     */
    public boolean isDevelopModeOpen;

}
