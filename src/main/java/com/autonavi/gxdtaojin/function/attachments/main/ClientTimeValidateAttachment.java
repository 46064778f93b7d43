/*
 * Compares the device clock with the server time cached in ConfigDataManager. When they differ by
 * more than one hour, it shows a non-cancellable two-button dialog whose callbacks open the system
 * date settings or finish the activity. The check runs on each fire and each config update. The
 * cached server time is reset to 0 once the clock is judged correct, so later checks return early
 * until a new server time is stored.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.ConfigDataObserver;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.log.KXLog;
import com.umeng.analytics.MobclickAgent;

/**
 * 客户端时间合法性校验
 */
public class ClientTimeValidateAttachment extends AttachmentAdapter implements ConfigDataObserver.IConfigDataObserver {
    private CPCommonDialog timeErrorDialog;
    private static final long ONE_HOUR_MILLIS = 3600 * 1000L;

    public ClientTimeValidateAttachment() {
        timeErrorDialog = null;
    }

    @Override
    public void onAdd(Context c) {
        super.onAdd(c);
        ConfigDataObserver.getInstance().registorObserver(this);
        KXLog.e("ServerTime", "onAdd");
    }

    @Override
    public void onRemove(Context c) {
        super.onRemove(c);
        ConfigDataObserver.getInstance().unRegistorObserver(this);
        KXLog.e("ServerTime", "onRemove");
    }

    @Override
    public void onFire() {
        super.onFire();
        KXLog.e("ServerTime", "onFire");
        checkServerTime();
    }

    private void checkServerTime() {
        // Zero or a negative value means no server time is waiting to be checked.
        if (ConfigDataManager.currentServerTime <= 0) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        if (timeErrorDialog != null) {
            // While the error dialog exists, it is removed only once the clock is back within an
            // hour; otherwise it stays and nothing else happens.
            if (Math.abs(currentTime - ConfigDataManager.currentServerTime * 1000L) <= ONE_HOUR_MILLIS) {
                timeErrorDialog.dismiss();
                timeErrorDialog = null;
                ConfigDataManager.currentServerTime = 0;
            }
        } else if (Math.abs(currentTime - ConfigDataManager.currentServerTime * 1000L) > ONE_HOUR_MILLIS) {
            timeErrorDialog = new CPCommonDialog(mContext);
            // The empty back handler plus setCancelable(false) leave the two buttons as the only
            // way to act on the dialog.
            timeErrorDialog.setOnBackPressedListener(() -> {
            });
            timeErrorDialog.setCancelable(false);
            timeErrorDialog.prepareCustomTwoBtnDialog(null, "时间好像出现了未知错误，请进行时间校准或使用互联网时间", "放弃", "去校准", new CPCommonDialog.OnDialogButtonsPressedListener() {
                @Override
                public void onNegativeButtonPressed() {
                    // The negative callback records an analytics event and opens the system date
                    // settings in a new task.
                    MobclickAgent.onEvent(mContext, "TJ51_MINING_TIMEERROR_CHOOSE");
                    Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }

                @Override
                public void onPositiveButtonPressed() {
                    ((Activity) mContext).finish();
                }
            });
            timeErrorDialog.showDelay();
        } else {
            // 正常时间，重置为0
            ConfigDataManager.currentServerTime = 0;
        }
    }

    @Override
    public void notifyConfigUpdate(boolean bValue) {
        checkServerTime();
    }

}
