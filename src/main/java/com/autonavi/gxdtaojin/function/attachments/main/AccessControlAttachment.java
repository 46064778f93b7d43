/*
 * Checks the account status held by UserInfoManager each time the attachment fires, and shows a
 * blocking one-button dialog for a frozen account or a revoked permission. onFire picks the dialog
 * from the status id. The frozen-account dialog goes through the shared CPCommonDialog queue under
 * the "Blacklist" tag. The revoked-permission dialog is shown on a delay, and its button ends the
 * session and returns to login. Both dialogs are kept in fields, so a later fire can show an
 * existing dialog again once it is no longer on screen.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.ActivityStackUtils;
import com.alsavio.basic.utils.KxToast;

public class AccessControlAttachment extends AttachmentAdapter {
    public CPCommonDialog abandonDialog;
    public CPCommonDialog exitDialog;
    private CPSharedPreferences sharedPreferences;

    public AccessControlAttachment() {
        abandonDialog = null;
        exitDialog = null;//被登出弹窗
    }

    private void showAbandonDialog() {
        // A dialog that was built earlier and is now closed is queued again as it is, so it keeps
        // the text it was built with.
        if (abandonDialog != null && abandonDialog.isShowing() == false) {
            CPCommonDialog.addToDialogQueue(abandonDialog, "Blacklist");
            return;
        }

        String text = UserInfoManager.getInstance().getAbandonText();
        if (TextUtils.isEmpty(text)) {
            text = mContext.getResources().getString(R.string.abandon_user_text_tip);
        }
        // Copied into a separate local because the anonymous listener below can only capture an
        // effectively final variable.
        String finalText = text;
        abandonDialog = new CPCommonDialog(mContext);
        //点击确定键后提示冻结信息
        abandonDialog.prepareCustomOneBtnDialog(null, text,
                mContext.getResources().getString(R.string.submitscreen_ok),
                new CPCommonDialog.OnDialogButtonPressedListener() {
                    @Override
                    public void onPressed() {
                        // Pressing OK repeats the frozen-account text as a short toast.
                        KxToast.showShort(finalText);
                    }
                });

        abandonDialog.setCanceledOnTouchOutside(false);
        // An empty back handler, together with turning off cancel-on-outside-touch, keeps the user
        // from closing the dialog with back or a tap outside.
        abandonDialog.setOnBackPressedListener(() -> {
        });
        CPCommonDialog.addToDialogQueue(abandonDialog, "Blacklist");

    }

    private void showExitDialog() {
        // Same reuse rule as the frozen-account dialog, but an existing dialog is shown again
        // directly on a delay rather than queued.
        if (exitDialog != null && exitDialog.isShowing() == false) {
            exitDialog.showDelay();
            return;
        }

        // Both dialogs read the same server text; only the fallback resource string used when it
        // is empty differs.
        String text = UserInfoManager.getInstance().getAbandonText();
        if (TextUtils.isEmpty(text)) {
            text = mContext.getResources().getString(R.string.no_app_authority_user_text_tip);
        }
        exitDialog = new CPCommonDialog(mContext);
        exitDialog.prepareCustomOneBtnDialog(null, text, mContext.getResources().getString(R.string.myprofile_exit),
                new CPCommonDialog.OnDialogButtonPressedListener() {
                    @Override
                    public void onPressed() {
                        // Logout order: drop user data and both activity stacks, reset the cached
                        // preview type and category flags to their defaults, stop location and the
                        // picture Wi-Fi manager, empty the dialog queue, then open the login
                        // selection screen and close this dialog.
                        UserInfoManager.getInstance().clear();
                        ActivityStackUtils.clearStack();
                        ActivityStackUtils.clearLoginStack();

                        // 清空ConfigDataManager上次缓存数据
                        ConfigDataManager.mPoiPriviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;
                        ConfigDataManager.mCategory = ConstDefine.CategoryEnum.CATEGORY_1;
                        ConfigDataManager.mCategoryHasCheck = true;
                        ConfigDataManager.mCategoryNoCheck = true;
                        // 停止定位
                        LocationSourceManager.getInstance().stopLocation();
                        PictureWifiManager.getInstance().stop();
                        // 清空弹框队列
                        CPCommonDialog.clearDialogQueue();

                        CPLoginSelectActivity.start(mContext, false);
                        exitDialog.dismiss();
                    }
                });

        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back key events with a zero repeat count are consumed, so a back press cannot
                // close the dialog; other keys fall through to default handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    return true;
                }
                return false;
            }
        });

        exitDialog.showDelay();
    }

    @Override
    public void onAdd(Context c) {
        super.onAdd(c);
        sharedPreferences = new CPSharedPreferences(c);
    }

    @Override
    public void onFire() {
        super.onFire();
        // Only 1 (frozen) and 2 (permission revoked) lead to a dialog; any other value leaves the
        // screen untouched.
        int statusId = UserInfoManager.getInstance().getIsAbandonUser();
        if (statusId == 1) {
            //用户被冻结
            showAbandonDialog();
        } else if (statusId == 2) {
            //权限被收回
            showExitDialog();
        }
    }
}
