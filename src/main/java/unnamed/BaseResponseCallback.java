/*
 * Adapts Retrofit callbacks for a BaseResponse envelope into two abstract hooks: onSuccess with
 * the unwrapped data, and onError with an errno and message. onFailure sorts transport failures
 * into local codes. onResponse checks HTTP status, then body presence, then the server errno, in
 * that order. For the token-invalid and kicked-out codes it also calls
 * AppContext.notifyPrivacyChanged after onError.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.alsavio.basic.network.BaseResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络回调基类
 */
public abstract class BaseResponseCallback<T> implements Callback<BaseResponse<T>> {

    public abstract void onSuccess(T response);

    public abstract void onError(int errno, String message);

    /**
     * 成功时errno是0
     */
    public static final int SUCCESS = 0;
    /**
     * 本地网络或解析错误时使用的errno
     */
    public static final int ERROR_GENERIC = -100;
    public static final int ERROR_CANCELED = -101;

    public static final int ERROR_TOKEN_INVALID = -200001;

    public static final int ERROR_KICKED_OUT = -9999;


    public static final String NETWORK_ERROR_MESSAGE = "网络异常，请检查网络连接";

    /**
     * 当网络错误时调用onError
     */
    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        // TextUtils.equals tolerates a null message, so throwables without one fall through to the
        // type checks.
        if (TextUtils.equals(t.getMessage(), "Canceled")) {
            onError(ERROR_CANCELED, "网络请求取消");
        } else if (t instanceof JsonSyntaxException) {
            onError(ERROR_GENERIC, "解析数据格式错误");
        } else if (t instanceof SocketTimeoutException) {
            onError(ERROR_GENERIC, "网络超时");
        } else {
            onError(ERROR_GENERIC, NETWORK_ERROR_MESSAGE);
        }
    }

    /**
     * 状态码错误时都调用onError，errno是0时调用onSuccess
     */
    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        // A non-2xx status and an empty body both report the generic code and message, never the
        // server's errinfo.
        if (!response.isSuccessful() || response.body() == null) {
            onError(ERROR_GENERIC, NETWORK_ERROR_MESSAGE);
        } else {
            BaseResponse<T> body = response.body();
            // The null check must come first, because the later comparisons unbox the errno and
            // would throw on null.
            if (body.getErrno() == null) {
                onError(ERROR_GENERIC, NETWORK_ERROR_MESSAGE);
            } else if (body.getErrno() == ERROR_TOKEN_INVALID) {
                onError(body.getErrno(), body.getErrinfo());
                AppContext.notifyPrivacyChanged(false);
            } else if (body.getErrno() == ERROR_KICKED_OUT) {
                onError(body.getErrno(), body.getErrinfo());
                AppContext.notifyPrivacyChanged(true);
            } else if (body.getErrno() != SUCCESS) {
                onError(body.getErrno(), body.getErrinfo());
            } else {
                onSuccess(body.getData());
            }
        }
    }
}
