/*
 * Adapter that turns a raw network response into a typed result. onSuccess reads the subclass's
 * bound type argument, converts the response data to that type and reports through
 * onRequestSuccess or onRequestFailure. onFailure passes transport errors straight through.
 */
package lorvario.task.community.base.network;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lorvario.task.community.CommunityModule;

public abstract class AnyAsyncCallback<T> implements IAnyAsyncCallback {
    /**
     * Called for each non-String response, so a subclass can override it to supply a configured
     * Gson.
     */
    public Gson obtainGson() {
        return new Gson();
    }

    @Override
    public void onFailure(Throwable cause) {
        onRequestFailure(cause);
    }

    @Override
    public void onSuccess(AnyResponse anyResponse) {
        // Requires a subclass that binds T to a concrete class, as the anonymous String callback
        // in BaseNetworkLogic does.
        Type actualTypeArgument = ((ParameterizedType) (this.getClass().getGenericSuperclass())).getActualTypeArguments()[0];

        try {
            if (anyResponse.getCode() == -9999) {
                CommunityModule.tryLogOut();
                onRequestFailure(new Throwable("账号已在其他设备登录"));
                return;
            }
            Class<?> tClass = actualTypeArgument instanceof Class ? (Class<?>) actualTypeArgument : null;
            if (tClass == String.class) {
                // 模板参数为 String 时，直接返回 data 的字符串形式
                Object data = anyResponse.getData();
                if (data == null) {
                    onRequestSuccess(null);
                } else {
                    onRequestSuccess((T) data.toString());
                }
            } else {
                // Null data throws here and is caught below. So is any exception thrown by
                // onRequestSuccess, which is then reported through onRequestFailure.
                onRequestSuccess((T) obtainGson().fromJson(anyResponse.getData().toString(), tClass));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onRequestFailure(e);
        }
    }

    /* 请求成功时回调 */
    public abstract void onRequestSuccess(T response);

    /* 请求失败时回调 */
    public abstract void onRequestFailure(Throwable cause);
}
