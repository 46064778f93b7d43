/*
 * Central dispatcher for in-app links. jump gates every request on login, a fast-click check and a
 * non-null context, then maps an integer skip type plus a target string to a screen, tab or H5
 * page. H5 pages opened through goSpecialH5 get the user, session, device, network, channel and
 * location query parameters built by getUserInfoParams. The guide methods open fixed pages through
 * the router path "/app/WebViewActivity", and goAutoNavi hands a route plan to an external map
 * app.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.CPHomeTabFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.fragment.AllTaskFragmentActivity;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.areaexplore.AreaExploreActivity;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.GlobalJumpIncPrice;
import com.autonavi.gxdtaojin.function.discovernew.AddNewPoiActivity;
import com.autonavi.gxdtaojin.function.discovernew.DiscoverNewListActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.function.welcome.CPAgreenmentActivity;
import com.autonavi.gxdtaojin.router.RouterUtils;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.drew.lang.annotations.Nullable;
import com.alsavio.basic.App;
import com.alsavio.basic.utils.GsonUtils;
import com.alsavio.basic.utils.KxToast;

import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;
import java.util.Set;

import unnamed.ClickUtil;

/**
 * SKIP应用，统一使用此工具类
 */
public class GlobalJumpUtils {

    /**
     * Codes read by jump; each value from 0 to 15 has a case there, and any other value falls to
     * the default toast.
     */
    public static final int SKIP_TYPE_NONE = 0;

    public static final int SKIP_TYPE_HOME = 1;

    public static final int SKIP_TYPE_H5 = 2;

    //专属
    public static final int SKIP_TYPE_TASK_MAP_EXCLUSIVE = 3;

    //绕楼
    public static final int SKIP_TYPE_TASK_MAP_REGION = 4;

    //附近
    public static final int SKIP_TYPE_TASK_MAP_KERBSIDE = 5;

    //室内
    public static final int SKIP_TYPE_TASK_MAP_INDOOR = 6;

    //添加Poi
    public static final int SKIP_TYPE_NEW_POI_ADD = 7;
    //添加Poi
    public static final int SKIP_TYPE_NEW_POI_ADD_AREA_EXPLORE = 15;
    //发现新 poi 首页
    public static final int SKIP_TYPE_NEW_POI_LIST = 8;

    public static final int SKIP_TYPE_TASK_RECORD = 9;

    public static final int SKIP_TYPE_QUESTION_REWARD = 10;

    public static final int SKIP_TYPE_QUESTION_REWARD_INCOME_RECORD = 11;

    // 活动h5，并且开启全面屏样式
    public static final int SKIP_TYPE_ACTIVITY_H5_FULL = 12;

    public static final int SKIP_TYPE_ACTIVITY_H5_NOT_FULL = 13;

    //区域勘探任务
    public static final int SKIP_TYPE_AREA_EXPLORE = 14;

