/*
 * Builds the rows of a profile page from a GTProfileModel and links each row's click to the page
 * or dialog it opens. createContactItems and createBasicItems return lists in display order, and
 * every row is made through buildItemModel, which fixes the shared colors. Row texts are worked
 * out once when a row is built. Status rows map numeric codes to labels: 1 is done, 2 is in
 * progress, and any other value gets the empty or unsigned text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.autonavi.collection.realname.boot.RealNameActivity;
import com.autonavi.collection.realname.boot.RealNameModel;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileModel;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileViewModel;
import com.autonavi.gxdtaojin.function.profile.utils.GTCitySelectHolder;
import com.autonavi.gxdtaojin.function.userinfo.GTProfileStorePageActivity;
import com.autonavi.gxdtaojin.function.userinfo.UserCardInfoActivity;
import com.autonavi.gxdtaojin.function.verifymobile.VerifyMobileActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 个人资料项工厂类
 * 用于创建和配置个人资料页面中的各种项目
 */
public class GTProfileViewModelFactory {
    public static String TAG = "GTProfileViewModelTranslator";

    /**
     * 创建实名信息项
     * 
     * @param activity Activity实例
     * @param userAccount 用户账户模型
     * @return 配置好的实名信息项
     */
    public static ProfileTextArrowItem createRealNameItem(final Activity activity, final GTProfileModel userAccount) {
        // realNameAuth 1 shows "已实名", 2 shows "实名中", and any other value shows an empty text.
        // Only 1 counts as real-named on click, so status 2 still opens the notice flow.
        boolean isReal = userAccount.getUserInfo().realNameAuth == 1;
        String realName = isReal ? "已实名" : "";
        if (userAccount.getUserInfo().realNameAuth == 2) {
            realName = "实名中";
        }

        String realCheckLabel = "实名信息*";

        // Captured by the click lambda, so the real-name state is fixed when the item is built and
        // not read again on click.
        final boolean hasRealName = isReal;
        // A type 1 row with the arrow shown, no tip, not selected and no icon (-1).
        return buildItemModel(1, activity, true,
                realCheckLabel, realName, "", false, -1, (model) -> {
                    onRealNameClick(hasRealName, activity, userAccount, model);
                });
    }

    /**
     * 创建协议签署项
     * 
     * @param activity Activity实例
     * @param userAccount 用户账户模型
     * @return 配置好的协议签署项
     */
    public static ProfileTextArrowItem createAgreementItem(final Activity activity, final GTProfileModel userAccount) {
        // 获取签约状态
        boolean isSign = userAccount.getUserInfo().alipaySignStatus == 1;
        // 签约成功时记录签约状态
        if (isSign) UserProfilePrefs.setAlipaySignStatus(1);

        // Same mapping for alipaySignStatus: 1 is signed, 2 is in progress, and anything else is
        // unsigned.
        String signed = isSign ? "已签署" : "未签署协议";
        if (userAccount.getUserInfo().alipaySignStatus == 2) {
            signed = "签署中";
        }

        String label = "协议签署*";
        // The click ignores the account and only opens the signing dialog.
        return buildItemModel(1, activity, true, label,
                signed, "", false, -1, (model) -> {
                    onAgreementClick(activity, model);
                });
    }

    /**
     * 构建基础项模型
     * 
     * @param type 项类型
     * @param context 上下文
     * @param isClick 是否显示箭头
     * @param key 标题
     * @param title 内容
     * @param tip 内容提示文本
     * @param isVisible 是否选中
     * @param icon 选中图标资源ID
     * @param arrowClick 点击事件监听器
     * @return 配置好的ProfileTextArrowItem实例
     */
    public static ProfileTextArrowItem buildItemModel(int type, Context context, boolean isClick, String key,
            String title, String tip, boolean isVisible, int icon, ProfileTextArrowItem.ArrowClickListener arrowClick) {
        // Passes true as the second argument for every item and the same Color_X color in both
        // color slots. A null arrowClick is passed on as is, as the basic rows do for rows that
        // cannot be clicked.
        return new ProfileTextArrowItem(type, true, key, title, icon,
                ContextCompat.getColor(context, R.color.Color_X), tip,
                ContextCompat.getColor(context, R.color.Color_X), isVisible, isClick, arrowClick);
    }

