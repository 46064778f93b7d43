/*
 * Runs a two-step real-person face verification: fetchVerifyToken sends device meta info through
 * the logic router, onTokenResult starts the ZIM face scan with the returned certify id,
 * onVerifyResponse handles the scan outcome, and for the pass and fail codes reportVerifyResult
 * queries the final result. Failures along the way surface as toasts. Each branch ends with one
 * onVerifyFinished on the optional callback, either directly or after the result query, so callers
 * can use it to close their UI.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.autonavi.collection.realname.logic.GetCertifyIdResponse;
import com.prinefen.router.logic.ILogicHandler;

import java.util.HashMap;
import java.util.Map;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

public class FaceVerifyHelper {

    public static final String TAG = "FaceRecognizeDialog";


    /**
     * Signals that the flow has ended, whether it passed, failed or was interrupted; it carries no
     * result.
     */
    public interface FaceVerifyCallback {
        void onVerifyFinished();
    }

    /**
     * 获取实人认证唯一标识，成功后发起人脸识别
     */
    public static void fetchVerifyToken(Context context, FaceVerifyCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("meta_info", ZIMFacade.getMetaInfos(context));
        LogicRouter.asynExecute("人脸识别.获取可信实人认证唯一标识", params, result -> onTokenResult(context, callback, result));
    }

    public static void onTokenResult(Context context, FaceVerifyCallback callback, LogicResult result) {
        if (result.isSuccess()) {
            // The cast assumes a successful route returns GetCertifyIdResponse; the scan starts
            // only when errno is 0 and certifyId is non-empty, otherwise the server's errinfo or a
            // generic network-error toast is shown.
            GetCertifyIdResponse data = (GetCertifyIdResponse) result.getData();
            if (data != null && data.errno == 0 && !TextUtils.isEmpty(data.certifyId)) {
                startZimVerify(context, data.certifyId, callback);
            } else {
                if (data != null && !TextUtils.isEmpty(data.errinfo)) {
                    ToastUtils.show(data.errinfo);
                } else {
                    ToastUtils.show("网络错误");
                }
                if (callback != null) {
                    callback.onVerifyFinished();
                }
            }
        } else {
            // On failure the data is read as text: a non-empty message is toasted as is, otherwise
            // the generic network-error text.
            if (!TextUtils.isEmpty((CharSequence) result.getData())) {
                ToastUtils.show((CharSequence) result.getData());
            } else {
                ToastUtils.show("网络错误");
            }
            if (callback != null) {
                callback.onVerifyFinished();
            }
        }
    }

    /**
     * Always returns true. Codes 1000 and 2006 defer the callback to reportVerifyResult; every
     * other code, listed or not, shows a toast and calls the callback right away.
     */
    public static boolean onVerifyResponse(FaceVerifyCallback callback, ZIMResponse response) {

        switch (response.code) {
            case 1001: {
                ToastUtils.show("系统错误");
                break;
            }
            case 1003: {
                ToastUtils.show("验证中断");
                break;
            }
            case 2002: {
                ToastUtils.show("网络错误");
                break;
            }
            case 1000: {
                reportVerifyResult(callback);
                Logger6.log(TAG, "verify callback 认证通过 " + " videoFilePath=" + response.videoFilePath);
                break;
            }
            case 2006: {
                reportVerifyResult(callback);
                Logger6.log(TAG, "verify callback 认证失败 " + " " + response.code + ":" + response.reason);
                break;
            }
            default: {
                ToastUtils.show(response.reason);
                Logger6.log(TAG, "verify callback 认证通过 " + " reason=" + response.reason);
                break;
            }
        }

        // 1000、2006 的回调在查询认证结果后通知
        if (response.code != 1000 && response.code != 2006) {
            if (callback != null) {
                callback.onVerifyFinished();
            }
        }

        return true;
    }

    public static void reportVerifyResult(FaceVerifyCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends no params. Success toasts a pass message; failure shows the route's text or the
        // network-error fallback; the callback fires in both cases.
        LogicRouter.asynExecute("人脸识别.查询可信实人认证结果", params, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult result) {
                if (result.isSuccess()) {
                    ToastUtils.show("认证通过");
                } else {
                    if (!TextUtils.isEmpty((CharSequence) result.getData())) {
                        ToastUtils.show((CharSequence) result.getData());
                    } else {
                        ToastUtils.show("网络错误");
                    }
                }

                if (callback != null) {
                    callback.onVerifyFinished();
                }
            }
        });
    }


    /**
     * Passes the certify id as the verify token, with the use-video key set to false and two
     * colour keys set to red; the response handler runs onVerifyResponse with the same callback.
     */
    public static void startZimVerify(Context context, String token, FaceVerifyCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ext_params_key_use_video", "false");
        params.put("ext_params_key_ocr_bottom_button_color", "#FF0000");
        params.put("ext_params_key_face_progress_color", "#FF0000");

        ZIMFacadeBuilder.create(context).verify(token, true, params, response -> onVerifyResponse(callback, response));
    }

}
