/*
 * Turns the network library's untyped callback into a typed one. onSuccess converts the response
 * data to the subclass's type argument and calls onRequestSuccess. A -9999 code, a conversion
 * exception or a transport failure all reach onRequestFailure instead.
 */
package com.autonavi.collection.realname.network;

import com.autonavi.collection.realname.RealNameModule;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AnyAsyncCallback<T> implements IAnyAsyncCallback {

    public abstract void onRequestSuccess(T result);

    public abstract void onRequestFailure(Throwable throwable);

    @Override
    public void onFailure(Throwable throwable) {
        onRequestFailure(throwable);
    }

    /**
     * The subclass must directly extend AnyAsyncCallback with a concrete type argument, such as an
     * anonymous new AnyAsyncCallback<SignUrlResponse>(){...}, because T is read from the generic
     * superclass.
     */
    @Override
    public void onSuccess(AnyResponse anyResponse) {
        //获取泛型参数的type
        final Type type = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            if (anyResponse.getCode() == -9999) {
                //检查到账号在其它地方登录，抛出假的错误
                RealNameModule.tryLogOut();
                onRequestFailure(new Throwable("账号已在其他设备登录"));
                return;
            }
            Class<?> cls = type instanceof Class<?> ? (Class<?>) type : null;

            // A String target receives the data's toString, and null data stays null. Any other
            // class is parsed from the data's JSON text with obtainGson, which subclasses may
            // override.
            T data = cls == String.class ?
                    (T) (anyResponse.getData() == null ? null : anyResponse.getData().toString()) :
                    (T) obtainGson().fromJson(anyResponse.getData().toString(), cls);
            onRequestSuccess(data);
        } catch (Exception e) {
            e.printStackTrace();
            onRequestFailure(e);
        }
    }

    public Gson obtainGson(){
        return new Gson();
    }
}