    /**
     * 处理实名信息项点击事件
     * 
     * @param isRealName 是否已实名
     * @param activity Activity实例
     * @param userAccount 用户账户模型
     * @param model 项模型
     */
    public static void onRealNameClick(boolean isRealName, Activity activity, GTProfileModel userAccount, ProfileTextArrowItem model) {
        // Covers every status other than 1, including 2. It sets the thirdPartSchema parameter on
        // SignatureHelper first, then opens the notice page.
        if (!isRealName) {
            SignatureHelper.getInstance().setParam("thirdPartSchema=gdtj%3A%2F%2Fgtprofileinfo");
            RealNameNoticeActivity.startNotice(activity);
        } else {
            // For a real-named user, passes name, ID number, account, auth status and mobile from
            // the account to the detail page.
            RealNameModel realNameModel = new RealNameModel(userAccount.getUserInfo().idCardName,
                    userAccount.getUserInfo().idCardNum, userAccount.getUserInfo().alipayAccount,
                    userAccount.getUserInfo().realNameAuth, userAccount.getUserInfo().mobile);
            RealNameActivity.start(activity, realNameModel);
        }
    }

    /**
     * 处理协议签署项点击事件
     * 
     * @param activity Activity实例
     * @param model 项模型
     */
    public static void onAgreementClick(Activity activity, ProfileTextArrowItem model) {
        // The clicked model is not used; only the activity is needed to show the dialog.
        RealNameDialogs.showSignAgreement(activity);
    }

