/*
 * Turns the network library's raw callbacks into typed results. On success it reads the subclass's
 * type argument `T`, handles a forced-logout code, and delivers either the raw data string or a
 * Gson-parsed object to `onRequestSuccess`. Each failure path ends in `onRequestFailure`.
 */
package lorvario.task.aoi.base.network;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lorvario.task.aoi.AoiCommunityModule;

/**
 * Any 的回调
 *
 *
 */
public abstract class AnyAsyncCallback<T> implements IAnyAsyncCallback {

    /**
     * 构建 Gson
     */
    public Gson obtainGson() {
        // A new instance is built per response. Subclasses may override this to supply a
        // configured Gson.
        return new Gson();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // 失败回调
        onRequestFailure(throwable);
    }

    /**
     * `T` is read from the direct generic superclass, so subclasses must declare a concrete type
     * argument, as in `new AnyAsyncCallback<Foo>(){}`. That lookup runs before the try block, so
     * its exceptions are not routed to `onRequestFailure`.
     */
    @Override
    public void onSuccess(AnyResponse response) {

        // 网络请求成功
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        try {
            // 重新登录判断
            if (response.getCode() == -9999) {
                // 退出登录
                AoiCommunityModule.tryLogOut();
                onRequestFailure(new Throwable("账号已在其他设备登录"));
                return;
            }

            // When `T` is itself parameterized, such as `List<Foo>`, the type is not a `Class`,
            // and `clazz` stays null.
            Class clazz = null;
            if (type instanceof Class) {
                clazz = (Class) type;
            }

            // For `String`, the raw data is passed as text, and null data gives a null result. For
            // any other type, null data throws inside the try and ends in `onRequestFailure`.
            if (clazz == String.class) {
                Object responseConfigStr = response.getData();
                if (responseConfigStr == null) {
                    onRequestSuccess(null);
                } else {
                    onRequestSuccess((T) responseConfigStr.toString());
                }
            } else {
                onRequestSuccess((T) obtainGson().fromJson(response.getData().toString(), clazz));
            }
        } catch (Exception e) {
            // The try block also wraps `onRequestSuccess`, so an exception thrown by the
            // subclass's own success code leads to `onRequestFailure` as well.
            e.printStackTrace();
            onRequestFailure(e);
        }

    }

    /**
     * 请求成功
     */
    public abstract void onRequestSuccess(T responseResult);

    /**
     * 请求失败
     */
    public abstract void onRequestFailure(Throwable throwable);
}
