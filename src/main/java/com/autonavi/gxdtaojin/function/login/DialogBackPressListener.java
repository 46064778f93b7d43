/*
 * Back-press listener that the login choice screen's logout dialog installs; its callback body is
 * empty, so it does nothing itself.
 */
package com.autonavi.gxdtaojin.function.login;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class DialogBackPressListener implements CPCommonDialog.BackPressedListener {

    private final CPLoginSelectActivity activity;

    public DialogBackPressListener(final CPLoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
    }
}
