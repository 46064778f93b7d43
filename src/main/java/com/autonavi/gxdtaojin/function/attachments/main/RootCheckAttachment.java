/*
 * Shows a security tip from the client config, added to the shared dialog queue under the
 * "RootRemind" tag. It reacts only to config updates. It registers as a config observer in onAdd
 * and unregisters in onRemove.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;

import com.autonavi.gxdtaojin.base.ConfigDataObserver;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * root检测
 *
 */
public class RootCheckAttachment extends AttachmentAdapter implements ConfigDataObserver.IConfigDataObserver {

    /**
     * Per-instance guard, set only when the tip is actually queued, so a later update that
     * switches tip_switch to 1 can still show it.
     */
    private boolean tipShown = false;
    private Context context;

    @Override
    public void onAdd(Context c) {
        super.onAdd(c);
        context = c;
        ConfigDataObserver.getInstance().registorObserver(this);
    }

    @Override
    public void onRemove(Context c) {
        super.onRemove(c);
        ConfigDataObserver.getInstance().unRegistorObserver(this);
    }


    @Override
    public void notifyConfigUpdate(boolean bValue) {
        if (!tipShown) {
            if (GTClientConfigModel.globalConfigModel().security_conf.tip_switch == 1) {
                tipShown = true;
                CPCommonDialog dialog = new CPCommonDialog(context);
                dialog.setCanceledOnTouchOutside(false);
                // Empty title, text taken from tip_content, and one confirm button that only
                // dismisses the dialog.
                dialog.prepareCustomOneBtnDialog("", GTClientConfigModel.globalConfigModel().security_conf.tip_content,
                        "确认", dialog::dismiss);
                CPCommonDialog.addToDialogQueue(dialog, "RootRemind");
            }
        }
    }
}
