/*
 * Sends a phone verification code and checks the code the user enters, using two reusable
 * asynchronous requests built once in the constructor. Each response is parsed as JSON. Errno 0
 * goes to the listener's onSuccess with the errinfo text, and any other errno goes to onError with
 * that code. JSON or network failures become onError(-1, message). Listeners come from
 * VerifyPresenter and may be null, in which case results are dropped.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.application.Urls;

public class MobileVerifier extends VerifyPresenter {
    public static final String TAG = "GTVerifyMobilePresent";

    /**
     * Passed to tracking whenever a code is sent.
     */
    public Context context;
    /**
     * Reused for every send, and sendCode clears its parameters first so only the current number
     * is sent.
     */
    public AnyRequest codeRequest;
    /**
     * Reused for every verification, with parameters added without clearing first.
     */
    public AnyRequest verifyRequest;

    public MobileVerifier(Context context, SendCodeCallback getListener, SaveCallback verifyListener) {
        super(getListener, verifyListener);
        this.context = context;
        // Must run before sendCode or verifyCode, which use both requests without null checks.
        initRequests();
    }

    @Override
    public void sendCode(String mobileNum) {
        codeRequest.getParamMap().clear();
        Logger6.log(TAG, "getIdentifyingCode");
        codeRequest.addParam("telephone", mobileNum);

        // Tracking is sent before the request, whatever the outcome.
        TrackingEvents.trackPhoneChange(context);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(codeRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse obj) {
                // Without a listener, the response isn't parsed at all.
                if (MobileVerifier.this.getCodeListener != null) {
                    try {
                        JSONObject object = new JSONObject(obj.getData().toString());
                        // optInt gives 0 when errno is missing, so such a response is treated as
                        // success.
                        int errno = object.optInt("errno");
                        if (errno == 0) {
                            // getString throws when "errinfo" is missing. The catch then reports
                            // it to the listener as an error.
                            String message = object.getString("errinfo");
                            MobileVerifier.this.getCodeListener.onSuccess(message);
                        } else {
                            // Records the failing errno in VerifyMobilePrefs before the listener
                            // hears of it. Successful sends record nothing.
                            VerifyMobilePrefs.recordError(errno);
                            String message = object.getString("errinfo");
                            MobileVerifier.this.getCodeListener.onError(errno, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MobileVerifier.this.getCodeListener.onError(-1, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (MobileVerifier.this.getCodeListener != null) {
                    SendCodeCallback listener = MobileVerifier.this.getCodeListener;
                    // Network failures carry code -1, the same code used for JSON parse errors.
                    listener.onError(-1, throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void verifyCode(String mobileNum, String identifyingCode) {
        Logger6.log(TAG, "verifyIdentifyingCode");
        verifyRequest.addParam("telephone", mobileNum);
        verifyRequest.addParam("code", identifyingCode);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(verifyRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse obj) {
                if (MobileVerifier.this.verifyCodeListener != null) {
                    try {
                        JSONObject object = new JSONObject(obj.getData().toString());
                        int errno = object.optInt("errno");
                        if (errno == 0) {
                            // 验证成功：清除验证码记录并通知监听者
                            VerifyMobilePrefs.clearCodeRecord();
                            String message = object.getString("errinfo");
                            MobileVerifier.this.verifyCodeListener.onSuccess(message);
                        } else {
                            // 验证失败：通知监听者
                            String message = object.getString("errinfo");
                            MobileVerifier.this.verifyCodeListener.onError(errno, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MobileVerifier.this.verifyCodeListener.onError(-1, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (MobileVerifier.this.verifyCodeListener != null) {
                    SaveCallback listener = MobileVerifier.this.verifyCodeListener;
                    listener.onError(-1, throwable.getMessage());
                }
            }
        });
    }

    public final void initRequests() {
        codeRequest = new AnyRequest();
        // Both requests use type 1 and differ only in URL.
        codeRequest.setRequestType(1);
        codeRequest.setUrl(Urls.sendMessage);

        verifyRequest = new AnyRequest();
        verifyRequest.setUrl(Urls.verifyMessage);
        verifyRequest.setRequestType(1);
    }

}
