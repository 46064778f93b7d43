/*
 * Turns a numeric jump type plus an optional target string into navigation: home tabs, the task
 * map with a chosen button filter, web pages, system settings, logout or real-name flows.
 * handleSkip is the central dispatcher; before reading the type, it drops calls with no context,
 * repeated taps within a second and users without an id. H5 addresses pass through
 * buildH5UrlWithParams, which appends user, device and location query parameters read from shared
 * singletons at call time. Several fixed web pages open through a route taking a URL and an
 * optional title, and a separate helper builds a deep link that hands route planning to an
 * external map app.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ali.user.open.ext.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.autonavi.collection.realname.RealNameModule;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.welcome.CPAgreenmentActivity;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 根据跳转类型打开对应页面的工具类
 */
public class SkipRouter {

    /**
     * 不跳转
     */
    public static final int SKIP_TYPE_NONE = 0;
    /**
     * 首页第一个Tab
     */
    public static final int SKIP_TYPE_HOME = 1;
    /**
     * 跳转H5页面
     */
    public static final int SKIP_TYPE_WEB_VIEW = 2;
    /**
     * 跳转全部任务地图（专属任务）
     */
    public static final int SKIP_TYPE_ALL_TASK_MAP = 3;
    /**
     * 全部任务地图，区域楼宇任务
     */
    public static final int SKIP_TYPE_AREA_BUILDING = 4;
    /**
     * 全部任务地图，道路、POI、院落、充电站任务
     */
    public static final int SKIP_TYPE_ROAD_POI = 5;
    /**
     * 全部任务地图，室内任务
     */
    public static final int SKIP_TYPE_INDOOR_TASK = 6;
    /**
     * 首页第二个Tab
     */
    public static final int SKIP_TYPE_HOME_TAB_1 = 9;

    /**
     * 打开默认H5页面
     */
    public static final int SKIP_TYPE_H5_DEFAULT = 10;

    /**
     * 打开第二个默认H5页面
     */
    public static final int SKIP_TYPE_H5_SECONDARY = 11;

    /**
     * 透明状态栏
     */
    public static final int SKIP_TYPE_H5_TRANSPARENT = 12;

    /**
     * 打开H5页面
     */
    public static final int SKIP_TYPE_H5 = 13;

    //16是CollectParamWebViewActivity类别
    public static final int SKIP_TYPE_COLLECT_PARAM_WEB = 16;

    /**
     * 展示系统日期设置
     */
    public static final int SKIP_TYPE_DATE_SETTINGS = 17;

    /**
     * 直接退出App
     */
    public static final int SKIP_TYPE_EXIT_APP = 18;

    /**
     * 退出登录
     */
    public static final int SKIP_TYPE_LOGOUT = 20;

    /**
     * 实名认证
     */
    public static final int SKIP_TYPE_REAL_NAME = 21;

    /**
     * 实名认证弹窗
     */
    public static final int SKIP_TYPE_REAL_NAME_DIALOG = 22;

    /**
     * 首页第三个Tab
     */
    public static final int SKIP_TYPE_HOME_TAB_2 = 23;

    /**
     * 跳转到slam校验页面
     */
    public static final int SKIP_TYPE_SLAM_CHECK = 24;

    /**
     * @param h5Url h5地址
     */
    public static String buildH5Url(@NonNull String h5Url) {
        // Same as buildH5UrlWithParams with no extra parameters.
        return buildH5UrlWithParams(h5Url, null);
    }

