/*
 * Bridges an async network callback to typed results. onSuccess finds T from the subclass's
 * generic superclass: for String it passes the payload's text, or an empty string when the payload
 * is null; for any other type it parses that text with the Gson from createGson, passing null when
 * there is no payload. Failures and parse errors both go to handleError.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;

public abstract class ResponseHandler<T> implements IAnyAsyncCallback {

    @Override
    public void onSuccess(AnyResponse response) {
        Type superClass = getClass().getGenericSuperclass();
        // Reads T from the subclass's declared superclass. A subclass that leaves T generic or raw
        // fails the ParameterizedType cast.
        Type zClass = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        if (zClass == String.class) {
            Object payload = response.getData();
            if (payload != null) {
                handleSuccess((T)(payload.toString()));
            } else {
                // 如果payload为null,则补齐一个空字符串回调
                handleSuccess((T)(new String()));
            }
        } else {
            // handleSuccess runs inside this try, so an exception it throws for a non-String T
            // also ends in handleError.
            try {
                if (response.getData() != null) {
                    T t = createGson().fromJson(response.getData().toString(), zClass);
                    handleSuccess(t);
                } else {
                    handleSuccess(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                handleError(e);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        handleError(throwable);
    }

    public Gson createGson() {
        return new Gson();
    }

    public abstract void handleError(Throwable throwable);

    public abstract void handleSuccess(T t);

}
