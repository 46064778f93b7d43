/*
 * Runs the real-name verification flow from a lazily created singleton. showRealNameTip either
 * shows a two-button dialog (from "main") or acts directly (from "personal"). In both paths, an
 * auth flag of 0 fetches a registration URL from the server and opens it through an external view
 * intent; any other flag value opens the profile screen. The launcher from getLauncher opens an
 * in-app web page and waits for a result under the notice request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.ali.user.open.core.util.ToastUtil;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.gxdtaojin.application.Urls;

public class RealNameManager implements RealNameListener {

    public static volatile RealNameListener instance;

    /**
     * Double-checked locking. Because instance is volatile, other threads see a fully built
     * object.
     */
    public static RealNameListener getInstance() {
        if (instance == null) {
            synchronized (RealNameManager.class) {
                if (instance == null) {
                    instance = new RealNameManager();
                }
            }
        }
        return instance;
    }


    @Override
    public RealNameListener.RealNameLauncher getLauncher() {
        // The method reference fits the launcher's (Activity, String) shape.
        return RealNameManager::openH5Page;
    }

    @Override
    public void openRealNameCenter(Activity activity) {
        RealNameDialogs.show(activity);
    }

    @Override
    public void showRealNameTip(Activity activity, String from) {

        // Any from value other than "main" or "personal" does nothing.
        if ("main".equals(from)) {
            final CPCommonDialog cpCommonDialog = new CPCommonDialog(activity);

            cpCommonDialog.showTwoButtonDialog(null, "实名认证后方可领取任务及提现哦", "前往实名认证",
                    "稍后认证", new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onLeftClick() {
                            // The left button closes the calling activity and returns
                            // isClose=true, using REQUEST_CODE_NOTICE as the result code.
                            cpCommonDialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("isClose", true);
                            activity.setResult(RealNameNoticeActivity.REQUEST_CODE_NOTICE, intent);
                            activity.finish();
                        }

                        @Override
                        public void onRightClick() {
                            cpCommonDialog.dismiss();
                            // A stored auth value of 0 fetches the registration URL; any other
                            // value opens the profile screen for a result.
                            if (UserProfilePrefs.getRealNameAuth() == 0) {
                                fetchRealNameProtocol(activity);
                            } else {
                                GTProfileInfoActivity.startForResult(activity, true);
                            }
                        }
                    });
            // Touching outside does not dismiss the dialog, so one of its two buttons must be
            // chosen.
            cpCommonDialog.setCanceledOnTouchOutside(false);
            cpCommonDialog.showInQueue();
        } else if ("personal".equals(from)) {
            if (UserProfilePrefs.getRealNameAuth() == 0) {
                fetchRealNameProtocol(activity);
            } else {
                GTProfileInfoActivity.startForResult(activity, true);
            }
        }
    }


    public final void fetchRealNameProtocol(Activity activity) {
        // The loading dialog is keyed "realNameProtocol", and both callbacks dismiss it by that
        // same key before doing anything else.
        CommonLoadingDialog.Companion.getOrCreate(activity, "realNameProtocol")
                .setMessage("正在加载中")
                .show();
        ApiClient.getInstance().getService().getAlipayRegisterUrl().enqueue(new BaseResponseCallback<AlipayRegisterResult>() {
            @Override
            public void onError(int errno, String message) {
                CommonLoadingDialog.Companion.dismiss("realNameProtocol");
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(AlipayRegisterResult alipayRegisterResult) {
                CommonLoadingDialog.Companion.dismiss("realNameProtocol");
                String signedParams = SignatureHelper.getInstance().buildParams();
                // Fixed flags and the signed params are appended with "&" and no "?" is ever
                // added, so the server URL must already carry a query part.
                String openUri =
                        alipayRegisterResult.getUrl() + "&startMultApp=YES&appClearTop=false" + "&" + signedParams;
                openUri(activity, openUri);
            }
        });
    }

    public static void openUri(Activity activity, String paramsP) {
        openExternalUri(activity, paramsP);
    }

    public static void openExternalUri(Activity activity, @NonNull String paramsP) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(paramsP);
            intent.setData(uri);
            // NEW_TASK lets the intent start from any activity context; CLEAR_TOP with SINGLE_TOP
            // reuses an existing target instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no activity that can handle the URI, ends in a toast asking the
            // user to install the app.
            ToastUtil.showToast(activity,"请下载支付宝后进行实名认证");
        }
    }

    public static void openH5Page(Activity activity, String auth) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, H5WebViewActivity.class);
        // auth is appended after "?auth=" without encoding.
        intent.putExtra("key_url", Urls.URL_REAL_NAME_BOOT + "?auth=" + auth);
        intent.putExtra("TYPE", 1);
        intent.putExtra("key_title", "实名认证与临时税务登记办理说明");
        // The result returns to the calling activity under REQUEST_CODE_NOTICE.
        activity.startActivityForResult(intent, RealNameNoticeActivity.REQUEST_CODE_NOTICE);
    }

}
