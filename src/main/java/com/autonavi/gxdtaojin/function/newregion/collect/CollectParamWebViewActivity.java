/*
 * Extends the web view screen so a page can start parameter collection. Two JS actions are
 * registered in onCreate and removed in onDestroy. Each action fetches participation data for one
 * collection type and opens a collection dialog with the first returned entry. A loading dialog
 * tied to a fixed key is shown for the request and dismissed by that same key on every outcome.
 * The web view is reloaded every time the activity resumes.
 */
package com.autonavi.gxdtaojin.function.newregion.collect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.alsavio.slam.data.ParamCollectData;
import com.alsavio.slam.widgets.CollectParamDialog;

import java.util.List;

import unnamed.CommonLoadingDialog;
import com.autonavi.gxdtaojin.webview.JsHandlerCenter;
import unnamed.ToastUtils;
import unnamed.ApiClient;
import unnamed.BaseResponseCallback;

@Route(path = "/app/CollectParamWebViewActivity")
public class CollectParamWebViewActivity extends WebViewActivity {
    /**
     * The collect_result action asks for the intrinsics type and collect_result_ext for the
     * extrinsics type; each handler is created once per activity.
     */
    public final CollectResultHandler collectResultCallback = new CollectResultHandler(() -> CollectParamWebViewActivity.this.onCollectResult());
    public final CollectResultHandler collectResultExtCallback = new CollectResultHandler(() -> CollectParamWebViewActivity.this.onCollectResultExt());

    private void onCollectResult() {
        loadCollectParams(true);
    }

    private void onCollectResultExt() {
        loadCollectParams(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册结果处理hook
        registerCollectCallbacks();

        // 初始化其他扩展
        initExtraHook();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes both actions by the same names registerCollectCallbacks used, pairing with the
        // registration done in onCreate.
        JsHandlerCenter.getInstance().unRegisterObject(CollectResultHandler.ACTION_COLLECT_RESULT);
        JsHandlerCenter.getInstance().unRegisterObject(CollectResultHandler.ACTION_COLLECT_RESULT_EXT);
    }

    @Override
    public void onResume() {
        super.onResume();

        reloadWebView();
    }

    /**
     * isIntrinsics picks the request type: true requests new_area_building_portrait and false
     * requests slam_portrait_extrinsics. The same flag is stored on the returned entry before that
     * entry reaches the dialog.
     */
    public final void loadCollectParams(boolean isIntrinsics) {
        final String type;
        if (isIntrinsics) {
            type = "new_area_building_portrait";
        } else {
            type = "slam_portrait_extrinsics";
        }
        final String key = "loadCollectState";
        // Both callbacks pass this fixed key to dismiss, so every path that ends the request must
        // close the loader through it.
        CommonLoadingDialog.Companion.getOrCreate(
                CollectParamWebViewActivity.this,
                key
        ).setMessage("加载中...").show();

        ApiClient.getInstance()
                .getService()
                .getSlamParticipateInfo(type)
                .enqueue(new BaseResponseCallback<List<ParamCollectData>>() {
                             @Override
                             public void onError(int errorNo, String errorMsg) {
                                 // An error only shows the server message and closes the loader;
                                 // no collection dialog is opened.
                                 ToastUtils.show(errorMsg);
                                 CommonLoadingDialog.Companion.dismiss(key);
                             }

                             @Override
                             public void onSuccess(List<ParamCollectData> data) {
                                 // An empty list is reported and ends the request here, since the
                                 // code below reads index 0.
                                 if (data.isEmpty()) {
                                     ToastUtils.show("请求数据为空");
                                     CommonLoadingDialog.Companion.dismiss(key);
                                     return;
                                 }
                                 // Only the first entry is used; any further entries are ignored.
                                 data.get(0).setIntrinsics(isIntrinsics);
                                 CollectParamDialog.createForCollectData(
                                         CollectParamWebViewActivity.this,
                                         data.get(0),
                                         false
                                 );
                                 // The loader is closed only after the collection dialog has been
                                 // created.
                                 CommonLoadingDialog.Companion.dismiss(key);
                             }
                         }
                );
    }

    public final void initExtraHook() {
    }

    /**
     * 注册采集参数回调
     */
    public final void registerCollectCallbacks() {
        JsHandlerCenter.getInstance().registerObject(CollectResultHandler.ACTION_COLLECT_RESULT, collectResultCallback);
        JsHandlerCenter.getInstance().registerObject(CollectResultHandler.ACTION_COLLECT_RESULT_EXT, collectResultExtCallback);
    }
}