    /**
     * 创建联系方式项列表
     * 
     * @param activity Activity实例
     * @param userAccount 用户账户模型
     * @param picker 城市选择器
     * @return 联系方式项列表
     */
    public static List<GTProfileViewModel> createContactItems(final Activity activity, final GTProfileModel userAccount,
                                                            GTCitySelectHolder picker) {
        // The order of adds is the display order: real name, address, mobile, QQ, email.
        List<GTProfileViewModel> contactItems = new LinkedList<>();

        // 添加实名信息项
        GTProfileViewModel realNameModel = createRealNameItem(activity, userAccount);
        contactItems.add(realNameModel);

        // 添加地址项
        ProfileTextArrowItem address = buildItemModel(0, activity,
                true, activity.getString(R.string.user_info_address_with_signal),
                String.format(Locale.getDefault(), "%s %s", userAccount.getUserInfo().province,
                        userAccount.getUserInfo().city),
                activity.getString(R.string.user_info_address_hint), false, -1, new ProfileTextArrowItem.ArrowClickListener() {
                    @Override
                    public void onClicked(ProfileTextArrowItem model) {
                        // Applies the region held by the item, then records the address change
                        // event.
                        model.applySelectedRegion();
                        TrackingEvents.trackAddressChange(activity);
                    }
                });
        // Content is province and city joined by one space, e.g. P and C show as "P C", and two
        // empty values show a single space. Only the address row gets the user info and the city
        // picker.
        address.setUserProfileInfo(userAccount.getUserInfo());
        address.setPicker(picker);
        contactItems.add(address);

        // 添加手机号码项
        ProfileTextArrowItem mobile = buildItemModel(1,
                activity, true, activity.getString(R.string.user_info_mobile_number_with_signal),
                userAccount.getUserInfo().mobile, activity.getString(R.string.user_info_mobile_number_hint),
                userAccount.getUserInfo().mobileChecked,
                R.drawable.verify_checked_select, new ProfileTextArrowItem.ArrowClickListener() {
                    @Override
                    public void onClicked(ProfileTextArrowItem model) {
                        // Reads the saved number and its time at click time, not when the row is
                        // built.
                        String saved = VerifyMobilePrefs.getSavedMobile();
                        // 一分钟内保存过的号码优先使用
                        boolean isCodeExpired = saved.isEmpty() ||
                                System.currentTimeMillis() - VerifyMobilePrefs.getSavedTime()
                                        >= 60000L;
                        // A number saved less than 60000 ms ago is reused: saved 30 s ago gives
                        // isCodeExpired false, so saved is passed with false. Saved 90 s ago, or
                        // an empty saved number, passes the row's content and its selected flag,
                        // with request code 1003.
                        VerifyMobileActivity.launch(activity, isCodeExpired ? model.getContent() : saved,
                                isCodeExpired && model.isSelected(), 1003);
                        TrackingEvents.trackEmailChange(activity);
                    }
                });
        // The mobile row alone takes its selected state from mobileChecked and shows the
        // verify_checked_select icon; the other rows pass false and -1.
        contactItems.add(mobile);

        // 添加QQ号码项
        ProfileTextArrowItem qq = buildItemModel(0, activity,
                true, activity.getString(R.string.user_info_qq_num),
                userAccount.getUserInfo().QQNum, activity.getString(R.string.user_info_qq_num_hint), false,
                -1, new ProfileTextArrowItem.ArrowClickListener() {
                    @Override
                    public void onClicked(ProfileTextArrowItem model) {
                        // The QQ row opens the store page with request code 1001; the email row
                        // below uses 1002.
                        GTProfileStorePageActivity.start(activity, "QQ号码",
                                1001);
                        TrackingEvents.trackEmailChangeConfirm(activity);
                    }
                });
        contactItems.add(qq);

        // 添加电子邮箱项
        ProfileTextArrowItem email = buildItemModel(0,
                activity, true, activity.getString(R.string.user_info_email_address),
                userAccount.getUserInfo().email, activity.getString(R.string.use_info_email_address_hint),
                false, -1,
                new ProfileTextArrowItem.ArrowClickListener() {
                    @Override
                    public void onClicked(ProfileTextArrowItem model) {
                        GTProfileStorePageActivity.start(activity, "电子邮箱",
                                1002);
                        TrackingEvents.trackQqChange(activity);
                    }
                });
        contactItems.add(email);

        return contactItems;
    }

    /**
     * 创建基础信息项列表
     * 
     * @param activity Activity实例
     * @param userAccount 用户账户模型
     * @return 基础信息项列表
     */
    public static List<GTProfileViewModel> createBasicItems(final Activity activity, final GTProfileModel userAccount) {
        // The nickname and ID rows pass isClick false and a null listener, so they have no click
        // action.
        List<GTProfileViewModel> basicItems = new LinkedList<>();

        // 添加用户昵称项
        ProfileTextArrowItem nickname = buildItemModel(0,
                activity, false, activity.getString(R.string.user_info_user_nike_name),
                userAccount.getUserNikeName(), "", false, -1, null);
        basicItems.add(nickname);

        // 添加淘金ID项
        ProfileTextArrowItem tjid = buildItemModel(1,
                activity, false, "淘金ID",
                UserInfoManager.getInstance().getUserInfoId(), "", false,
                -1, null);
        // The ID comes from UserInfoManager's stored preferences, not from userAccount.
        basicItems.add(tjid);

        // 如果启用了淘金卡功能，添加淘金卡项
        if (GTClientConfigModel.globalConfigModel().lorvario_switch == 1) {
            // Added last, and only when the global config's lorvario_switch is 1.
            ProfileTextArrowItem tjcard = buildItemModel(2,
                    activity, true, activity.getString(R.string.user_info_tjcard), "", "",
                    false, -1, new ProfileTextArrowItem.ArrowClickListener() {
                        @Override
                        public void onClicked(ProfileTextArrowItem model) {
                            UserCardInfoActivity.start(activity);
                            TrackingEvents.trackWorkCard(activity);
                        }
                    });
            basicItems.add(tjcard);
        }
        return basicItems;
    }
}
