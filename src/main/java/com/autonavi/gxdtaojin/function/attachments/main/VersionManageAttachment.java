/*
 * Checks for a newer app version each time the attachment fires and each time the global config
 * changes. When a newer version exists and the network is connected, it shows the upgrade dialog
 * over the host activity. Adding the attachment registers the config observer and sets up the
 * application's upgrade manager, which checkNewVersion relies on. Removing it unregisters the
 * observer.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.app.Activity;
import android.content.Context;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataObserver;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * 版本的管理类
 */
public class VersionManageAttachment extends AttachmentAdapter implements ConfigDataObserver.IConfigDataObserver {
    
    @Override
    public void onAdd(Context context) {
        super.onAdd(context);
        
        //注册观察者接受配置数据更新通知
        ConfigDataObserver.getInstance().registorObserver(this);

        //初始化升级版本管理
        CPApplication.getInstance().setUpgradeInfoManager();
        
    }

    @Override
    public void onFire() {
        super.onFire();

        checkNewVersion();
    }

    @Override
    public void onRemove(Context context) {
        super.onRemove(context);

        ConfigDataObserver.getInstance().unRegistorObserver(this);
    }

    /**
     * 监听器回调方法，当配置信息更新时，检查版本号
     */
    @Override
    public void notifyConfigUpdate(boolean configSign) {
        // This runs the same check as onFire. mContext must be an Activity for the dialog cast in
        // checkNewVersion to succeed.
        checkNewVersion();
    }

    /**
     * 检查版本号是否需要更新
     */
    private void checkNewVersion() {

        //如果有网络才能升级判断
        if (NetworkUtils.isConnect(mContext) && CPApplication.getInstance().getUpgradeInfoManager().hasNewVersion()) {
            //需要升级
            CPApplication.getInstance().getUpgradeInfoManager().showUpdateDialog((Activity) mContext);
        }
    }
}
