package com.autonavi.gxdtaojin.function.settings.module;

/**
 * On/off setting behind a switch row. The callback may be null.
 */
public interface ISettingChange {

    boolean isOpen();

    void changeToOpen(OnChangeResult result);

    void changeToClose(OnChangeResult result);

    interface OnChangeResult {
        void onChange(boolean success);
    }
}