    public static void jump(Context context, int skipType, String target) {
        // Login is checked before the debounce and the null-context test, so a logged-out user is
        // sent to the agreement screen whatever the other arguments are.
        if (!UserInfoManager.getInstance().checkLogin()) {
            CPAgreenmentActivity.start(context);
            return;
        }

        // A request that ClickUtil.isFastClickWithin(1000) flags is dropped silently.
        if (ClickUtil.isFastClickWithin(1000)) {
            return;
        }

        if (context == null) {
            return;
        }
        switch (skipType) {
            case SKIP_TYPE_NONE:
                break;
            case SKIP_TYPE_HOME:
                HomeRootFragmentActivity.startWithPage(context, 0);
                break;
            case SKIP_TYPE_H5:
                WebViewActivity.show(context, target);
                break;
            case SKIP_TYPE_TASK_MAP_EXCLUSIVE:
                AllTaskFragmentActivity.launch(context,"专属");
                break;
            case SKIP_TYPE_TASK_MAP_REGION:
                AllTaskFragmentActivity.launch(context,"绕楼");
                break;
            case SKIP_TYPE_TASK_MAP_KERBSIDE:
                // An empty or unknown target opens the nearby tab alone; the five known targets
                // also pick a sub-tab, e.g. "road" selects "道路".
                if (TextUtils.isEmpty(target)) {
                    AllTaskFragmentActivity.launch(context,"附近");
                } else {
                    switch (target) {
                        case "poi":
                            AllTaskFragmentActivity.launch(context,"附近", "金矿");
                            break;
                        case "road":
                            AllTaskFragmentActivity.launch(context,"附近", "道路");
                            break;
                        case "yard":
                            AllTaskFragmentActivity.launch(context,"附近", "区域");
                            break;
                        case "charge_station":
                            AllTaskFragmentActivity.launch(context,"附近", "充电桩");
                            break;
                        case "all":
                            AllTaskFragmentActivity.launch(context,"附近", "全部");
                            break;
                        default:
                            AllTaskFragmentActivity.launch(context,"附近");
                            break;
                    }
                }

                break;
            case SKIP_TYPE_TASK_MAP_INDOOR:
                AllTaskFragmentActivity.launch(context,"室内");
                break;
            case SKIP_TYPE_NEW_POI_ADD_AREA_EXPLORE:
                // The target is JSON here; when parsing yields null or area_id is empty, nothing
                // opens and no message is shown.
                GlobalJumpIncPrice incPrice = GsonUtils.safeFromJson(target, GlobalJumpIncPrice.class);
                if (incPrice != null && !TextUtils.isEmpty(incPrice.area_id)) {
                    AddNewPoiActivity.startForAreaExplore(context, incPrice.area_id, incPrice.incPriceTaskId);
                }
                break;
            case SKIP_TYPE_NEW_POI_ADD:
                // Any non-empty target marks the request as coming from H5 and is passed on; an
                // empty target passes false.
                boolean isFromH5 = false;
                if (!TextUtils.isEmpty(target)) {
                    isFromH5 = true;
                }
                AddNewPoiActivity.startForSignal(context, isFromH5, target);
                break;
            case SKIP_TYPE_NEW_POI_LIST:
                DiscoverNewListActivity.start(context, target);
                break;
            case SKIP_TYPE_TASK_RECORD:
                // Switches the existing home tab fragment through its static instance rather than
                // starting an activity, so context is not used.
                CPHomeTabFragment.mInstance.selectPage(1);
                break;
            case SKIP_TYPE_QUESTION_REWARD:
                // Fixed question-reward URLs, with the title bar hidden and, through the
                // three-argument overload, no transparent status bar.
                goSpecialH5(context, Urls.QUESTION_REWARD_H5, false);
                break;
            case SKIP_TYPE_QUESTION_REWARD_INCOME_RECORD:
                goSpecialH5(context, Urls.QUESTION_REWARD_RECORD_H5, false);
                break;
            case SKIP_TYPE_ACTIVITY_H5_FULL:
                // The two activity cases differ only in the transparent-status-bar flag; target is
                // the page URL.
                goSpecialH5(context, target, false, true);
                break;
            case SKIP_TYPE_ACTIVITY_H5_NOT_FULL:
                goSpecialH5(context, target, false, false);
                break;
            case SKIP_TYPE_AREA_EXPLORE:
                AreaExploreActivity.Companion.start(context, target);
                break;
            default:
                // Unknown skip types only show a toast.
                KxToast.showShort(context.getText(R.string.global_jump_default_toast));
                break;
        }
    }

    /**
     * An empty URL shows a toast and returns; otherwise the page opens with the user parameters
     * appended and the status bar not transparent.
     */
    public static void goSpecialH5(Context context, String url, boolean isShowTitleBar) {
        if (TextUtils.isEmpty(url)) {
            KxToast.show("H5地址为空");
            return;
        }
        H5WebViewActivity.start(context, getUserInfoParams(url), isShowTitleBar, false);
    }

    /**
     * Same as the three-argument form, but the caller chooses whether the status bar is
     * transparent.
     */
    public static void goSpecialH5(Context context, String url, boolean isShowTitleBar, boolean isTransparentStatusBar) {
        if (TextUtils.isEmpty(url)) {
            KxToast.show("H5地址为空");
            return;
        }
        H5WebViewActivity.start(context, getUserInfoParams(url), isShowTitleBar, isTransparentStatusBar);
    }


    public static String getUserInfoParams(@NonNull String url) {
        return getUserInfoParams(url, null);
    }

