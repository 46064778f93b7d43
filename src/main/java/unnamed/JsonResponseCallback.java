/*
 * Turns the network library's async callback into typed onSuccess and onError calls. A response
 * with code 0 is parsed as JSON. errno 0 yields either the "result" string or the whole body
 * converted by Gson into the subclass's type argument. Other errno values go to onError with
 * errinfo or a fallback message, and -200001 and -9999 also notify AppContext. Non-zero codes,
 * parse failures and network failures other than cancellation all end in onError.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;

public abstract class JsonResponseCallback<T> implements IAnyAsyncCallback {

    public static final int ERROR_FORBIDDEN = -9999;
    public static final int ERROR_NOT_LOGGED_IN = -200001;
    public static final int ERROR_UNKNOWN = -100;

    public abstract void onSuccess(T result);

    public abstract void onError(int errorNo, String info);

    @Override
    public void onSuccess(AnyResponse itemHolder) {
        // T is read from the direct generic superclass, so this only works when the concrete class
        // extends JsonResponseCallback<SomeType> directly. Otherwise the cast throws here, outside
        // the try block.
        Class<T> clz = (Class<T>) ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[0];
        try {
            if (itemHolder.getCode() == 0) {
                JSONObject jsonObject = new JSONObject(itemHolder.getData().toString());
                if (jsonObject.getInt("errno") == 0) {
                    if (clz == String.class) {
                        onSuccess((T) jsonObject.getString("result"));
                    } else {
                        try {
                            // Non-String types are built from the entire response body, not from
                            // its result field.
                            T result = getGson().fromJson(itemHolder.getData().toString(), clz);
                            onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(ERROR_UNKNOWN,"数据出错");
                        }
                    }

                } else if (jsonObject.getInt("errno") == ERROR_NOT_LOGGED_IN) {
                    if (jsonObject.has("errinfo")) {
                        onError(jsonObject.getInt("errno"), jsonObject.getString("errinfo"));
                    } else {
                        onError(jsonObject.getInt("errno"), "服务器错误");
                    }
                    // errno -200001 passes false here, while -9999 below passes true. Either way,
                    // onError has already been called.
                    AppContext.notifyPrivacyChanged(false);
                } else if (jsonObject.getInt("errno") == ERROR_FORBIDDEN) {
                    if (jsonObject.has("errinfo")) {
                        onError(jsonObject.getInt("errno"), jsonObject.getString("errinfo"));
                    } else {
                        onError(jsonObject.getInt("errno"), "服务器错误");
                    }
                    AppContext.notifyPrivacyChanged(true);
                } else {
                    if (jsonObject.has("errinfo")) {
                        onError(jsonObject.getInt("errno"), jsonObject.getString("errinfo"));
                    } else {
                        onError(jsonObject.getInt("errno"), "服务器错误");
                    }
                }

            } else {
                onError(itemHolder.getCode(), itemHolder.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any JSON problem ends here with ERROR_UNKNOWN, such as a missing errno key or a
            // non-JSON body.
            onError(ERROR_UNKNOWN,"数据出错");
        }
    }

    @Override
    public void onFailure(Throwable err) {
        String message = err.getMessage();
        // A failure whose message is exactly "Canceled" produces no callback at all. A null
        // message does not match, so it is reported as a network error.
        if (!TextUtils.equals(message, "Canceled")) {
            onError(ERROR_UNKNOWN,"网络异常，请检查网络连接");
        }
    }

    public Gson getGson() {
        // A new Gson is built on each call. Subclasses can override this to supply a configured
        // instance.
        return new Gson();
    }
}
