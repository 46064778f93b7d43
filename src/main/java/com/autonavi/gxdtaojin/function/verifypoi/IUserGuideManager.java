/*
 * Declares show() and a chainable setter for a callback that reports one boolean flag.
 */
package com.autonavi.gxdtaojin.function.verifypoi;

public interface IUserGuideManager {

    public static interface Callback {

        boolean isExtraFlag();
    }

    public void show();

    public IUserGuideManager setCallback(Callback cb);
}
