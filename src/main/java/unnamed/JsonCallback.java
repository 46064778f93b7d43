/*
 * Turns an asynchronous network response into a typed result. A nonzero transport code, or a body
 * code other than 200, goes to onError; otherwise the body's "data" field goes to onSuccess,
 * either as a String or parsed by Gson into the subclass's type argument. onFailure also reaches
 * onError unless the message is exactly "Canceled".
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;

public abstract class JsonCallback<T> implements IAnyAsyncCallback {

    public static final int LOCAL_ERROR_CODE = -100;

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String msg);

    @Override
    public void onSuccess(AnyResponse anyResponse) {

        // Resolve T from the concrete subclass's generic superclass
        Type objectType = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        final Class dataClass = (Class) objectType;

        try {
            if (anyResponse.getCode() != 0) {
                onError(anyResponse.getCode(), anyResponse.getMessage());
                return;
            }
            JSONObject jsonObject = new JSONObject(anyResponse.getData().toString());
            // Only 200 counts as success; e.g. {"code":404} with no message reports 404 with a
            // fixed text.
            if (jsonObject.getInt("code") != 200) {
                if (jsonObject.has("message")) {
                    onError(jsonObject.getInt("code"), jsonObject.getString("message"));
                } else {
                    onError(jsonObject.getInt("code"), "服务器错误");
                }
                return;
            }
            if (dataClass == String.class) {
                onSuccess((T) jsonObject.getString("data"));
            } else {
                // Gson parse failures get their own error text, separate from the outer catch for
                // malformed JSON.
                try {
                    onSuccess((T) getGson().fromJson(jsonObject.getString("data"), dataClass));
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(LOCAL_ERROR_CODE, "网络忒差了");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            onError(LOCAL_ERROR_CODE, "数据出错");
        }
    }

    public Gson getGson() {
        return new Gson();
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (!TextUtils.equals(throwable.getMessage(), "Canceled")) {
            onError(LOCAL_ERROR_CODE, "网络异常，请检查网络连接");
        }
    }
}
