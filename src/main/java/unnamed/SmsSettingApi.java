/*
 * Static helpers for the SMS setting request. checkPhoneVerified posts sms_inform inside a
 * bianji_conf JSON string to the user setting update URL and reports through VerifyCallback
 * whether the response marks the phone as verified. The mock methods skip the network: after two
 * seconds on a Handler of the calling thread they report verified, unverified or an error, each
 * returning a new AnyRequestId.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * 短信设置相关接口
 */
public final class SmsSettingApi {

    /**
     * onResult receives true only when is_phone_verified equals 1; onError receives a fixed parse
     * message or the failure's message, which may be null.
     */
    public interface VerifyCallback {
        void onResult(boolean isVerified);
        void onError(@Nullable String msg);
    }


    // ============================ 检查手机是否验证过的接口 =============================

    public static AnyRequestId checkPhoneVerified(
            int smsInform,
            @NonNull final VerifyCallback callback) {
        // res -> {"errno":0,"user_setting_info":{"is_phone_verified":0}}
        AnyRequest params = new AnyRequest();
        params.setUrl(Urls.userSettingUpdate);
        params.setRequestType(1);

        JsonObject paramsObj = new JsonObject();
        paramsObj.addProperty("sms_inform", smsInform);
        // Example: smsInform 1 sends bianji_conf as {"sms_inform":1}.
        params.addParam("bianji_conf", paramsObj.toString());

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(@NonNull AnyResponse response) {
                if (callback == null) return;

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response.getData().toString());
                    // A non-zero errno falls through to the parse-error callback; a missing
                    // user_setting_info makes optJSONObject return null, the chained call throws,
                    // and the catch also ends there.
                    if (jsonObject.optInt("errno") == 0) {
                        int isPhoneVerified = jsonObject
                                .optJSONObject("user_setting_info")
                                .optInt("is_phone_verified", 0);
                        // Example: {"errno":0,"user_setting_info":{"is_phone_verified":0}} gives
                        // onResult(false); a missing flag defaults to 0 and also gives false.
                        callback.onResult(isPhoneVerified == 1);
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                callback.onError("解析出错");
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error.getMessage());
                }
            }
        });
    }


    // ============================ 模拟接口 =============================
    public static AnyRequestId mockVerified(int smsInform, @Nullable final VerifyCallback callback) {
        // new Handler() needs a Looper on the calling thread, and the delayed callback runs on
        // that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onResult(true);
            }
        }, 2000);
        return new AnyRequestId();
    }


    public static AnyRequestId mockUnverified(int smsInform, @Nullable final VerifyCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onResult(false);
            }
        }, 2000);
        return new AnyRequestId();
    }

    public static AnyRequestId mockFailure(int smsInform, @Nullable final VerifyCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError("test wrong");
            }
        }, 2000);
        return new AnyRequestId();
    }

}
