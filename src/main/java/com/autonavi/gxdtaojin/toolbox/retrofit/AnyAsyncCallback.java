/*
 * Adapts the untyped IAnyAsyncCallback into typed onRequestSuccess and onRequestFailure calls,
 * converting the response data into T.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * AnyAsyncCallback，处理data为空时的情况
 */
public abstract class AnyAsyncCallback<T> implements IAnyAsyncCallback {
    public Gson obtainGson() {
        return new Gson();
    }

    @Override
    public void onFailure(Throwable t) {
        onRequestFailure(t);
    }

    @Override
    public void onSuccess(final AnyResponse response) {
        // T is read from the generic superclass at runtime, so the concrete class must directly
        // extend AnyAsyncCallback with a real type argument, as in new AnyAsyncCallback<Foo>() {}.
        Type superclass = getClass().getGenericSuperclass();
        Type clazz = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        if (clazz == String.class) {
            Object data = response.getData();
            if (data != null) {
                onRequestSuccess((T) data.toString());
            } else {
                // For String, null data still counts as success and is delivered as an empty
                // string.
                onRequestSuccess((T) new String());
            }
        } else
            try {
                // Other types are parsed by Gson from the data's toString. Null data passes null,
                // and a parse error goes to onRequestFailure instead.
                if (response.getData() != null)
                    onRequestSuccess(obtainGson().fromJson(response.getData().toString(), clazz));
                else
                    onRequestSuccess(null);
            } catch (Exception e) {
                e.printStackTrace();
                onRequestFailure(e);
            }
    }

    public abstract void onRequestSuccess(final T data);

    public abstract void onRequestFailure(Throwable t);
}
