/*
 * Adapts a raw network response to a typed callback. onSuccess reads T from the subclass's generic
 * superclass, treats response code -9999 as a forced logout, and then hands over the data. String
 * data is passed through as its toString(); any other data is parsed from JSON with the Gson from
 * obtainGson. Parse and data errors, along with network failures, all end in onRequestFailure.
 */
package lorvario.task.region.base.network;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lorvario.task.region.RegionCommunityModule;

public abstract class AnyAsyncCallback<T> implements IAnyAsyncCallback {

    public Gson obtainGson() {
        return new Gson();
    }

    @Override
    public void onSuccess(AnyResponse resultData) {
        // This needs a subclass whose direct superclass names T concretely, such as new
        // AnyAsyncCallback<Foo>(){}; the line sits outside the try, so a cast failure here escapes
        // onSuccess instead of reaching onRequestFailure.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            if(resultData.getCode() == -9999 ){ //如果返回值是这个 要重新login
                RegionCommunityModule.tryLogOut();
                onRequestFailure(new Throwable("账号已在其他设备登录"));
                return;
            }
            Class typeClass = type instanceof Class ? (Class) type : null;
            if (typeClass == String.class) {
                Object data = resultData.getData();
                if (data == null) {
                    onRequestSuccess(null);
                    return;
                }
                onRequestSuccess((T) data.toString());
            } else {
                // A null data here throws on toString(), and the catch below reports it through
                // onRequestFailure; for a String T, null data is instead passed on as null.
                T obj = obtainGson().fromJson(resultData.getData().toString(), (Class<T>) typeClass);
                onRequestSuccess(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onRequestFailure(e);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        onRequestFailure(error);
    }

    public abstract void onRequestSuccess(T resultData);

    public abstract void onRequestFailure(Throwable error);

}
