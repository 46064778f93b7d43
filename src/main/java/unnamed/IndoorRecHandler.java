/*
 * Handles messages for one records fragment, holding it only weakly; any what value other than 1
 * or 2 is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

import java.lang.ref.WeakReference;

/**
 * The older indoor records screen's messages: 1 ends the submit page's selection mode, 2 pushes
 * the counts to the pages again.
 */
public class IndoorRecHandler extends Handler {

    /**
     * A weak reference keeps queued messages from holding a destroyed fragment in memory; once it
     * is collected, messages are dropped.
     */
    private final WeakReference<CPIndoorRecFragment> fragmentRef;

    public IndoorRecHandler(CPIndoorRecFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        CPIndoorRecFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        if (msg.what == 1) {
            CPIndoorRecFragment.setSelectMode(fragment, false);
            // Passing false gives the title's right button the select label again, matching the
            // selection mode just turned off.
            CPIndoorRecFragment.getSubmitFragment(fragment).setTitleRight(CPIndoorRecFragment.getTitleRightText(fragment), false);
        } else if (msg.what == 2) {
            // This passes false, while the page-change listener passes true when a page is shown.
            CPIndoorRecFragment.callRefreshTabs(fragment, false);
        }
    }
}
