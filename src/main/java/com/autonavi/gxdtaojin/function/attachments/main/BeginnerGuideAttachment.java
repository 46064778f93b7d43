/*
 * Shows the beginner guide when the client config marks the user as new, the guide is not
 * finished, and the app-wide CPApplication.isNewerGuidanceShowed flag is still false. The check
 * runs when the attachment fires and again on every config update. The attachment registers with
 * the config observer in onAdd and unregisters in onRemove.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.GuideUtils;
import com.autonavi.gxdtaojin.base.ConfigDataObserver;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.function.map.GTBeginnerGuide;
import com.autonavi.gxdtaojin.toolbox.utils.CPNewOrHotSignalUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * 初始化新手指导
 *
 */
public class BeginnerGuideAttachment extends AttachmentAdapter implements ConfigDataObserver.IConfigDataObserver {

    @Override
    public void onAdd(Context c) {
        super.onAdd(c);
        ConfigDataObserver.getInstance().registorObserver(this);
    }

    @Override
    public void onRemove(Context c) {
        super.onRemove(c);
        ConfigDataObserver.getInstance().unRegistorObserver(this);
    }

    @Override
    public void onFire() {
        super.onFire();
        showBeginnerGuideIfNeeded();
    }

    private void showBeginnerGuideIfNeeded() {
        //新人且未完成、未显示过指导时才显示
        if (GTClientConfigModel.globalConfigModel().newer_user_flag == 1 && !GuideUtils.isNewerGuidanceFinished() && !CPApplication.isNewerGuidanceShowed) {
            // The flag is set before the guide is queued, so a config update that arrives while
            // the guide waits in the queue cannot add a second guide.
            CPApplication.isNewerGuidanceShowed = true;
            GTBeginnerGuide guide = new GTBeginnerGuide(mContext);
            CPCommonDialog.addToDialogQueue(guide, "Beginner");
        }
    }

    @Override
    public void notifyConfigUpdate(boolean bValue) {
        // Stores the current new-user flag before the retry, so it is saved on every config update
        // even when no guide is shown.
        CPNewOrHotSignalUtils.saveNewGuideFlag(mContext, GTClientConfigModel.globalConfigModel().newer_user_flag == 1);
        showBeginnerGuideIfNeeded();
    }
}
