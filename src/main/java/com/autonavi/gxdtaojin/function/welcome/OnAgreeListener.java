package com.autonavi.gxdtaojin.function.welcome;

/**
 * Told when the user agrees to the service terms on GTServiceTermWebActivity.
 */
public interface OnAgreeListener {
    void onAgree();
}
