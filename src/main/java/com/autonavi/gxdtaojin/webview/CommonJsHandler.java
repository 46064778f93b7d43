/*
 * Handles bridge actions whose JSON payload carries an operation name. The payload is parsed into
 * JsParams, and the handler then does one of four things: closes the host page, routes a global
 * jump and then closes the page, hides a loading dialog, or launches an external route intent
 * restricted to one package. Any exception during parsing or handling is logged and reported as a
 * failed AppResponse. Every other path reports success, including unknown operations.
 */
package com.autonavi.gxdtaojin.webview;

import android.content.ComponentName;
import android.content.Intent;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.google.gson.JsonObject;

import java.net.URISyntaxException;

import unnamed.JsonUtils2;
import unnamed.Logger6;
import unnamed.ScreenUtils;
import unnamed.SkipRouter;
import unnamed.ToastUtils;

public class CommonJsHandler implements IJsHandler {

    public static final String ACTION_CLOSE_PAGE = "close_page";
    public static final String ACTION_GLOBAL_JUMP = "global_jump";
    public static final String ACTION_HIDE_LOADING = "hide_loading";

    // 跳转高德地图路线规划
    public static final String ACTION_AMAP_ROUTE = "amap_route";

    public final static String ACTION_COMMON = "common";

    @Override
    public AppResponse handle(IWebViewContext activityProvider, String action, JsonObject data, String callbackId) throws Exception {
        try {
            // Gson maps the payload's operation and globalSkipParams keys onto JsParams; a payload
            // of the wrong shape throws and ends in the catch below.
            JsParams jsParams = JsonUtils2.getGson().fromJson(data, JsParams.class);
            if (jsParams != null && jsParams.operation != null) {
                String operate = jsParams.operation;
                switch (operate) {
                    case ACTION_CLOSE_PAGE:
                        activityProvider.getActivity().finish();
                        break;
                    case ACTION_GLOBAL_JUMP:
                        // The page is closed after the jump even when no skip parameters came, so
                        // a jump request always ends this page.
                        if (jsParams.globalSkipParams != null) {
                            SkipRouter.handleSkip(activityProvider.getActivity(), jsParams.globalSkipParams.skipType, jsParams.globalSkipParams.skipTarget);
                        }
                        // 跳转之后，关闭自己
                        activityProvider.getActivity().finish();
                        break;
                    case ACTION_HIDE_LOADING:
                        // Only a CPBaseActivity host has a loading dialog to dismiss; for any
                        // other host this case does nothing.
                        if (activityProvider != null && activityProvider.getActivity() != null) {
                            if (activityProvider.getActivity() instanceof CPBaseActivity) {
                                ((CPBaseActivity) activityProvider.getActivity()).dismissDialog();
                            }
                        }
                        break;
                    case ACTION_AMAP_ROUTE:
                        startAmapRoute(activityProvider, jsParams.globalSkipParams.skipTarget);
                        break;
                    default:
                        break;
                }
            }

            // Reached for every operation, including unknown ones and a payload with no operation,
            // so true only means nothing threw.
            return new AppResponse(true);

        } catch (Exception e) {
            Logger6.e("CommonJsHandler", e.getMessage());
        }
        return new AppResponse(false);
    }

    /**
     * Parses skipTarget as an intent URI and opens it only in the package checked below. Before
     * launching, it drops any selector, any component naming another package, and all
     * URI-permission grant flags, so the launched activity receives no URI grants from this app.
     */
    public final void startAmapRoute(IWebViewContext activityProvider, String skipTarget) {
        if (ScreenUtils.isAppInstalled("com.autonavi.minimap")) {
            try {
                Intent intent = Intent.getIntent(skipTarget);
                intent.setSelector(null);
                ComponentName component = intent.getComponent();
                if (component != null && !"com.autonavi.minimap".equals(component.getPackageName())) {
                    intent.setComponent(null);
                }
                intent.setPackage("com.autonavi.minimap");
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                activityProvider.getActivity().startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // The syntax error is rethrown unchecked; when it comes from handle, the catch
                // there logs it and answers false.
                throw new IllegalArgumentException(e);
            }
        } else {
            // When the package is not installed, nothing is launched; the user only sees a toast
            // asking them to install the map app and try again.
            ToastUtils.show("请先安装高德地图 App 后重试");
        }
    }
}