    public static String buildH5UrlWithParams(@NonNull String h5Url, @Nullable Map<String, String> otherInfo) {
        StringBuilder params = new StringBuilder();
        // Picks '&' when the URL already has a query and '?' otherwise, so the parameters extend
        // the query rather than start a second one. Example: a URL ending in ?a=1 becomes
        // ?a=1&origin=0&...
        if (h5Url.contains("?")) {
            params.append(h5Url).append("&");
        } else {
            params.append(h5Url).append("?");
        }

        params.append("origin=").append("0").append("&");

        // Session and user values come from the UserInfoManager singleton as it stands at call
        // time, so a URL carries whatever that singleton returns when the URL is built.
        params.append("login_style=").append(UserInfoManager.getInstance().getLoginStyle()).append("&");

        params.append("session_id=").append(UserInfoManager.getInstance().getSessionId()).append("&");
        params.append("from=").append("gxd").append("&");
        params.append("sign=").append(UserInfoManager.getInstance().getSign()).append("&");
        params.append("uid=").append(UserInfoManager.getInstance().getUserInfoId()).append("&");

        params.append("version=").append(DeviceInfoUtils.getSdkVersion()).append("&");
        params.append("envFrom=").append("app").append("&");
        params.append("avatar=").append(UserInfoManager.getInstance().getAvatar()).append("&");
        // Only nick and wifi go through Uri.encode here; the other values are appended as
        // returned.
        params.append("nick=").append(Uri.encode(UserInfoManager.getInstance().getNickname())).append("&");
        params.append("version_code=").append(9931).append("&");
        String userInfoId = UserInfoManager.getInstance().getUserInfoId();
        // A fresh random int is combined with the user id and the device id by
        // GDNetworkUtil.getVerify for this one URL, so each call yields a new verify value.
        SecureRandom random = new SecureRandom();
        int ran = random.nextInt();
        params.append("verify=").append(GDNetworkUtil.getVerify(userInfoId, ran, DeviceInfoUtils.getUtdid())).append("&");
        params.append("new_device_id=").append(DeviceInfoUtils.getDeviceId()).append("&");
        params.append("phone=").append(GDNetworkUtil.PHONE_INFO).append("&");
        params.append("tbid=").append(UserInfoManager.getInstance().getTbid()).append("&");
        params.append("wifi=").append(Uri.encode(DeviceInfoUtils.getWifiSsid())).append("&");
        params.append("ip=").append(DeviceInfoUtils.getIpAddress()).append("&");
        params.append("dic=").append(ChannelUtil.getChannel(AppContext.getAppContext())).append("&");
        // Extra pairs come after the fixed ones and are appended as given; a key that repeats a
        // fixed name adds a second occurrence rather than replacing it.
        if (otherInfo != null) {
            Set<Map.Entry<String, String>> entries = otherInfo.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                params.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        // The last fixed parameter has no trailing ampersand; the optional coordinates below each
        // add their own leading one.
        params.append("mockEnv=").append("online");

        // Coordinates are added only when a best location exists, with x as longitude and y as
        // latitude.
        LocationInfo location = LocationSourceManager.getInstance().getBestLocation();
        if (location != null) {
            params.append("&x=").append(location.longitude);
            params.append("&y=").append(location.latitude);
        }

        return params.toString();
    }

    /**
     * Opens a fixed page through the WebViewActivity route, passing the address under key_url.
     */
    public static void openYbLowcodePage() {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("key_url", "https://static-cdn.example/activity/lowcode/h5/yb9ZNhlH/index.html");
        RouterHelper.navigate("/app/WebViewActivity", urlMap);

    }

    /**
     * Same pattern as openYbLowcodePage, with another fixed page.
     */
    public static void openJieLowcodePage() {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("key_url", "https://static-cdn.example/activity/lowcode/h5/JIEjdeTF/index.html");
        RouterHelper.navigate("/app/WebViewActivity", urlMap);
    }

    /**
     * Same pattern as openYbLowcodePage, with another fixed page.
     */
    public static void openDemoLowcodePage() {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("key_url", "https://static-cdn.example/activity/lowcode/h5/I21wVsKp/index.html");
        RouterHelper.navigate("/app/WebViewActivity", urlMap);

    }

    /**
     * Same pattern as openYbLowcodePage; this address carries its own query.
     */
    public static void openOfferLowcodePage() {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("key_url", "https://static-cdn.example/activity/lowcode/h5/QXAUBvZO/index.html?t=1676618935502");
        RouterHelper.navigate("/app/WebViewActivity", urlMap);

    }

    /**
     * Also passes a page title under key_title, in addition to the address.
     */
    public static void openIndoorStoreCheckPage() {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("key_url", "https://activity-pages.example/legao/t3uvr");
        urlMap.put("key_title", "室内验店");
        RouterHelper.navigate("/app/WebViewActivity", urlMap);
    }

    /**
     * Same as openIndoorStoreCheckPage, with another address and title.
     */
    public static void openMallShootPage() {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("key_url", "https://static-cdn.example/activity/lowcode/h5/VRnaTQdf/index.html?t=1678265567048");
        urlMap.put("key_title", "商厦连拍");
        RouterHelper.navigate("/app/WebViewActivity", urlMap);
    }

    /**
     * Shows a toast and stops on a null or empty address; otherwise the address gets the query
     * parameters from buildH5Url and the page opens with a non-transparent status bar.
     */
    public static void openH5Page(Context context, String h5Url, boolean isShowTitleBar) {
        if (TextUtils.isEmpty(h5Url)) {
            ToastUtils.showToast("H5地址为空");
            return;
        }
        H5WebViewActivity.start(context, buildH5Url(h5Url), isShowTitleBar, false);
    }

    /**
     * Same as openH5Page, but the caller chooses whether the status bar is transparent.
     */
    public static void openH5PageWithStatusBar(Context context, String h5Url, boolean isShowTitleBar, boolean isTransparentStatusBar) {
        if (TextUtils.isEmpty(h5Url)) {
            ToastUtils.showToast("H5地址为空");
            return;
        }
        H5WebViewActivity.start(context, buildH5Url(h5Url), isShowTitleBar, isTransparentStatusBar);
    }

    /**
     * @param context    上下文
     * @param skipType   跳转类型
     * @param skipTarget 跳转目标
     */
    public static void handleSkip(final Context context, int skipType, final String skipTarget) {
        if (context == null) {
            return;
        }

        // Calls within a second of the last accepted click are dropped, so a double tap does not
        // start two pages.
        if (ClickUtil.isFastClickWithin(1000L)) {
            return;
        }

        // Without a user id, every type, SKIP_TYPE_NONE included, goes to the agreement page
        // instead.
        if (!UserInfoManager.getInstance().hasUserId()) {
            CPAgreenmentActivity.start(context);
            return;
        }

        switch (skipType) {
            case SKIP_TYPE_HOME: {
                // The three home types map to page indexes 0, 1 and 2.
                HomeRootFragmentActivity.startWithPage(context, 0);
            }
            break;
            case SKIP_TYPE_HOME_TAB_1: {
                HomeRootFragmentActivity.startWithPage(context, 1);
            }
            break;
            case SKIP_TYPE_HOME_TAB_2: {
                HomeRootFragmentActivity.startWithPage(context, 2);
            }
            break;
            case SKIP_TYPE_ALL_TASK_MAP: {
                // Opens the task map with a fixed button and tag preset; skipTarget is not read.
                ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "local_all_task").withString("selectedTag", "zhuanshu_type").navigation();
            }
            break;
            case SKIP_TYPE_ROAD_POI: {
                // An empty target selects all four task kinds and a listed key selects one; any
                // other non-empty target matches no case, so nothing opens.
                if (TextUtils.isEmpty(skipTarget)) {
                    ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "road,verify_poi,yard_package,charge_station").navigation();
                } else {
                    switch (skipTarget) {
                        case "poi": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "verify_poi").navigation();
                        }
                        break;
                        case "road": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "road").navigation();
                        }
                        break;
                        case "yard": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "yard_package").navigation();
                        }
                        break;
                        case "charge_station": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "charge_station").navigation();
                        }
                        break;
                        case "all": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "road,verify_poi,yard_package,charge_station").navigation();
                        }
                        break;
                    }
                }
            }
            break;
            case SKIP_TYPE_AREA_BUILDING: {
                // Same scheme for area building targets; an unknown target opens nothing.
                if (TextUtils.isEmpty(skipTarget)) {
                    ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "area_building,new_area_building").navigation();
                } else {
                    switch (skipTarget) {
                        case "area_building": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "area_building").navigation();
                        }
                        break;
                        case "new_area_building": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "new_area_building").navigation();
                        }
                        break;
                        case "all": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "area_building,new_area_building").navigation();
                        }
                        break;
                    }
                }
            }
            break;
            case SKIP_TYPE_INDOOR_TASK: {
                // fine_indoor maps to the indoor_map button, while an empty target or all selects
                // local_indoor_task.
                if (TextUtils.isEmpty(skipTarget)) {
                    ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "local_indoor_task").navigation();
                } else {
                    switch (skipTarget) {
                        case "indoor": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "indoor").navigation();
                        }
                        break;
                        case "fine_indoor": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "indoor_map").navigation();
                        }
                        break;
                        case "all": {
                            ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "local_indoor_task").navigation();
                        }
                        break;
                    }
                }
            }
            break;
            case SKIP_TYPE_WEB_VIEW: {
                // Opens the target unchanged, without the parameters buildH5Url adds.
                WebViewActivity.openUrl(context, skipTarget);
            }
            break;
            case SKIP_TYPE_H5: {
                openH5PageWithStatusBar(context, skipTarget, false, false);
            }
            break;
            case SKIP_TYPE_H5_TRANSPARENT: {
                openH5PageWithStatusBar(context, skipTarget, false, true);
            }
            break;
            case SKIP_TYPE_COLLECT_PARAM_WEB: {
                // The target gets the standard query parameters before it is passed to the
                // collect-param page under key_url.
                String url = buildH5Url(skipTarget);
                ARouter.getInstance().build("/app/CollectParamWebViewActivity")
                        .withString("key_url", url).navigation();
            }
            break;
            case SKIP_TYPE_H5_DEFAULT: {
                // These two types open fixed addresses from Urls and ignore skipTarget.
                openH5Page(context, Urls.COLLECTSTRATEGY_URL, false);
            }
            break;
            case SKIP_TYPE_H5_SECONDARY: {
                openH5Page(context, Urls.FQA_URL, false);
            }
            break;
            case SKIP_TYPE_DATE_SETTINGS: {
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                // NEW_TASK lets the settings screen start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            break;
            case SKIP_TYPE_EXIT_APP: {
                // Ends the process directly, without finishing activities first.
                System.exit(0);
            }
            break;
            case SKIP_TYPE_LOGOUT: {
                // Logout goes through device registration; the success callback opens the login
                // screen and the failure callback only shows a toast.
                LoginHelper.registerDevice(context,
                        () -> onLogoutSucceeded(context),
                        (code, message) -> onLogoutFailed(code, message));
            }
            break;
            case SKIP_TYPE_REAL_NAME: {
                // 打开实名认证
                RealNameModule.getRealNameListener().getLauncher().startRealName((Activity) context, "0");
            }
            break;
            case SKIP_TYPE_REAL_NAME_DIALOG: {
                RealNameDialogs.show((Activity) context);
            }
            break;
            case SKIP_TYPE_SLAM_CHECK: {
                ARouter.getInstance().build("/slam/SlamCheckActivity").navigation();
            }
            break;
            // NONE does nothing, unlike unlisted values.
            case SKIP_TYPE_NONE:
                break;
            // Any unlisted type, including the unused numbers between the constants, shows a
            // generic toast.
            default: {
                ToastUtils.showTextToast(
                        context.getText(com.autonavi.gxdtaojin.R.string.global_jump_default_toast));
            }
            break;
        }
    }

    public static void onLogoutSucceeded(Context context) {
        // Opens the login selection screen through startNewTask, then confirms with a toast.
        CPLoginSelectActivity.startNewTask(context, false);
        ToastUtils.showToast("退出登录成功");
    }

    public static void onLogoutFailed(int errorCode, String errorMessage) {
        ToastUtils.showToast("退出登录失败");
    }

    /**
     * Runs the logout branch of handleSkip, so the null-context, fast-click and user-id checks
     * still apply.
     */
    public static void logout(final Context activity) {
        handleSkip(activity, SKIP_TYPE_LOGOUT, null);
    }

    /**
     * 跳转到高德地图进行路线规划，需要安装了高德地图App
     *
     * @param activity Activity
     * @param latLng   目的地
     * @param poiName  目的地名称，如果为空，则只使用经纬度
     */
    public static void navigateToAmapRoute(Activity activity, LatLng latLng, @Nullable String poiName) {
        // Returns silently on a missing activity or destination, and with a toast when the map
        // app's package is not installed.
        if (activity == null) {
            return;
        }
        if (latLng == null) {
            return;
        }
        boolean appInstalled = ScreenUtils.isAppInstalled("com.autonavi.minimap");
        if (!appInstalled) {
            ToastUtils.showLongToast("无法为您规划去解锁的路线，请安装高德地图 App 后重试");
            return;
        }
        // Builds a route-planning deep link with the app name as source, the destination latitude
        // and longitude, dev=0, and the destination name only when it is non-empty.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route/plan/");
        stringBuffer.append("?sourceApplication=");
        stringBuffer.append(activity.getString(R.string.app_name));

        stringBuffer.append("&dlat=");
        stringBuffer.append(latLng.latitude);
        stringBuffer.append("&dlon=");
        stringBuffer.append(latLng.longitude);

        stringBuffer.append("&dev=0");
        if (!TextUtils.isEmpty(poiName)) {
            stringBuffer.append("&dname=");
            stringBuffer.append(poiName);
        }

        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Setting the package limits the intent to that app, so other handlers of the link are not
        // offered.
        intent.setPackage("com.autonavi.minimap");
        Uri uri = Uri.parse(stringBuffer.toString());
        intent.setData(uri);

        activity.startActivity(intent);
    }
}
