/*
 * Shows a one-time dialog when the signed-in user's core-user level changes between config
 * updates. The attachment registers for config notifications when it is added and unregisters when
 * it is removed. Each notification passes the current level to handleCoreUserUpgrade, which
 * compares it with the level last stored for that user in shared preferences, picks a message and
 * button layout, and then stores the new level.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.ConfigDataObserver;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class CoreUserUpgradeAttachment extends AttachmentAdapter implements ConfigDataObserver.IConfigDataObserver {
    private void handleCoreUserUpgrade(int nextLevelStatus) {
        final CPSharedPreferences sharedPref = new CPSharedPreferences(mContext);
        // The key carries the user id, so each account on the device keeps its own last-seen
        // level.
        final String key = UserInfoManager.getInstance().getUserInfoId() + "_gxd_upgrade_core_user";
        // -1 means no level has been stored yet, so the first call only records the level and
        // shows nothing.
        final int lastUserLevel = sharedPref.getIntValue(key, -1);

        if (lastUserLevel != -1 && lastUserLevel != nextLevelStatus) {
            String dlgMsg = "";
            int buttonCnt = 1;

            switch (nextLevelStatus) {
            case 3:
                // Level 3 reached from below, for example from 0, is a promotion and gets two
                // buttons; reached from 6 it is a downgrade and gets only the OK button.
                if (nextLevelStatus > lastUserLevel) {
                    buttonCnt = 2;
                    dlgMsg = "恭喜！您已经成为核心用户，快去领取悬赏任务吧！坚持高质量完成任务就能升级为高级核心用户，"
                            + "享受优先审核的特权哦！";
                } else {
                    dlgMsg = "很遗憾，由于近期作业质量略低，您已经被降级为初级核心用户。请再接再厉，我们在高级区等你哦！";
                }
                break;
            case 6:
                buttonCnt = 2;
                dlgMsg = "天了噜～您已经晋升为高级核心用户，享受优先审核特权，还可能获得高质量作业奖励！继续加油吧！";
                break;
            // Any other new level shows a disqualification only if the previous level was 3 or 6.
            // Moving between other levels leaves dlgMsg empty, so no dialog appears.
            default:
                // dropped from one of the core levels
                if (lastUserLevel == 3 || lastUserLevel == 6) {
                    dlgMsg = "很遗憾，由于作业质量太差，您已经被取消核心用户资格。请再接再厉，好好修炼哟～";
                }
                break;
            }
            if (!TextUtils.isEmpty(dlgMsg)) {
                final CPCommonDialog dialog = new CPCommonDialog(mContext);
                if (buttonCnt == 1) {
                    dialog.prepareCustomOneBtnDialog(null, dlgMsg,
                            mContext.getString(R.string.reward_ok),
                            new CPCommonDialog.OnDialogButtonPressedListener() {
                                @Override
                                public void onPressed() {
                                    dialog.dismiss();
                                }
                            }).showDelay();
                } else {
                    dialog.prepareCustomTwoBtnDialog(null, dlgMsg,
                            mContext.getResources().getString(R.string.reward_ok),
                            mContext.getResources().getString(R.string.check_detail),
                            new CPCommonDialog.OnDialogButtonsPressedListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                    // The second button opens the core-user web page, using the
                                    // certification string as its title.
                                    WebViewActivity.show(
                                            mContext,
                                            Urls.CORE_USER_H5,
                                            mContext.getResources().getString(
                                                    R.string.reward_user_centified));
                                }
                            }).showDelay();
                }
            }

            // The new level is stored whether or not a dialog was shown, so the same change is
            // reported only once.
            sharedPref.putIntValue(key, nextLevelStatus);
        } else {
            sharedPref.putIntValue(key, nextLevelStatus);
        }
    }

    @Override
    public void notifyConfigUpdate(boolean success) {
        // The success flag is ignored; the level is read from ConfigDataManager on every
        // notification.
        handleCoreUserUpgrade(ConfigDataManager.mCoreUserStatus);
    }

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

}