    /**
     * Appends '?' or '&' depending on whether url already holds a '?', then the fixed parameters,
     * the caller params, mockEnv and the optional location. Example: "page" becomes
     * "page?origin=0&login_style=…", while "page?a=1" becomes "page?a=1&origin=0&…". Only the nick
     * and wifi values are URI-encoded; the rest are appended as they are.
     */
    public static String getUserInfoParams(@NonNull String url, @Nullable Map<String, String> params) {
        StringBuilder postParams = new StringBuilder();

        postParams.append(url).append(url.contains("?") ? "&" : "?");

        postParams.append("origin=").append(0).append("&");
        postParams.append("login_style=").append(GlobalCacheKt.getUserInfo().mLoginMode).append("&");
        String session = UserInfoManager.getInstance().getSessionId();
        postParams.append("session_id=").append(session).append("&");

        // from defaults to "gxd" when the global cache holds none.
        String from = GlobalCacheKt.getFrom() != null ? GlobalCacheKt.getFrom() : "gxd";
        postParams.append("from=").append(from).append("&");

        String sign = GlobalCacheKt.getSign();
        postParams.append("sign=").append(sign).append("&");

        String userId = GlobalCacheKt.getUserInfo().mUserId;
        postParams.append("uid=").append(userId).append("&");
        postParams.append("version=").append(DeviceInfoUtils.getAppVersion()).append("&");
        postParams.append("envFrom=").append("app").append("&");
        postParams.append("avatar=").append(GlobalCacheKt.getUserInfo().mAvatar).append("&");
        String loginName = GlobalCacheKt.getUserInfo().mLoginName;
        postParams.append("nick=").append(Uri.encode(loginName)).append("&");
        postParams.append("version_code=").append(9827).append("&");

        // A fresh SecureRandom int is drawn on every call and passed to getVerify together with
        // the user id and the getDeviceIdMd5 value.
        String token = GDNetworkUtil.getVerify(GlobalCacheKt.getUserInfo().mUserId,new SecureRandom().nextInt(),DeviceInfoUtils.getDeviceIdMd5());
        postParams.append("verify=").append(token).append("&");

        String newDeviceId = DeviceInfoUtils.getDeviceId();
        postParams.append("new_device_id=").append(newDeviceId).append("&");
        String phoneName = GDNetworkUtil.PHONE_INFO;
        postParams.append("phone=").append(phoneName).append("&");

        postParams.append("login_style=").append(GlobalCacheKt.getUserInfo().mLoginMode).append("&");
        postParams.append("tbid=").append(GlobalCacheKt.getUserInfo().mMemberId).append("&");
        postParams.append("wifi=").append(Uri.encode(DeviceInfoUtils.getWifiName())).append("&");
        postParams.append("ip=").append(DeviceInfoUtils.getWifiIpAddress()).append("&");
        postParams.append("dic=").append(ChannelUtils.getChannel(App.getAppContext())).append("&");

        // Caller entries follow the built-in ones, unencoded and in the map's iteration order; a
        // key that repeats a built-in name adds a second occurrence rather than replacing it.
        if (params != null) {
            Set<Map.Entry<String,String>> entry = params.entrySet();
            for (Map.Entry<String, String> next : entry) {
                Map.Entry<String, String> item =  next;
                postParams.append(item.getKey()).append("=").append(item.getValue()).append("&");
            }
        }
        // mockEnv is always "online" and is the last parameter written without a trailing '&',
        // which is why the location pair below starts with its own '&'.
        String mockEnv = "online";
        postParams.append("mockEnv=").append(mockEnv);

        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location != null) {
            // x carries longitude and y latitude; both are omitted when no location is known.
            postParams.append("&").append("x=").append(location.mLng).append("&").append("y=").append(location.mLat);
        }

        return postParams.toString();
    }


    /**
     * Opens a fixed guide page in the web view by router path, passing its URL under key_url and
     * its title under key_title.
     */
    public static void goIndoorGuideH5() {
        Map<String, String> params = new HashMap<>();
        params.put("key_url", "https://static.example/activity/lowcode/h5/VRnaTQdf/index.html?t=1678265567048");
        params.put("key_title", "商厦连拍");
        RouterUtils.startActivity("/app/WebViewActivity", params);
    }

    public static void goFineIndoorGuideH5() {
        Map<String, String> params = new HashMap<>();
        params.put("key_url", "https://guide.example/legao/t3uvr");
        params.put("key_title", "室内验店");
        RouterUtils.startActivity("/app/WebViewActivity", params);
    }

    /**
     * Same as the other guides, but with no key_title entry.
     */
    public static void goChargeStationGuideH5() {
        Map<String, String> params = new HashMap<>();
        params.put("key_url", "https://static.example/activity/lowcode/h5/QXAUBvZO/index.html?t=1676618935502");
        RouterUtils.startActivity("/app/WebViewActivity", params);
    }


    public static void goAreaExploreGuideH5() {
        Map<String, String> params = new HashMap<>();
        params.put("key_url", "https://static.example/activity/lowcode/h5/I21wVsKp/index.html");
        RouterUtils.startActivity("/app/WebViewActivity", params);
    }

    /**
     * Returns silently when the activity, location or name is missing.
     */
    public static void goAutoNavi(Activity activity, LatLng latLng, String poiName) {
        if (activity == null) return;
        if (latLng == null) return;
        if (TextUtils.isEmpty(poiName)) {
            return;
        }

        final String amapPkg = "com.autonavi.minimap";

        // The route URI carries the app name as source, the destination name as given (not
        // encoded), latitude, longitude and dev=0; the intent is restricted to the map app's
        // package, so no other handler receives it.
        if (SystemUtil.isApplicationAvilible(activity, amapPkg)) {

            StringBuffer stringBuffer = new StringBuffer("androidamap://route/plan/")
                    .append("?sourceApplication=").append(activity.getString(R.string.app_name))
                    .append("&dname=").append(poiName)
                    .append("&dlat=").append(latLng.latitude)
                    .append("&dlon=").append(latLng.longitude)
                    .append("&dev=").append("0");

            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(amapPkg);
            intent.setData(Uri.parse(stringBuffer.toString()));

            activity.startActivity(intent);
        } else {
            // Without the map app installed, the user only gets a long toast.
            KxToast.showLong("无法为您规划去解锁的路线，请安装高德地图 App 后重试");
        }
    }
}
