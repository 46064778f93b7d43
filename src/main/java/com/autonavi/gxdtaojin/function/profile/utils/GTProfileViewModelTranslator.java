/*
 * Builds the rows of the profile screens as arrow-item view models, wires each row's tap to a page
 * launch, and runs the agreement-signing flow. The two translate methods read a GTProfileModel,
 * pass every row through createArrowItem, and return the rows in display order. A tap on the
 * signing row calls goSignPeiren, which asks LogicRouter asynchronously for a sign link. On
 * success the link goes through navigateToPayPage, startPayPage and openAlipayPayPage to an
 * ACTION_VIEW intent, and a failure at any step ends in a toast.
 */
package com.autonavi.gxdtaojin.function.profile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.autonavi.collection.realname.boot.RealNameActivity;
import com.autonavi.collection.realname.boot.RealNameModel;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.collection.realname.logic.SignUrlResponse;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileModel;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileViewModel;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileWithContentArrowViewModel;
import com.autonavi.gxdtaojin.function.profile.profileconst.GTProfileConst;
import com.autonavi.gxdtaojin.function.userinfo.GTProfileStorePageActivity;
import com.autonavi.gxdtaojin.function.userinfo.UserCardInfoActivity;
import com.autonavi.gxdtaojin.function.verifymobile.VerifyMobileActivity;
import com.autonavi.gxdtaojin.function.verifymobile.utils.VerifyMobileHelper;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class GTProfileViewModelTranslator {

    private static String tag = GTProfileViewModelTranslator.class.getSimpleName();

    /**
     * Public entry for opening a sign or pay URL. It only delegates, so a failed launch shows up
     * as the toast in startPayPage and never as a return value.
     */
    public static void navigateToPayPage(Context context, String payUrl) {
        startPayPage(context, payUrl);
    }

    /**
     * Row for real-name status: realNameAuth 1 shows the verified label, 2 shows the in-progress
     * label, and any other value leaves the content empty. Only status 1 counts as verified, so
     * with status 2 a tap still opens the notice page. With status 1 a tap opens RealNameActivity
     * filled from the user's ID name, ID number, Alipay account, status and mobile.
     */
    private static GTProfileWithContentArrowViewModel buildRealNameItem(final Activity activity, GTProfileModel model) {
        boolean isVerified = model.getUserInfo().realNameAuth == 1;

        String content = "";
        if (isVerified) {
            content = "已实名";
        }
        if (model.getUserInfo().realNameAuth == 2) {
            content = "实名中";
        }

        boolean finalIsVerified = isVerified;
        return createArrowItem(1, activity, true,
                "实名信息", content, "", false, -1, model1 -> {
                    if (!finalIsVerified) {
                        RealNameNoticeActivity.startNotice(activity);
                    } else {
                        RealNameActivity.start(activity, new RealNameModel(model.getUserInfo().idCardName, model.getUserInfo().idCardNum, model.getUserInfo().alipayAccount, model.getUserInfo().realNameAuth, model.getUserInfo().mobile));
                    }
                });
    }

    /**
     * Row for agreement signing: alipaySignStatus 1 shows the signed label, 2 the in-progress
     * label, and other values leave it empty. Every tap starts goSignPeiren, whatever the status.
     */
    private static GTProfileWithContentArrowViewModel buildAlipaySignItem(final Activity activity, GTProfileModel model) {


        boolean isVerified = model.getUserInfo().alipaySignStatus == 1;
        // This is a side effect of building the row. Status 1 is saved to preferences, and no
        // other status overwrites a value stored earlier.
        if (isVerified) {
            UserInfoPrefHelper.putAlipaySignStatus(1);
        }

        String content = "";
        if (isVerified) {
            content = "已签署";
        }

        if (model.getUserInfo().alipaySignStatus == 2) {
            content = "签署中";
        }

        return createArrowItem(1, activity, true,
                "协议签署", content, "", false, -1, model1 -> {
                    goSignPeiren(activity);
                });
    }

    /**
     * Factory behind every row. The second constructor argument is always true, and the same
     * Color_X color resolved from the context fills both color slots, so rows differ only in the
     * passed values. A null listener, as the user-info rows use, is passed straight through.
     */
    private static GTProfileWithContentArrowViewModel createArrowItem(int type,
                                                                      Context context,
                                                                      boolean showImage,
                                                                      String title,
                                                                      String content,
                                                                      String contentHint,
                                                                      boolean isImageChecked,
                                                                      int checkedImageRes,
                                                                      GTProfileWithContentArrowViewModel.OnArrowClickedListener onArrowClickedListener) {
        return new GTProfileWithContentArrowViewModel(type, true, title, content,
                checkedImageRes, ContextCompat.getColor(context, R.color.Color_X), contentHint,
                ContextCompat.getColor(context, R.color.Color_X), isImageChecked, showImage, onArrowClickedListener);
    }

    /**
     * Returns nothing. A failed launch is printed inside openAlipayPayPage and shown as a toast.
     */
    private static void startPayPage(final Context context, final
    String payUrl) {
        if (!openAlipayPayPage(context, payUrl)) {
            KxToast.showShort("签署页面打开失败！");
        }
    }

    // 请求协议签署短链接，成功后打开签署页面
    public static void goSignPeiren(final Context context) {
        // signCodeType "1" is the only request field. The handler runs later, so this method
        // returns before any page opens.
        HashMap<String, Object> reqData = new HashMap<>();
        reqData.put("signCodeType", "1");

        LogicRouter.asynExecute("实名认证.佩仁协议短链接", reqData, new ILogicHandler() {

            @Override
            public void onResponse(@NonNull LogicResult result) {
                // A null result is treated as a network error.
                if (result != null) {
                    try {
                        // The data is cast before the success check, so data of any other type, on
                        // success or on failure, jumps to the catch block.
                        SignUrlResponse signCodeData = (SignUrlResponse) result.getData();
                        if (result.isSuccess()) {
                            // The returned sign_code is used directly as the URL to view.
                            navigateToPayPage(context, signCodeData.sign_code);
                        } else {
                            // The server's error text takes priority. The fixed message is the
                            // fallback when either the data or its errinfo is null.
                            if (signCodeData != null && signCodeData.errinfo != null) {
                                KxToast.showShort(signCodeData.errinfo);
                            } else {
                                KxToast.showShort("佩仁协议短链接获取失败！");
                            }
                        }
                    } catch (Exception e) {
                        // This is reached when the cast throws, and the raw data is then shown as
                        // the toast text. A success with null data throws on reading sign_code;
                        // data is null here in that case, so the network-error toast appears.
                        if (result.data != null) {
                            KxToast.showShort((CharSequence) result.getData());
                        } else {
                            KxToast.showShort("网络错误！");
                        }
                    }
                } else {
                    KxToast.showShort("网络错误！");
                }
            }
        });
    }

    /**
     * Builds an implicit ACTION_VIEW intent, so the system picks whichever activity handles the
     * URL's scheme. startActivity throws if none can.
     */
    private static void startViewIntent(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        context.startActivity(intent);
    }

    /**
     * Any exception from the launch, for example no app handling the URL, is printed and turned
     * into false. A result of true means only that startActivity returned.
     */
    public static boolean openAlipayPayPage(Context context, String url) {
        try {

            startViewIntent(context, url);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rows for the edit page in fixed order: real-name, signing, region, mobile, QQ, email. The
     * region content is province and city joined by a space, and String.format writes a null field
     * as "null", so province "A" with a null city shows "A null".
     */
    public static List<GTProfileViewModel> translateModelToViewModelsForEditInfo(final Activity activity,
                                                                                 final GTProfileModel profileModel, GTCitySelectHolder picker) {
        List<GTProfileViewModel> viewModels = new LinkedList<>();

        viewModels.add(buildRealNameItem(activity, profileModel));
        viewModels.add(buildAlipaySignItem(activity, profileModel));

        // 地区
        GTProfileWithContentArrowViewModel arrowItemLocation = createArrowItem(0, activity,
                true, activity.getString(R.string.user_info_address_with_signal),
                String.format(Locale.getDefault(), "%s %s", profileModel.getUserInfo().province, profileModel.getUserInfo().city),
                activity.getString(R.string.user_info_address_hint), false, -1,
                new GTProfileWithContentArrowViewModel.OnArrowClickedListener() {
                    @Override
                    public void onClicked(GTProfileWithContentArrowViewModel viewModel) {
                        viewModel.showPicker();
                        GTProfileConst.profileAndressChangeMobClick(activity);
                    }
                });
        // The listener calls showPicker on this same row, so the row carries the user info and the
        // picker handed in by the caller.
        arrowItemLocation.setInfo(profileModel.getUserInfo());
        arrowItemLocation.setPicker(picker);
        viewModels.add(arrowItemLocation);

        // 手机号
        viewModels.add(createArrowItem(1, activity,
                true, activity.getString(R.string.user_info_mobile_number_with_signal), profileModel.getUserInfo()
                        .mobile, activity.getString(R.string.user_info_mobile_number_hint), profileModel.getUserInfo().mobileChecked, R.drawable.verify_checked_select,
                new GTProfileWithContentArrowViewModel.OnArrowClickedListener() {
                    @Override
                    public void onClicked(GTProfileWithContentArrowViewModel viewModel) {

                        // Resend guard: if a code was requested for some number, the current time
                        // is compared with the last request time.
                        String getCodemobile = VerifyMobileHelper.getGetCodeMobile();
                        boolean isAfterGetCode = false;
                        if (!getCodemobile.isEmpty()) {
                            long current = System.currentTimeMillis();
                            // Inside the 60 000 ms window, the verify page reopens with the number
                            // that received the code, and the selected flag is forced to false.
                            // For example, a request 45 000 ms ago gives 45 000 < 60 000, so that
                            // number is used. After 70 000 ms, the row's own content and selected
                            // state are passed instead.
                            isAfterGetCode = (current - VerifyMobileHelper.getLastGetCodeTime()) < 60 * 1000;
                        }

                        // Request codes 1001, 1002 and 1003 differ per page, so the calling
                        // activity can tell the returned results apart.
                        VerifyMobileActivity.launch(activity, (isAfterGetCode) ? getCodemobile : viewModel.getContent(), !isAfterGetCode && viewModel.isSelected(),
                                1003);
                        GTProfileConst.profilePhoneChangeMobClick(activity);

                    }
                }));

        // QQ号
        viewModels.add(createArrowItem(0, activity,
                true, activity.getString(R.string.user_info_qq_num), profileModel.getUserInfo().QQNum,
                activity.getString(R.string.user_info_qq_num_hint), false, -1,
                new GTProfileWithContentArrowViewModel.OnArrowClickedListener() {
                    @Override
                    public void onClicked(GTProfileWithContentArrowViewModel viewModel) {
                        GTProfileStorePageActivity.start(activity, "QQ号码", 1001);
                        GTProfileConst.profileQQChangeMobClick(activity);
                    }
                }));

        // 电子邮箱
        viewModels.add(createArrowItem(0, activity,
                true, activity.getString(R.string.user_info_email_address), profileModel.getUserInfo().email,
                activity.getString(R.string.use_info_email_address_hint), false, -1,
                new GTProfileWithContentArrowViewModel.OnArrowClickedListener() {
                    @Override
                    public void onClicked(GTProfileWithContentArrowViewModel viewModel) {
                        GTProfileStorePageActivity.start(activity, "电子邮箱", 1002);
                        GTProfileConst.profileEmailChangeMobClick(activity);
                    }
                }));

        return viewModels;
    }

    /**
     * Rows for the read-only info page. The nickname and ID rows have no image and a null
     * listener. The card row is added only when the global config switch equals 1, so otherwise
     * the list has two rows.
     */
    public static List<GTProfileViewModel> translateModelToViewModelsForUserInfo(final Activity activity,
                                                                                 GTProfileModel profileModel) {
        List<GTProfileViewModel> viewModels = new LinkedList<>();

        // 用户昵称
        viewModels.add(createArrowItem(0,
                activity, false,
                activity.getString(R.string.user_info_user_nike_name),
                profileModel.getUserNikeName(),
                "", false, -1, null));

        // The ID comes from the UserInfoManager singleton, not from profileModel.
        viewModels.add(createArrowItem(1, activity, false, "淘金ID",
                UserInfoManager.getInstance().getUserInfoId(), "", false, -1, null));


        //淘金卡
        if (GTClientConfigModel.globalConfigModel().lorvario_switch == 1) {
            viewModels.add(createArrowItem(2, activity, true, activity.getString(R.string.user_info_tjcard), "", "", false, -1
                    , new GTProfileWithContentArrowViewModel.OnArrowClickedListener() {
                        @Override
                        public void onClicked(GTProfileWithContentArrowViewModel viewModel) {
                            UserCardInfoActivity.start(activity);
                            GTProfileConst.profileWorkCardMobClick(activity);
                        }
                    }));
        }
        return viewModels;
    }

}
